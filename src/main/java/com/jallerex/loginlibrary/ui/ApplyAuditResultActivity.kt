/*
 * Shows the last step of a shop application, reporting its audit state from a UserBean.DataBean
 * passed in under "info". All four progress steps are lit and the bar is full. shopStatus picks
 * the icon and texts: 2 means submitted and waiting for review, and 3 means rejected, showing
 * refuseReason and a re-edit button. Any other status leaves the layout's defaults in place.
 * Re-edit reopens ApplyAuditUserInfoActivity with the same bean and closes this screen.
 */
package com.jallerex.loginlibrary.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.view.ProgressView

class ApplyAuditResultActivity : BaseActivity<ApplyAuditResultActivity, BasePresenter<ApplyAuditResultActivity>>() {

    /**
     * Read lazily on first use in initView. The screen must be started with a serializable
     * DataBean under "info", as ApplyAuditLicenseActivity.getSuccess does, because the non-null
     * cast throws if the extra is missing.
     */
    private val info: UserBean.DataBean by lazy { intent.getSerializableExtra("info") as UserBean.DataBean }

    override fun getLayout() = R.layout.activity_apply_audit_result

    override fun initPresenter() =BasePresenter<ApplyAuditResultActivity>()

    override fun initView() {
        super.initView()
        getheadLayout().run {
            setTitle("审核进度")
            setRightImg(R.drawable.service)
            setOnRightImgClickListener {
                IntoUtils.intoChat(this@ApplyAuditResultActivity)
            }
        }
        findViewById<ProgressView>(R.id.progressV).update(100)
        findViewById<TextView>(R.id.tvProgress2).background.setTint(ContextCompat.getColor(this, R.color.yellow))
        findViewById<TextView>(R.id.tvProgress2).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.tvProgress3).background.setTint(ContextCompat.getColor(this, R.color.yellow))
        findViewById<TextView>(R.id.tvProgress3).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.tvProgress4).background.setTint(ContextCompat.getColor(this, R.color.yellow))
        findViewById<TextView>(R.id.tvProgress4).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.tvTitle1)?.isSelected = true
        findViewById<TextView>(R.id.tvTitle2)?.isSelected = true
        findViewById<TextView>(R.id.tvTitle3)?.isSelected = true
        findViewById<TextView>(R.id.tvTitle4)?.isSelected = true
        // A null status gives null and matches neither branch. For example, status 3 shows the
        // fail icon, "拒绝原因:" plus refuseReason, and a visible re-edit button.
        when(info.shopStatus?.toInt()){
            2 -> {
                findViewById<ImageView>(R.id.ivState).setImageResource(R.drawable.audit_success)
                findViewById<TextView>(R.id.tvState)?.text = "入驻提交成功，等待平台工作人员审核"
                findViewById<TextView>(R.id.tvReason)?.text = "平台的工作人员将会在未来1-3个工作日对您提供的信息进行核实审核，请你耐心等待"
                // Re-edit is hidden while the application waits for review, so it can only be
                // shown for a rejected one.
                findViewById<TextView>(R.id.tvReedit)?.visibility = View.GONE
            }
            3 -> {
                findViewById<ImageView>(R.id.ivState).setImageResource(R.drawable.audit_fail)
                findViewById<TextView>(R.id.tvState)?.text = "审核未通过"
                findViewById<TextView>(R.id.tvReason)?.text = "拒绝原因:${info.refuseReason}"
                findViewById<TextView>(R.id.tvReedit)?.visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.tvShopName)?.text = info.shopName
        // Only serviceTypeId 1 counts as an online-mall merchant. A null id or any other value,
        // such as 2, shows the nearby offline-store text.
        findViewById<TextView>(R.id.tvShopType)?.text = when(info.serviceTypeId?.toInt()){
            1 -> "线上商城商家"
            else -> "附近线下门店商家"
        }
        findViewById<TextView>(R.id.tvTime)?.text = info.createTime
        show()
    }

    override fun onClick() {
        super.onClick()
        setViewClick({
            when(it){
                findViewById<TextView>(R.id.tvReedit) -> {
                    val bundle = Bundle()
                    // Sends type 1, the shop id and the whole bean so the info screen can fill
                    // itself with the rejected application. finish then removes this result screen
                    // from the back stack.
                    bundle.putInt("type",1)
                    bundle.putString("shopId",info.shopId)
                    bundle.putSerializable("user",info)
                    toActivity(ApplyAuditUserInfoActivity::class.java,bundle)
                    finish()
                }
            }
        }, false, findViewById<TextView>(R.id.tvReedit))
    }
}

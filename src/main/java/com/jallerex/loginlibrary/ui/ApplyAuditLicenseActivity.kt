/*
 * Shows the business-license step of a shop application, where the user picks one license photo
 * and submits the application. A picked photo's path is kept in businessLicense and shown as a
 * preview. Next refuses to go on until a path is set, then copies the path into the application
 * info shared through ApplyAuditUserInfoActivity and calls the presenter's shopApply. getSuccess
 * closes this screen with RESULT_OK and opens the result screen with the returned shop data.
 */
package com.jallerex.loginlibrary.ui

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.presenter.ApplyAuditPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.view.ProgressView
import com.jallerex.yunlibrary.view.XImageView
import com.luck.picture.lib.entity.LocalMedia

class ApplyAuditLicenseActivity : BaseActivity<ApplyAuditLicenseActivity, ApplyAuditPresenter>() {

    /**
     * Path of the chosen license photo. It changes only when a pick returns, and it is both what
     * Next checks and what gets copied into the shared application info.
     */
    var businessLicense = ""
    override fun getLayout() = R.layout.activity_apply_audit_license

    override fun initPresenter() = ApplyAuditPresenter()

    override fun initView() {
        super.initView()
        getheadLayout().run {
            setTitle("商户基本信息")
            setRightImg(R.drawable.service)
            setOnRightImgClickListener {
                IntoUtils.intoChat(this@ApplyAuditLicenseActivity)
            }
        }
        // Fills the bar to 66 and highlights steps 2 and 3 with titles 1 to 3, marking this as the
        // third stage. The result screen goes on to 100 and step 4.
        findViewById<ProgressView>(R.id.progressV).update(66)
        findViewById<TextView>(R.id.tvProgress2).background.setTint(ContextCompat.getColor(this, R.color.yellow))
        findViewById<TextView>(R.id.tvProgress2).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.tvProgress3).background.setTint(ContextCompat.getColor(this, R.color.yellow))
        findViewById<TextView>(R.id.tvProgress3).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.tvTitle1)?.isSelected = true
        findViewById<TextView>(R.id.tvTitle2)?.isSelected = true
        findViewById<TextView>(R.id.tvTitle3)?.isSelected = true
        show()
    }

    override fun onClick() {
        super.onClick()
        // One listener serves both the license area and Next, telling them apart by comparing the
        // clicked view with the looked-up views.
        setViewClick({
            when (it) {
                findViewById<LinearLayout>(R.id.llLicense) -> {
                    getLicense()
                }
                findViewById<TextView>(R.id.tvNext) -> {
                    when {
                        StringUtils.isSpace(businessLicense) -> {
                            ToastUtil.showToast("请上传营业执照")
                        }
                        else -> {
                            // The path must be stored in the shared info object before shopApply
                            // runs, because shopApply is called here with no arguments.
                            ApplyAuditUserInfoActivity.info.businessLicense = businessLicense
                            mPresenter?.shopApply()
                        }
                    }
                }

            }
        }, false, findViewById<LinearLayout>(R.id.llLicense), findViewById<TextView>(R.id.tvNext))
    }

    //照片选择
    fun getLicense() {
        GlideUtils.getPhoto(
            context,
            1,
            1,
            true,
            false,
            666,
            "相机权限使用说明",
            "用于拍摄营业执照并上传",
            {
                // The result list is cast to LocalMedia, and only the first entry's path is kept.
                // The same path then loads the preview into ivLicense.
                businessLicense = GlideUtils.getpath(0, it as List<LocalMedia>)
                GlideUtils.setValue(this@ApplyAuditLicenseActivity,businessLicense,findViewById<XImageView>(R.id.ivLicense))
            }
        )
    }

    //service调用成功
    fun getSuccess(data: UserBean.DataBean){
        // The result is set before finish so the calling screen receives RESULT_OK. The bean is
        // then passed under "info", the key ApplyAuditResultActivity reads it from.
        setResult(Activity.RESULT_OK)
        finish()
        val bundle = Bundle()
        bundle.putSerializable("info",data)
        toActivity(ApplyAuditResultActivity::class.java,bundle)
    }
}

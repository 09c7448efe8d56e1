/*
 * Second onboarding step: the user picks a photo for each side of the ID card, and each image path
 * is stored in its own field and previewed in its view. Next checks that both paths are non-blank,
 * copies them onto the shared ApplyAuditUserInfoActivity.info object and opens
 * ApplyAuditLicenseActivity for a result. When that screen returns RESULT_OK, this one also
 * returns RESULT_OK and finishes, passing completion back along the chain. The header offers a
 * chat entry, and the progress bar marks the second stage.
 */
package com.jallerex.loginlibrary.ui

import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import com.jallerex.loginlibrary.R
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.view.ProgressView
import com.jallerex.yunlibrary.view.XImageView
import com.luck.picture.lib.entity.LocalMedia

/**
 * 上传身份证正反面
 */
class ApplyAuditCardActivity : BaseActivity<ApplyAuditCardActivity, BasePresenter<ApplyAuditCardActivity>>() {
    override fun getLayout(): Int {
        return R.layout.activity_apply_audit_card
    }

    override fun initPresenter(): BasePresenter<ApplyAuditCardActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        with(getheadLayout()) {
            setTitle("商户基本信息")
            setRightImg(R.drawable.service)
            setOnRightImgClickListener {
                IntoUtils.intoChat(this@ApplyAuditCardActivity)
            }
        }
        // A value of 66 with the second step label tinted yellow marks this screen as the second
        // stage.
        findViewById<ProgressView>(R.id.progressV)!!.update(
            66
        )
        findViewById<TextView>(R.id.tvProgress2)!!.background.setTint(ContextCompat.getColor(this, R.color.yellow))
        findViewById<TextView>(R.id.tvProgress2)!!.setTextColor(ContextCompat.getColor(this, R.color.white))
        // Both titles are selected so that steps one and two appear reached.
        findViewById<TextView>(R.id.tvTitle1)?.isSelected = true
        findViewById<TextView>(R.id.tvTitle2)?.isSelected = true
        show()
    }

    override fun onClick() {
        super.onClick()
        // One listener serves all three views and chooses an action by comparing the clicked view
        // with each of them.
        setViewClick({
            when (it) {
                findViewById<XImageView>(R.id.ivCardJust) -> {
                    getCard(true)
                }
                findViewById<XImageView>(R.id.ivCardBack) -> {
                    getCard(false)
                }
                findViewById<TextView>(R.id.tvNext) -> {
                    when {
                        // The portrait side is checked first, so when both are missing, only its
                        // message is shown.
                        StringUtils.isSpace(idCardPortraitFace) -> ToastUtil.showToast("请点击上传人像面")
                        StringUtils.isSpace(idCardNationalEmblemFace) -> ToastUtil.showToast("请点击上传国徽面")
                        else -> {
                            // Writes both paths onto the shared info object before moving on, so
                            // the next steps can use them there.
                            with(ApplyAuditUserInfoActivity.info) {
                                idCardPortraitFace = this@ApplyAuditCardActivity.idCardPortraitFace
                                idCardNationalEmblemFace = this@ApplyAuditCardActivity.idCardNationalEmblemFace
                            }
                            // Opened for a result so that activityResult can close this screen
                            // once the license step succeeds.
                            toActivityResult(ApplyAuditLicenseActivity::class.java, null)
                        }
                    }
                }
            }
        }, false, findViewById<XImageView>(R.id.ivCardJust)!!, findViewById<XImageView>(R.id.ivCardBack)!!, findViewById<TextView>(R.id.tvNext)!!)
    }

    /**
     * Both are empty until a photo is picked, and the isSpace checks on Next rely on that.
     */
    var idCardNationalEmblemFace = ""
    var idCardPortraitFace = ""
    fun getCard(isJust: Boolean) {
        // The callback receives the picked media, and the path of its first item is stored in the
        // field and shown in the view for the side chosen by isJust.
        GlideUtils.getPhoto(
            getContext(), 1, 1, true, false, 666,
            "相机权限使用说明", "用于拍摄营业执照并上传"
        ) {
            if (isJust) {
                // Picking again for the same side overwrites the earlier path.
                idCardPortraitFace = GlideUtils.getpath(0, it as List<LocalMedia>)
                GlideUtils.setValue(
                    this,
                    idCardPortraitFace,
                    this.findViewById<XImageView>(R.id.ivCardJust)
                )
            } else {
                idCardNationalEmblemFace = GlideUtils.getpath(0, it as List<LocalMedia>)
                GlideUtils.setValue(
                    this,
                    idCardNationalEmblemFace,
                    this.findViewById<XImageView>(R.id.ivCardBack)
                )
            }
        }
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Only RESULT_OK closes this screen; any other result leaves the user here to change the
        // photos and try again.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}

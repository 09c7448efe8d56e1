/*
 * Lets the user choose one of two merchant types by tapping a card, stores the choice as a numeric
 * serviceTypeId, and starts ApplyActivity for a result with that id in a bundle. Tapping a card
 * marks its image selected and clears the other one. An OK result from the next screen finishes
 * this one as well.
 */
package com.jallerex.loginlibrary.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout

import com.jallerex.loginlibrary.R
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setViewClick

class ApplyTypeActivity :
    BaseActivity<ApplyTypeActivity, BasePresenter<ApplyTypeActivity>>() {
    /**
     * 0 means nothing chosen yet. clLife sets 3 and clShop sets 1, and the last tap wins.
     */
    private var serviceTypeId = 0
    override fun getLayout(): Int = R.layout.activity_apply_type
    override fun initPresenter(): BasePresenter<ApplyTypeActivity> = BasePresenter()

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("商家申请注册")
        show()
    }

    override fun onClick() {
        super.onClick()
        setViewClick({
            when (it) {
                findViewById<ConstraintLayout>(R.id.clLife) -> {
                    serviceTypeId = 3
                    findViewById<ImageView>(R.id.ivLife)?.apply { isSelected = true }
                    findViewById<ImageView>(R.id.ivShop)?.apply { isSelected = false }
                }
                findViewById<ConstraintLayout>(R.id.clShop) -> {
                    serviceTypeId = 1
                    findViewById<ImageView>(R.id.ivLife)?.apply { isSelected = false }
                    findViewById<ImageView>(R.id.ivShop)?.apply { isSelected = true }
                }
                findViewById<TextView>(R.id.tvNext) -> {
                    // Blocks Next until a card has been tapped, since serviceTypeId never returns
                    // to 0 afterwards.
                    if (serviceTypeId == 0) {
                        ToastUtil.showToast("请选择要注册的商家类型")
                        return@setViewClick
                    }
                    val bundle = Bundle()
                    // Passed under the key "serviceTypeId" as 1 or 3, whichever card was tapped
                    // last.
                    bundle.putInt("serviceTypeId", serviceTypeId)
                    toActivityResult(ApplyActivity::class.java, bundle)
                }
            }
        }, false,
            findViewById<ConstraintLayout>(R.id.clLife)!!, findViewById<ConstraintLayout>(R.id.clShop)!!,
            findViewById<TextView>(R.id.tvNext)!!)
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Any result other than RESULT_OK leaves this screen open with the current selection kept.
        if (result.resultCode== RESULT_OK){
            finish()
        }
    }
}

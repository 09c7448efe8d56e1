/*
 * Shows and tracks the store's logo, name, type and description. initData asks the presenter for
 * the store info, and getSuccess fills the views. The shown name and description are also copied
 * into shopNameInfo and shopDescInfo. Later changes arrive through activity results or the shared
 * shopName LiveData, and both keep the label and its copy in step.
 */
package com.example.lifelibrary.ui.shop

import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopInfoBean
import com.example.lifelibrary.presenter.shop.ShopInfoPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.GlideUtils

/**
 * 店铺信息
 */
class ShopInfoActivity : BaseActivity<ShopInfoActivity, ShopInfoPresenter>() {

    override fun getLayout(): Int {
        return R.layout.activity_shop_info
    }

    override fun initPresenter(): ShopInfoPresenter {
        return ShopInfoPresenter()
    }

    override fun initData() {
        super.initData()
        mPresenter?.shopInfo()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("店铺信息管理")

        // shopName lives in the companion object, so a value posted from anywhere reaches this
        // observer while the activity is started. A new instance also receives the last value as
        // soon as it becomes active.
        shopName.observe(this, Observer {
            shopNameInfo = it
            findViewById<TextView>(R.id.tvShopName)?.text = it
        })
    }

    /**
     * These mirror the text currently shown for the name and description.
     */
    var shopNameInfo = ""
    var shopDescInfo = ""

    /**
     * 获取商家信息
     */
    fun getSuccess(data: ShopInfoBean.DataBean) {
        GlideUtils.setValue(this, data.shopLogo, findViewById<ImageFilterView>(R.id.ivLogo))
        // apply stores the same string that is displayed. A null shopName becomes an empty text.
        findViewById<TextView>(R.id.tvShopName)?.text = "${data.shopName ?: ""}".apply { shopNameInfo = this }
        // Only serviceTypeId 1 gives the online-mall label. Any other value, including a missing
        // one, gives the nearby offline-store label.
        findViewById<TextView>(R.id.tvShopType)?.text = if (data.serviceTypeId == 1) "线上商城商家" else "附近线下门店商家"
        findViewById<TextView>(R.id.tvShopDesc)?.text = "${data.shopDesc ?: ""}".apply { shopDescInfo = this }
        show()
    }

    /**
     * 修改头像成功回调
     */
    fun getLogoSuccess(logo: String) {
        // Only the logo image is updated here; the other fields stay as they are.
        GlideUtils.setValue(this, logo, findViewById<ImageFilterView>(R.id.ivLogo))
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // RESULT_OK is read as carrying "shopName", and code 6666 as carrying "shopDesc". Any
        // other code, or a missing extra, leaves the views unchanged.
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra("shopName")?.let {
                shopNameInfo = it
                findViewById<TextView>(R.id.tvShopName)?.text = it
            }
        } else if (result.resultCode == 6666) {
            result.data?.getStringExtra("shopDesc")?.let {
                shopDescInfo = it
                findViewById<TextView>(R.id.tvShopDesc)?.text = it
            }
        }
    }

    /**
     * This is a single static holder shared by every instance of the activity.
     */
    companion object {
        val shopName: MutableLiveData<String> = MutableLiveData()
    }

}

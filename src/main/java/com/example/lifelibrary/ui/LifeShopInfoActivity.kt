/*
 * Loads and shows the shop's profile and lets the user change the logo and the shop name. Data
 * comes from the presenter's shopInfo() into getSuccess. A new logo is picked and cropped through
 * GlideUtils, sent with shopLogo and shown by getLogoSuccess. Name edits happen in
 * LifeShopNameActivity, and activityResult applies the returned name locally without asking the
 * server again.
 */
package com.example.lifelibrary.ui

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopInfoBean
import com.example.lifelibrary.presenter.LifeShopInfoPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.FileUtils
import com.jallerex.yunlibrary.tools.GlideUtils
import com.luck.picture.lib.entity.LocalMedia
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.view.DialogViews

class LifeShopInfoActivity : BaseActivity<LifeShopInfoActivity, LifeShopInfoPresenter>() {

    /**
     * Current shop name, set from the loaded info and from the edit screen's result, and passed to
     * that screen as its starting value.
     */
    var shopNameInfo = ""

    override fun getLayout(): Int {
        return R.layout.activity_life_shop_info
    }

    override fun initPresenter(): LifeShopInfoPresenter {
        return LifeShopInfoPresenter()
    }

    override fun initData() {
        super.initData()
        mPresenter?.shopInfo()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("店铺信息管理")
    }

    override fun onClick() {
        super.onClick()
        setViewClick(
            {
                when (it) {
                    findViewById<LinearLayout>(R.id.llLogo) -> {
                        // The explanation dialog is shown before the permission request and is
                        // dismissed in the callback whatever the outcome.
                        val dialog = DialogViews.showPermissionDescDialog(
                            this,
                            "存储权限使用说明",
                            "用于从相册中选择图片作为店铺的LOGO"
                        )
                        checkPermission({
                            dialog?.dismiss()
                            // 0 means the permission was not granted
                            if (it != 0) {
                                // Arguments follow getPhoto's parameter order: 1 and 1 for the
                                // aspect ratio, 500 and 500 for the crop size.
                                getPhoto(1, 1, 500, 500)
                            }
                        }, com.jallerex.loginlibrary.R.string.permission_storage,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    findViewById<TextView>(R.id.tvShopName) -> {
                        val bundle = Bundle()
                        // Uses the key "shopName", which activityResult reads back from the
                        // returned intent.
                        bundle.putString("shopName",shopNameInfo)
                        toActivityResult(LifeShopNameActivity::class.java,bundle)
                    }
                }
            },true, findViewById<LinearLayout>(R.id.llLogo),
            findViewById<TextView>(R.id.tvShopName)
        )
    }

    fun getPhoto(aspect_ratio_x: Int, aspect_ratio_y: Int, cropWidth: Int, cropHeight: Int) {
        GlideUtils.getCropPhoto(
            this,
            true,
            aspect_ratio_x,
            aspect_ratio_y,
            cropWidth,
            cropHeight,
            666,
            "相机权限使用说明",
            "用于拍摄照片作为店铺的LOGO",
            true
        ) {
            // Takes the path of the first picked item (index 0) and turns it into a File for the
            // upload.
            val file = FileUtils.getFileByPath(GlideUtils.getpath(0, it as List<LocalMedia>))
            mPresenter?.shopLogo(file)
        }
    }

    fun getSuccess(data: ShopInfoBean.DataBean) {
        GlideUtils.setValue(this@LifeShopInfoActivity, data.shopLogo, findViewById(R.id.ivLogo))
        // The string template always yields a non-null String, so a null name becomes the text
        // "null".
        shopNameInfo = "${data.shopName}"
        findViewById<TextView>(R.id.tvShopName)?.text = shopNameInfo
        // serviceTypeId 1 picks the first label; any other value picks the second.
        findViewById<TextView>(R.id.tvShopType)?.text = if (data.serviceTypeId == 1) "线上商城商家" else "附近线下门店商家"
        findViewById<TextView>(R.id.tvMobile)?.text = StringUtils.showPhone(data.contactMobile)
        findViewById<TextView>(R.id.tvShopCatalog)?.text = data.localLifeCategoryName
        findViewById<TextView>(R.id.tvBusinessCircle)?.text = data.businessCircleName
        findViewById<TextView>(R.id.tvCity)?.text = data.provinceName + data.cityName + data.districtName
        findViewById<TextView>(R.id.tvAddr)?.text = data.shopAddress
        show()
    }

    fun getLogoSuccess(logo: String) {
        GlideUtils.setValue(this, logo, findViewById(R.id.ivLogo))
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        if(result.resultCode == Activity.RESULT_OK){
            // Only a RESULT_OK result carrying a shopName extra changes the name; otherwise the
            // shown name stays as it was.
            result.data?.getStringExtra("shopName")?.let {
                shopNameInfo = it
                findViewById<TextView>(R.id.tvShopName)?.text = shopNameInfo
            }
        }
    }

}

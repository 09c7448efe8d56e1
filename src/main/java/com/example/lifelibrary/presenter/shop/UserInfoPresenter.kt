/*
 * Backs SendCashGiftActivity, where a merchant gives cash gift coins to a user. userInfo loads the
 * recipient's details, findShopMoneyByShopId loads the merchant's cash balance, and giveCashGift
 * submits the gift. Each request goes through requestData and acts only on a Constants.SUCCESS
 * status. The two lookups feed getSuccess and getShopSuccess, while a successful gift shows the
 * server message and closes the screen.
 */
package com.example.lifelibrary.presenter.shop

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.shop.ShopGiftCountBean
import com.example.lifelibrary.bean.shop.UserInfoBean
import com.example.lifelibrary.ui.SendCashGiftActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

/**
 *  用户信息
 */
class UserInfoPresenter : BasePresenter<SendCashGiftActivity>() {
    /**
     * 获取用户信息
     */
    fun userInfo(userId: String) {
        mView?.showLoading()
        requestData(
            ApiLifeModel.getInstance().userinfo(userId),
            object : Callback<UserInfoBean>() {
                override fun onSuceess(data: UserInfoBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Only a non-null user payload reaches getSuccess; a failed status or
                        // missing data leaves the screen without recipient details.
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

    /**
     * 商家赠送现金币给用户
     */
    fun giveCashGift(cashGift: String, userId: String) {
        mView?.showLoading()
        requestData(
            ApiLifeModel.getInstance().giveCashGift(cashGift, userId),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        ToastUtil.showToast(data.message)
                        // The activity finishes without calling setResult, so the launching screen
                        // receives no result data for the gift.
                        mView?.finish()
                    }
                }
            })
    }

    /**
     *  获取商家现金币
     */
    fun findShopMoneyByShopId() {
        // This balance request takes no shop id argument and shows no loading indicator.
        requestData(
            ApiLifeModel.getInstance().findShopMoneyByShopId(),
            object : Callback<ShopGiftCountBean>() {
                override fun onSuceess(data: ShopGiftCountBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The non-null balance payload goes to getShopSuccess, which is separate
                        // from the getSuccess callback that userInfo uses.
                        data.data?.let { mView?.getShopSuccess(it) }
                    }

                }
            })
    }
}

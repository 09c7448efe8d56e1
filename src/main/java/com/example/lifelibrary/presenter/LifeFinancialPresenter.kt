/*
 * Loads finance figures for LifeFinancialFragment: signed and unsigned funds, the free settleable
 * balance, settlement funds not yet written off, a menu by mobile number, bank-card page data and
 * the discover switch. Every method passes an ApiLifeModel request and a callback to requestData.
 * The callback calls the view only when status equals Constants.SUCCESS. No method here calls
 * showLoading. The methods share no state, so they can be called in any order.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.FindOnOffBean
import com.example.lifelibrary.bean.FreeSettleableBalanceBean
import com.example.lifelibrary.bean.LifeFinancialNoSignedBean
import com.example.lifelibrary.bean.LifeFinancialSignedBean
import com.example.lifelibrary.bean.ShopMenuBean
import com.example.lifelibrary.bean.shop.ShopBankPageBean
import com.example.lifelibrary.ui.LifeFinancialFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Constants

/**
 * mView is always reached through ?., so a response that arrives with no view attached is dropped
 * without error.
 */
class LifeFinancialPresenter : BasePresenter<LifeFinancialFragment>() {

    /**
     * 生活享财务已签约资金
     */
    fun financialSigned() {
        requestData(ApiLifeModel.getInstance().financialSigned(),
            object : com.jallerex.yunlibrary.net.Callback<LifeFinancialSignedBean>() {
                override fun onSuceess(data: LifeFinancialSignedBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Signed and unsigned funds each have their own bean type and view method,
                        // and only a non-null data field is forwarded.
                        data.data?.let { mView?.financialSignedSuccess(it) }
                    }
                }
            })
    }

    /**
     * 生活享财务未签约资金
     */
    fun financialNoSigned() {
        requestData(ApiLifeModel.getInstance().financialNoSigned(),
            object : com.jallerex.yunlibrary.net.Callback<LifeFinancialNoSignedBean>() {
                override fun onSuceess(data: LifeFinancialNoSignedBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.financialNoSignedSuccess(it) }
                    }
                }
            })
    }

    /**
     * 自由可结算余额
     */
    fun freeSettleableBalance() {
        requestData(ApiLifeModel.getInstance().freeSettleableBalance(),
            object : com.jallerex.yunlibrary.net.Callback<FreeSettleableBalanceBean>() {
                override fun onSuceess(data: FreeSettleableBalanceBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.freeSettleableBalanceSuccess(it) }
                    }
                }
            })
    }

    /**
     * 未核销结算资金
     */
    fun settlementNotWrittenOff() {
        // This reuses FreeSettleableBalanceBean as the response type, so the response is parsed
        // into the same shape as in freeSettleableBalance but goes to a different view method.
        requestData(ApiLifeModel.getInstance().settlementNotWrittenOff(),
            object : com.jallerex.yunlibrary.net.Callback<FreeSettleableBalanceBean>() {
                override fun onSuceess(data: FreeSettleableBalanceBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.settlementNotWrittenOffSuccess(it) }
                    }
                }
            })
    }

    /**
     * 根据手机号获取菜单
     */
    fun getShopMenuByMobile(mobile : String) {
        requestData(ApiLifeModel.getInstance().getShopMenuByMobile(mobile),
            object : com.jallerex.yunlibrary.net.Callback<ShopMenuBean>() {
                override fun onSuceess(data: ShopMenuBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The whole ShopMenuBean is handed over, not its data field, and the
                        // payload is not null-checked first.
                        mView?.getShopMenuSuccess(data)
                    }
                }
            })
    }
    /**
     * 初始化银行卡页面信息
     */
    fun initShopBankPage() {
        requestData(ApiLifeModel.getInstance().initShopBankPage(),
            object : com.jallerex.yunlibrary.net.Callback<ShopBankPageBean>() {
                override fun onSuceess(data: ShopBankPageBean) {
                    if (data.status == Constants.SUCCESS) {
                        // As with the menu, the full bean goes to the view.
                        mView?.initShopBankPageSuccess(data)
                    }
                }
            })
    }

    /**
     * 生活享[发现]开关
     */
    fun findOnOff() {
        requestData(ApiLifeModel.getInstance().findOnOff(),
            object : com.jallerex.yunlibrary.net.Callback<FindOnOffBean>() {
                override fun onSuceess(data: FindOnOffBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The data field only decides whether the call happens. When it is
                        // non-null, the whole FindOnOffBean is passed, not data.
                        data.data?.let { mView?.findOnOffSuccess(data) }
                    }
                }
            })
    }
}

/*
 * Stores the fields of a logged-in user in SpUtils under Constants keys, then reports the sign-in
 * to Umeng analytics with the shop ID.
 */
package com.jallerex.loginlibrary.tools

import com.umeng.analytics.MobclickAgent
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants

object LoginToolUtils {
    /**
     * 登录成功存储数据
     */
    fun loginSuccessSave(data: UserBean.DataBean) {
        SpUtils.getInstance().save(Constants.SHOPID, data.shopId)
        SpUtils.getInstance().save(Constants.MOBILE, data.mobile)
        SpUtils.getInstance().save(Constants.Token, data.token)
        SpUtils.getInstance().save(Constants.ServiceTypeId, data.serviceTypeId)
        SpUtils.getInstance().save(Constants.AREACODE, data.areaCode)
        SpUtils.getInstance().save(Constants.CASHIER, data.isNotCashier)
        SpUtils.getInstance().save(Constants.SHOPDMINID, data.shopAdminId)
        SpUtils.getInstance().save(Constants.SHOPNAME, data.shopName)
        SpUtils.getInstance().save(Constants.USERNAME, data.username)
        SpUtils.getInstance().save(Constants.NICJKNAME, data.nikename)
        // The login flag is written last, after every user field above has been saved.
        SpUtils.getInstance().save(Constants.ISLOGIN, 1)

        // Umeng records the shop ID as the signed-in account for analytics, not the user name or
        // mobile.
        MobclickAgent.onProfileSignIn(data.shopId)
    }
}

/*
 * Holds the shop's offline payment settings: whether offline pay is on, the gift mode, and three
 * percentage ratios.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class BuySettingBean : BaseBean(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * With the default 0, offline pay counts as off when the response omits the field.
         */
        var isOpenOffLinePay: Int? = 0                      //是否开启线下支付，1-开启，0-不开启
        var offlineGivingDreamAmountProportion: Double? = 0.0 //通店总通兑量优惠百分比
        var offlineGivingForCashProportion: Double? = 0.0     //增赠总通兑量百分比
        /**
         * The default 0 means cash giving when the field is absent.
         */
        var offlineType: Int? = 0                             //赠送方式，0-现金，1-通兑量
        var offlineUseForCashProportion: Double? = 0.0        //抵扣总通兑量百分比
    }
}

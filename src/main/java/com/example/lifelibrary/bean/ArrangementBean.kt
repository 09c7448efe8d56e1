/*
 * Holds a response whose data carries a list of profit-sharing setting records, with each field's
 * codes given beside it.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class ArrangementBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * This stays null when the response has no records array.
         */
        var records: List<Records>? = null

        class Records : Serializable {
            var displayEntrance: Int? = 0           //提现入口, 0-关闭，1-打开
            var isNotDefault: Int? = 0              //分账方式：0-按比例，1-按固定金额
            /**
             * Amounts, ranges and ratios are kept as text and are not parsed here.
             */
            var moneySettlementScope: String? = ""  //分账固定金额范围
            var scopeMax: String? = ""              //最大分账比例
            var settlementScope: String? = ""       //分账比例设置
            var status: Int? = 0                    //是否开启，0-关闭，1-打开
            var type: Int? = 0                      //分账类型，0-按提现申请分账，1-按提现审核通过分账
        }
    }
}

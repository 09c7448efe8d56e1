/*
 * Models a list of combo records. The bean wraps a DataBean whose records list holds one flat
 * entry per combo, with status, sales, a recommend flag, a refusal reason and pricing.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class GroupManageBean: BaseBean(),Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {
        var records: List<Records>? = null

        class Records : Serializable {
            var banner: String? = ""
            var branchId: Int? = 0
            var comboBanner: String? = ""
            /**
             * Here comboDetails and comboBanner are single strings and price is a String, unlike
             * the List and Double forms in GroupDetailBean, so values need converting before they
             * move between the two beans.
             */
            var comboDetails: String? = ""
            var comboId: Int? = 0
            var comboName: String? = ""
            var comboStatus: Int? = 1
            var createTime: String? = ""
            var givingDreamAmount: Double? = 0.0
            var givingForCash: Double? = 0.0
            var integral: Double? = 0.0
            var inventory: Int? = 0
            var isRecommend: Int? = 0
            var linePrice: Double? = 0.0
            var maxForCash: Double? = 0.0
            var periodOfValidity: String? = ""
            var price: String? = ""
            var refuseReason: String? = ""
            var sales: Int? = 0
            var settlementPrice: Double? = 0.0
            var shopName: String? = ""
            var sort: Int? = 1
            var totalPrice: String? = ""
            var type: Int? = 1
            var useRules: String? = ""
        }
    }
}

/*
 * Holds the detail of one combo as a serializable object graph: the bean wraps one DataBean with
 * the combo's prices, stock, validity, rules and shop. It also carries banner strings and a
 * two-level list of detail groups, each listing priced products.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class GroupDetailBean : BaseBean(), Serializable {

    /**
     * Starts as null, so readers must check it before reading any combo field.
     */
    var data: DataBean?=null
    class DataBean : Serializable {
        var comboId: Int? = 0
        var comboName: String? = ""
        var givingDreamAmount: Double? = 0.0
        var givingForCash: Double? = 0.0
        var integral: Double? = 0.0
        var inventory: Int? = 0
        var linePrice: Double? = 0.0
        var periodOfValidity: String? = ""
        var price: Double? = 0.0
        var sort: Int? = 1
        /**
         * totalPrice is text while the other price fields are Double, so it has to be parsed
         * before any arithmetic with them.
         */
        var totalPrice: String? = ""
        var settlementPrice: Double? = 0.0
        var type: Int? = 1
        var voucherStatus: Int? = 1
        var useRules: String? = ""
        var maxForCash: Double? = 0.0
        var shopId: Int? = 0
        var shopLogo: String? = ""
        var shopName: String? = ""
        var categoryId: Int? = 0//分类id
        var parentCategoryId: Int? = 0//二级分类id
        var comboBanners: List<String>? = null
        var comboDetails: List<ComboDetail>? = null

        class ComboDetail : Serializable {
            var label: String? = ""
            var children: List<ProductBean>? = null

            class ProductBean : Serializable {
                var label: String? = ""
                var price: Double? = 0.0
            }
        }
    }
}

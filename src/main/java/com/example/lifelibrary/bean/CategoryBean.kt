/*
 * datas is a nullable list; each entry defaults to id 0 and an empty name, and
 * GoodsPromotionFragment makes one tab and page per entry.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

/**
 * 推广分类（商品分类 / 套餐分类）
 */
class CategoryBean : BaseBean(), Serializable {

    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var categoryId: Int? = 0
        var categoryName: String? = ""
    }
}

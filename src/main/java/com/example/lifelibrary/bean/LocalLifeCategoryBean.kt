/*
 * Holds a list of local-life categories as a serializable BaseBean, where each entry can nest
 * further entries of the same type through children, so the data forms a tree.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class LocalLifeCategoryBean : BaseBean(), Serializable {

    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        /**
         * categoryIcon : .    二级图标地址
         * categoryId : 1
         * categoryLevel : 2   分类等级
         * categoryName : ..'   分类名
         * categorySort : 1//分类顺序1
         * children : []      子分类
         * isShow : 1       是否卷顶菜单：1.启用、0.停用
         */
        var categoryIcon: String? = ""
        var categoryId: Int? = 0
        var categoryLevel: Int? = 0
        var categoryName: String? = ""
        /**
         * Typed Double, though the sample above shows a whole number for the sort order.
         */
        var categorySort: Double? = 0.0
        var isShow: Int? = 0
        /**
         * Reuses DataBean, so nesting depth is not limited; it stays null when no children are
         * given.
         */
        var children: List<DataBean>? = null
    }

}

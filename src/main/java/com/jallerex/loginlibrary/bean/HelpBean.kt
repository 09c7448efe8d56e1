/*
 * Holds the help-centre article list as a nullable list of entries, each with an id, title and
 * link.
 */
package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 *  帮助中心的列表
 * */
class HelpBean : BaseBean(), Serializable {

    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var articleId: String? = ""//文章id
        var title: String? = ""
        var articleUrl: String? = ""//文章链接
    }
}

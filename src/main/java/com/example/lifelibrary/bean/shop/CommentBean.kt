package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * Description：商品评论
 */
class CommentBean : BaseBean(), Serializable {

    /**
     * commentId : 评论id
     * headPic : 评论用户头像
     * content : 评论内容
     * createTime : 评论时间
     * goodsRank : 评论星级
     * img : []  评论图片数组
     */
    var datas: List<DataBean>? = null

    /**
     * Also the element type of GoodsBean.DataBean.commentList, so changes here reach both.
     */
    class DataBean : Serializable {
        var commentId: String = ""
        var username: String = ""
        var headPic: String = ""
        var createTime: String = ""
        var content: String = ""
        var goodsRank: String = ""
        /**
         * Defaults to an empty list, so an unfilled comment has no images.
         */
        var img: List<String> = ArrayList()
    }
}

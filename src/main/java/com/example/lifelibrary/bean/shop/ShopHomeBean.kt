/*
 * Holds shop home page data. DataBean carries an announcement list, visitor, order and turnover
 * counts for today and yesterday, refund and order-state counts, and the shop's id, logo, name,
 * mobile and QR code. Each NoticeBean gives an announcement id, title and URL.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopHomeBean : BaseBean(), Serializable {
    var data: DataBean? = null

    /**
     * Every count here is a String, so parse it before summing or comparing.
     */
    class DataBean : Serializable {
        /**
         * Null when absent, so check it before iterating rather than assuming an empty list.
         */
        var shopAnnouncementViewDto: List<NoticeBean>? = null
        var todayNumberVisitors: String? = ""
        var yesterdayNumber: String? = ""
        var todayOrdersNumber: String? = ""
        var yesterdayOrdersNumber: String? = ""
        var todayturnover: String? = ""
        var yesterdayturnover: String? = ""
        var refundNumber: String? = ""
        var tobepaid: String? = ""
        var toBeshipped: String? = ""
        var shipped: String? = ""

        var shopId: String? = ""
        var shopLogo: String? = ""
        var shopName: String? = ""
        var mobile: String? = ""
        var shopQRcode: String? = ""
    }

    class NoticeBean : Serializable {
        var announcementId: String? = ""
        var title: String? = ""
        var announcementUrl: String? = ""
    }
}

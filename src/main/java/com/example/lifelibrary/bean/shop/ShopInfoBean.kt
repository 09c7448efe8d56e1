/*
 * data holds the store profile: logo, name, contact phone, service type id, category and
 * business-circle names, province, city and district names, address and description, all nullable
 * and starting null.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * The store's own information (cloud-shop/api/shopMine/shopInfo).
 */
class ShopInfoBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var shopLogo: String? = null
        var shopName: String? = null
        var serviceTypeId: Int? = null
        var contactMobile: String? = null
        var localLifeCategoryName: String? = null
        var businessCircleName: String? = null
        var provinceName: String? = null
        var cityName: String? = null
        var districtName: String? = null
        var shopAddress: String? = null
        var shopDesc: String? = null
    }
}

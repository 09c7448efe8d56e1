/*
 * Holds the login response and merchant lookups: data carries one account record and datas a list
 * of records of the same type. Most fields are nullable and start empty or zero.
 */
package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable
import java.util.ArrayList

/**
 * 用户登陆接口
 * */
class UserBean : BaseBean(), Serializable {

    var data: DataBean? = null

    //查询商家信息
    var datas: ArrayList<DataBean>? = null

    class DataBean : Serializable {

        /**
         * A non-null Int, so it stays 0 when no value is assigned, unlike shopId, which is a
         * nullable string.
         */
        var shopAdminId: Int = 0//商家id
        var token: String? = ""//token
        var shopStatus: Int? = 0//-1 审核拒绝 -2 已停业 0 待审核 1 审核通过 2 审核中 3 默认的
        var serviceTypeId: Int? = 0//如果是12金融机构，这等于0，且不显示停业按钮，其他的显示
        var shopId: String? = ""//商家id
        var companyName: String? = ""//公司名称,开户名称
        var shopName: String? = ""//店家名称，开户名称2,平台显示名称
        var shopLogo: String? = ""
        var provinceId: String? = ""//注册reg_shop表接口，选择地址的接口参数 现在只有省直辖市的id
        var province: String? = ""
        var cityId: String? = ""
        var city: String? = ""
        var districtId: String? = ""
        var district: String? = ""
        var shopAddress: String? = ""
        var shopDesc: String? = ""
        var contactName: String? = ""
        var contactMobile: String? = ""
        var idCardPortraitFace: String? = ""
        var idCardNationalEmblemFace: String? = ""
        var businessLicense: String? = ""
        var createTime: String? = ""
        /**
         * Starts as the string 86 rather than empty, unlike every other string field here.
         */
        var areaCode: String? = "86"
        var refuseReason: String? = ""
        var mobile: String? = ""
        var isBinding: Int? = 0//如果是1，修改个人资料不需要我现在掉错误，成功就可以
        var isNotCashier: Int? = 0//1 不用验证 密码验证不成功 账号是被解绑了,自动退出登录 密码验证失败或者密码验证失成功或者密码验证该小于6次的时候才会有
        /**
         * username and nikename are non-null strings starting empty, so reads need no null check.
         */
        var username: String = ""
        var nikename: String = ""
    }
}

/*
 * Holds merchant role info, either as a list under roleIdList or as a single entry under data,
 * both using one entry type.
 */
package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 商家角色接口
 * */
class PermissionBean : BaseBean(), Serializable {

    var roleIdList: List<DataBean>? = null//身份列表接口

    var data: DataBean? = null

    class DataBean : Serializable{
        var shopPermissionId: Int? = 0//如果为1，表示商户权限 有导航栏 如果是2表示没有店员身份
        var shopRoleId: Int? = 0//角色id,1表示管，2表示店员
    }

}

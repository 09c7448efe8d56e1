/*
 * Wraps a list of role and permission id pairs under data; both nested classes are Serializable,
 * so the bean serializes whole.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class PermissionUserBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable{
        var roleIdList: List<PermissionBean>? = null
    }

    class PermissionBean : Serializable{
        var shopPermissionId: Int? = 0
        var shopRoleId: Int? = 0
    }
}

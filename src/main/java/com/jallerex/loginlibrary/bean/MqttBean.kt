/*
 * data holds the connection details for an IoT device: id, secret, endpoint and port, each a
 * string that defaults to empty.
 */
package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 物联网设备接入信息
 * */
class MqttBean : BaseBean(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {
        var deviceId: String? = ""//设备id
        var secret: String? = ""//设备密钥
        var mottUrl: String? = ""//接入地址
        var port: String? = ""//端口
    }
}

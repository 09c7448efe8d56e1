/*
 * Serializable record holding two nullable strings, chinese_name and phone_code.
 */
package com.jallerex.yunlibrary.bean

import java.io.Serializable

/**
 * 国际区号（assets/areacode.json）
 */
class AreaCodeBean : Serializable {
    var chinese_name: String? = null
    var phone_code: String? = null
}

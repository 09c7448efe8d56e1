/*
 * Serializable record holding one nullable string, text, for one bank.
 */
package com.jallerex.yunlibrary.bean

import java.io.Serializable

/**
 * 银行列表（assets/bank.js）
 */
class BankListBean : Serializable {
    var text: String? = null
}

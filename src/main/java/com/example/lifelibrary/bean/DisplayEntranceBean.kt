/*
 * Holds a response whose nullable data has a single non-null integer, displayEntrance, starting at
 * 0.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class DisplayEntranceBean : BaseBean(), Serializable {
    var data:DataBean? = null
    class DataBean : Serializable {
        var displayEntrance = 0
    }

}

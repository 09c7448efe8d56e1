/*
 * Rounds a double to two places half-up via BigDecimal.valueOf, so 2.675 becomes 2.68 rather than
 * 2.67.
 */
package com.jallerex.yunlibrary.tools

import java.math.BigDecimal
import java.math.RoundingMode

object CalcUtils {
    // 保留两位小数（四舍五入）
    @JvmStatic
    fun retain(value: Double): Double =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
}

/*
 * Reads the system property on each call and trims trailing slashes, so "a//" gives "a".
 */
package com.jallerex.yunlibrary.change

/**
 * 接口地址：运行时读取系统属性 api.base.url（结尾不带 /），未设置时用本机占位地址
 */
object ApiDefine {
    @JvmStatic
    fun getBaseUrl(): String =
        System.getProperty("api.base.url", "http://localhost:8080")!!.trimEnd('/')
}

package com.jallerex.yunlibrary.utils


/**
 * 功能入口：图标和名称
 */
data class ImgName(val id: Int, val title: String)

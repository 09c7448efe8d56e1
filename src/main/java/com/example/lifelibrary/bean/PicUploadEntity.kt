/*
 * Pairs a nullable image URL with an integer type, both mutable.
 */
package com.example.lifelibrary.bean

class PicUploadEntity(var mImageUrl: String?, var mType: Int)

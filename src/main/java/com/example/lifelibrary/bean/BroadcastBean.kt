/*
 * Plain holder of a title, content and a mutable selection flag. It is filled from the constructor
 * and is neither a BaseBean nor Serializable.
 */
package com.example.lifelibrary.bean

class BroadcastBean (mTitle:String,mContent:String,mIsSelected:Boolean){
    var title = mTitle
    var content = mContent
    var isSelected = mIsSelected
}

/*
 * One abstract method that receives each response on the main thread, as delivered by
 * BasePresenter.
 */
package com.jallerex.yunlibrary.net

/**
 * 请求结果回调：每个返回都会交给onSuceess，状态码由调用方自己判断
 */
abstract class Callback<T> {
    abstract fun onSuceess(data: T)
}

/*
 * Callbacks a presenter uses to reach its screen and report each request's outcome.
 */
package com.jallerex.yunlibrary.base;

import android.app.Activity;

/**
 * 所有界面（Activity / Fragment）给Presenter的回调
 */
public interface BaseView {
    Activity getContext();

    void showLoading();

    // 请求出错
    void onError();

    // 请求结束
    void onCompleted();
}

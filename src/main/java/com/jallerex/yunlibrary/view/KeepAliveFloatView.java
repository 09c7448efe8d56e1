/*
 * Holds one shared instance that uses WindowManager to add a 20 by 20 pixel transparent overlay
 * window at the screen's bottom-end corner, and to remove it again. The view and its layout params
 * are built once in the constructor and reused by show and remove. Because of that, show must not
 * run again while the view is still attached. remove is guarded and does nothing when the view is
 * detached.
 */
package com.jallerex.yunlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class KeepAliveFloatView {

    //极简式单例，java基础写法
    private static KeepAliveFloatView mInstance;

    private static final Object mLock = new Object();

    Context mContext;

    /**
     * Locking on mLock means concurrent first calls create only one instance. Later calls ignore
     * their context and return that first instance.
     */
    public static KeepAliveFloatView getInstance(Context context) {
        synchronized (mLock) {
            if (mInstance == null)
                mInstance = new KeepAliveFloatView(context);

            return mInstance;
        }
    }

    View floatView;

    WindowManager.LayoutParams params;

    public KeepAliveFloatView(Context context) {
        mContext = context;
        floatView = new View(mContext);
        floatView.setBackgroundColor(Color.TRANSPARENT);

        params = new WindowManager.LayoutParams(
                20,
                20,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,//悬浮窗口
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,//不获取焦点
                PixelFormat.TRANSLUCENT//自动适配透明模式
        );
        params.gravity = Gravity.BOTTOM | Gravity.END;
    }

    public void show(){
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //添加一个20x20的透明悬浮视图，用于保活
        windowManager.addView(floatView, params);
    }

    public void remove(){
        if(floatView != null && floatView.isAttachedToWindow()){
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(floatView);
        }
    }
}

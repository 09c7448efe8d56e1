/*
 * A dialog base that shows the given layout in the given theme, stretches its window to full width
 * with content-fitting height, and cannot be dismissed by the back key or an outside touch.
 */
package com.jallerex.loginlibrary.update;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class BaseDialog extends Dialog {

    private final int layoutId;

    public BaseDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        setContentView(resLayout);
        layoutId = resLayout;

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setCanceledOnTouchOutside(false);//点击非dialog区域不会关闭dialog
        setCancelable(false);//直接点返回键或者menu键也不会关闭dialog
    }
}

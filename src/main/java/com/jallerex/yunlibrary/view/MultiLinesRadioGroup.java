/*
 * RadioGroup variant that lets buttons sit inside LinearLayout rows while staying mutually
 * exclusive. As each child is added, addView gives a click handler to every RadioButton that is a
 * direct child or a direct child of a LinearLayout child. The handler checks that button and
 * unchecks every other button at those two levels through checkRadioButton. It then reports the
 * click to the listener held here. Only one level of nesting is searched, and a row's buttons must
 * already be in it when the row is added.
 */
package com.jallerex.yunlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MultiLinesRadioGroup extends RadioGroup {
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    public MultiLinesRadioGroup(Context context) {
        super(context);
    }

    public MultiLinesRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // The listener is stored here instead of being passed to RadioGroup, so it fires only from
        // the click handler. It fires on user clicks, including a click on the already checked
        // button, and never on setChecked or check calls.
        this.mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof LinearLayout) {

            LinearLayout outerLinearLayout = (LinearLayout) child;
            for (int i = 0; i < outerLinearLayout.getChildCount(); i++) {
                View innerChild = outerLinearLayout.getChildAt(i);
                if (innerChild instanceof RadioButton) {
                    setClickHandler((RadioButton) innerChild);
                }
            }
        } else if (child instanceof RadioButton) {
            // Direct RadioButton children get the same handler so buttons inside rows are unchecked too.
            setClickHandler((RadioButton) child);
        }
        super.addView(child, index, params);
    }

    private void setClickHandler(final RadioButton radioButton) {
        radioButton.setOnClickListener(v -> {
            // 设置当前点击的 RadioButton 为选中
            radioButton.setChecked(true);

            // 取消同组其他 RadioButton 的选中
            checkRadioButton(radioButton);

            // 触发回调
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(MultiLinesRadioGroup.this, radioButton.getId());
            }
        });
    }

    /**
     * Walks the same two levels as addView, so a button nested any deeper is left checked.
     */
    private void checkRadioButton(RadioButton radioButton) {
        for (int i = 0; i < getChildCount(); i++) {
            // 处理直接的 RadioButton 以及嵌套在 LinearLayout 中的 RadioButton
            View view = getChildAt(i);
            if (view instanceof RadioButton) {
                if (view != radioButton) {
                    ((RadioButton) view).setChecked(false);
                }
            } else if (view instanceof LinearLayout) {
                LinearLayout outerLinearLayout = (LinearLayout) view;
                for (int j = 0; j < outerLinearLayout.getChildCount(); j++) {
                    View innerChild = outerLinearLayout.getChildAt(j);
                    if (innerChild instanceof RadioButton) {
                        RadioButton otherRadioButton = (RadioButton) innerChild;
                        if (otherRadioButton != radioButton) {
                            otherRadioButton.setChecked(false);
                        }
                    }
                }
            }
        }
    }
}

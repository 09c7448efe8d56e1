/*
 * Shows and hides one app-wide progress dialog through static methods. showSuccinctProgress builds
 * a dialog with a spinning icon and a message. isShowing reports its state and dismiss closes it.
 */
package com.jallerex.yunlibrary.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallerex.yunlibrary.R;

/**
 * Keeps at most one dialog reference. Each show closes the previous dialog before replacing it, so
 * dismiss reaches the only dialog on screen.
 */
public class SuccinctProgress {
    private static ProgressDialog pd;

    public static void showSuccinctProgress(Context context, String message) {
        dismiss();
        pd = new ProgressDialog(context, R.style.succinctProgressDialog);
        // The dialog can still be cancelled with the back key, but not by touching outside it.
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        View v = LayoutInflater.from(context).inflate(R.layout.succinct_progress_content, null);
        ImageView loadingView = (ImageView) v.findViewById(R.id.progress_icon);
        loadingView.setImageResource(R.drawable.loading);
        TextView alertView = (TextView) v.findViewById(R.id.progress_message);
        alertView.setText(message);

        new AnimationUtils();
        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.succinct_animation);
        loadingView.startAnimation(rotateAnim);

        // setContentView runs after show so the custom layout replaces the content that
        // ProgressDialog builds when it is first shown.
        pd.show();
        pd.setContentView(v, params);
    }

    /**
     * Returns false before the first dialog exists. After dismiss the reference stays set, so from
     * then on the dialog's own state decides.
     */
    public static boolean isShowing() {
        if (pd == null)
            return false;
        return pd.isShowing();
    }

    public static void dismiss() {
        if (isShowing()) {
            pd.dismiss();
        }
    }
}

/*
 * A non-cancellable dialog that starts downloading the update as soon as it is constructed, shows
 * the percentage, and installs the file once done. Closing asks for confirmation in an inline
 * panel; stopping interrupts the shared DownloadUtil and, for a forced update, finishes the
 * activity. The caller's DownLoadListener hears only completion or failure, never a user stop.
 */
package com.jallerex.loginlibrary.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallerex.loginlibrary.R;
import com.jallerex.loginlibrary.update.BaseDialog;
import com.jallerex.loginlibrary.update.DownloadUtil;
import com.jallerex.loginlibrary.update.InstallUtil;
import com.jallerex.yunlibrary.tools.ToastUtil;

import java.io.File;

public class DownloadDialog extends BaseDialog {

    private DownLoadListener mDownLoadListener;
    private Activity mContext;
    private String mDownloadUrl;
    private String mVersionName;
    private boolean mIsForce;

    ImageView imgClose;
    ProgressBar progressBar;
    LinearLayout llCloseTip;
    TextView tvTipContent;
    TextView tvStop;
    TextView tvContinue;
    TextView tvProgress;

    /**
     * @param context          activity
     * @param downloadUrl      下载路径
     * @param versionName      版本名
     * @param isForce          是否强制更新
     * @param downLoadListener 更新回调
     */
    public DownloadDialog(Activity context, String downloadUrl, String versionName, boolean isForce, DownLoadListener downLoadListener) {
        super(context, R.style.BaseDialog, R.layout.dialog_download);
        this.mContext = context;
        this.mDownloadUrl = downloadUrl;
        this.mVersionName = versionName;
        this.mIsForce = isForce;
        this.mDownLoadListener = downLoadListener;
        // initView ends by calling startLoad, so the download begins here, before show() is
        // called.
        initView();
    }
    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        imgClose = findViewById(R.id.ivCloseUpdate);
        progressBar = findViewById(R.id.progress_bar);
        llCloseTip = findViewById(R.id.llCloseTip);
        tvTipContent = findViewById(R.id.tvTipContent);
        // The forced variant warns that the app cannot be used without updating.
        tvTipContent.setText(mIsForce ? "不更新将无法继续使用,\n您确定要停止下载？" : "您确定要停止下载？");

        tvStop = findViewById(R.id.tvStop);
        tvContinue = findViewById(R.id.tvContinue);
        tvProgress = findViewById(R.id.tvProgress);

        // The close icon only reveals the confirmation panel; the download keeps running.
        imgClose.setOnClickListener(v -> {
            llCloseTip.setVisibility(View.VISIBLE);
        });

        tvContinue.setOnClickListener(v -> llCloseTip.setVisibility(View.GONE));

        // An interrupted download posts no callback, so this dismiss is the only way the dialog
        // closes in that case.
        tvStop.setOnClickListener(v -> {
            DownloadUtil.get().interruptDownload();
            dismiss();
            if (mIsForce) {
                mContext.finish();
            }
        });
        startLoad();
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgressBar(int progress) {
        // Called on the main thread by onDownloading; e.g. 25 sets the bar to 25 and the text to
        // "25%".
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    /**
     * 开始下载并更新进度
     *
     */
    public void startLoad() {
        // Saves into a "download" folder under the app's external cache directory; the file name
        // is built from mVersionName.
        DownloadUtil.get().download(mVersionName, mDownloadUrl, new File(mContext.getExternalCacheDir().getAbsolutePath() + "/download"), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onStart() {
                ToastUtil.showToast("开始下载");
            }

            @Override
            public void onDownloadSuccess(File result) {
                ToastUtil.showToast("下载完成");
                // Hands the saved file to InstallUtil.installApk before notifying the caller and
                // dismissing.
                InstallUtil.installApk(mContext, result);
                if (mDownLoadListener != null) {
                    mDownLoadListener.onDownLoadComplete();
                }
                dismiss();
            }

            @Override
            public void onDownloading(int progress) {
                setProgressBar(progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                ToastUtil.showToast("下载失败，请稍后重试");
                if (mDownLoadListener != null) {
                    mDownLoadListener.onDownLoadFailed();
                }
                dismiss();
            }
        });
    }

    public interface DownLoadListener {
        void onDownLoadFailed();

        void onDownLoadComplete();
    }

}

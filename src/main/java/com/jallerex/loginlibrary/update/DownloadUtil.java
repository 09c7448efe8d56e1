/*
 * Downloads a file over HTTP with OkHttp into a directory and reports start, progress, success or
 * failure to a listener. download() calls onStart on the caller's thread, then the request runs on
 * OkHttp's background thread, which posts results to a Handler on the main looper, so later
 * callbacks reach the listener on the UI thread. The listener and the interrupt flag are
 * per-instance state, which is why callers use get() so that interruptDownload reaches the running
 * download.
 */
package com.jallerex.loginlibrary.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jallerex.yunlibrary.tools.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Replaced on each download call, so the handler delivers to the most recent listener.
     */
    private OnDownloadListener listener;
    private static final int DOWNLOAD_SUCCESS = 0;
    private static final int DOWNLOAD_FAILED = 1;
    private static final int DOWNLOAD_PROGRESS = 2;

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的SDCard目录
     * @param listener 下载监听
     */
    public void download(String versionName,String url, final File saveDir, final OnDownloadListener listener) {
        this.listener = listener;
        // Clears any stop requested earlier so it cannot cancel this new download.
        interrupt = false;
        // A null or empty URL shows a toast and returns before onStart, so the listener gets no
        // callback at all.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("下载地址为空");
            return;
        }
        Request request = new Request.Builder().url(url).build();
        listener.onStart();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(DOWNLOAD_FAILED, e).sendToTarget();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                try {
                    // Only status 200 is written to disk; any other status closes the body and
                    // reports failure with the response message.
                    if (200 == response.code()) {

                        is = response.body().byteStream();

                        // OkHttp gives -1 when the server sends no length, which suppresses the
                        // progress messages below.
                        final long total = response.body().contentLength();

                        long sum = 0;
                        if (!saveDir.exists()) {
                            saveDir.mkdirs();
                        }
                        String fileName = "xiangmaishop-v"+versionName+"_milanix.apk";
                        File file = new File(saveDir, fileName);
                        if (file.isDirectory()) {
                            file.delete();
                        }
                        fos = new FileOutputStream(file);
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            // Checked once per 2048-byte chunk; on stop the flag is cleared and
                            // the method returns without posting success or failure, while finally
                            // still closes both streams.
                            if (interrupt) {//拦截下载进度回调
                                interrupt = false;
                                return;
                            }
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Percentage of bytes so far, e.g. 512000 of 2048000 bytes gives
                                // 25; the float math keeps the division from truncating to 0.
                                handler.obtainMessage(DOWNLOAD_PROGRESS, (int) (1.f * sum / total * 100)).sendToTarget();
                            }
                        }
                        fos.flush();
                        //下载完成
                        handler.obtainMessage(DOWNLOAD_SUCCESS, file).sendToTarget();
                    } else {
                        response.body().close();
                        handler.obtainMessage(DOWNLOAD_FAILED, new Exception(String.valueOf(response.message()))).sendToTarget();
                    }
                } catch (Exception e) {
                    // Any exception while reading the body or writing the file is reported as a
                    // failure.
                    handler.obtainMessage(DOWNLOAD_FAILED, e).sendToTarget();
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Runs on the main looper so listener methods can update views; each case skips delivery when
     * no listener is set.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    if (listener != null) {
                        listener.onDownloadSuccess((File) msg.obj);
                    }
                    break;
                case DOWNLOAD_FAILED:
                    if (listener != null) {
                        listener.onDownloadFailed((Exception) msg.obj);
                    }
                    break;
                case DOWNLOAD_PROGRESS:
                    if (listener != null) {
                        listener.onDownloading((Integer) msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * Drops every queued success, failure and progress message still waiting for the listener.
     */
    public void removeHandler() {
        handler.removeCallbacksAndMessages(null);
    }


    public interface OnDownloadListener {
        void onStart();

        /**
         * 下载成功
         */
        void onDownloadSuccess(File result);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

    /**
     * volatile because it is set from the caller's thread and read on OkHttp's download thread.
     */
    private volatile boolean interrupt;

    /**
     * Takes effect at the next chunk read; with no download running, the flag stays set until the
     * next download call clears it.
     */
    public void interruptDownload() {
        interrupt = true;
    }
}

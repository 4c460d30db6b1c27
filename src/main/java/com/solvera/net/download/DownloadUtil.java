/*
 * Downloads one URL into a file through the app's shared OkHttp client and reports start,
 * progress, completion and failure to a DownloadProgress. download() calls onStart on the caller's
 * thread and then queues the call. FileCallback streams the body to disk on OkHttp's worker thread
 * and posts every later callback through a main-looper Handler. The last queued Call is kept so
 * cancel() can stop it, and a cancelled call posts no failure.
 */
package com.solvera.net.download;

import android.os.Handler;
import android.os.Looper;

import com.solvera.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 okhttp 下载文件到指定目录，进度和结果在主线程回调
 */
public class DownloadUtil {

    /**
     * Bound to the main looper, so progress, completion and failure callbacks always run on the UI
     * thread whichever thread OkHttp uses.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recent call; a second download on the same instance replaces it, and
     * cancel() then reaches only the newer one.
     */
    private Call call;

    public DownloadUtil download(String url, String dir, String fileName, DownloadProgress progress) {
        // Runs synchronously on the calling thread, before the request is queued.
        progress.onStart();
        call = App.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build());
        // The target file is fixed here from dir and fileName; it is created or overwritten only
        // once a response arrives.
        call.enqueue(new FileCallback(new File(dir, fileName), progress));
        // Returns this so the caller can keep the instance and call cancel() later.
        return this;
    }

    public void cancel() {
        if (call != null) call.cancel();
    }

    private class FileCallback implements Callback {
        private final File file;
        private final DownloadProgress progress;

        FileCallback(File file, DownloadProgress progress) {
            this.file = file;
            this.progress = progress;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Skipped when the call was cancelled, so cancel() ends a download without reporting
            // an error.
            if (!call.isCanceled()) handler.post(() -> progress.onFailure(e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            // try-with-resources closes the body on every path, including the thrown HTTP error.
            try (ResponseBody body = response.body()) {
                // A non-2xx status or a missing body becomes an IOException, so it takes the same
                // failure path as network errors.
                if (!response.isSuccessful() || body == null)
                    throw new IOException("HTTP " + response.code());
                // Creates missing parent directories; the result is ignored, so a failure here
                // shows up when the FileOutputStream opens.
                file.getParentFile().mkdirs();
                // This is -1 when the server sends no length, and then every computed percent is
                // 0.
                long contentLength = body.contentLength();
                long bytesRead = 0;
                // Starts below any real percent, so the first chunk always posts an update.
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        bytesRead += len;
                        // Worked example: 4,096 of 10,000 bytes gives 409,600 / 10,000 = 40; the
                        // multiply is done in long arithmetic, so large files do not overflow.
                        int percent = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
                        // Posts only when the integer percent changes, so a known-length file
                        // gives at most 101 updates, and an unknown length gives one.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            handler.post(new DownloadProgressRunnable(progress, bytesRead, contentLength, percent));
                        }
                    }
                }
                // Posted after both streams close, so the file is fully written when onCompleted
                // receives it.
                handler.post(() -> progress.onCompleted(file));
            } catch (IOException e) {
                // HTTP and write errors go through onFailure, which drops them if the call was
                // cancelled.
                onFailure(call, e);
            }
        }
    }

    /**
     * Callback for one download: onStart and onProgressChanged default to doing nothing, while
     * onCompleted and onFailure must be implemented.
     */
    public abstract static class DownloadProgress {

        public void onStart() {
        }

        public void onProgressChanged(long bytesRead, long contentLength, int progress) {
        }

        public abstract void onCompleted(File file);

        public abstract void onFailure(Exception e);
    }
}

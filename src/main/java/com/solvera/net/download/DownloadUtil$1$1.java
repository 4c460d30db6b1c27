package com.solvera.net.download;

/**
 * 下载进度回调，由 {@link DownloadProgressRunnable} 在主线程调用
 */
final class DownloadUtil$1$1 {

    static void _lambda$onResponse$1(DownloadUtil.DownloadProgress progress, long bytesRead, long contentLength, int percent) {
        progress.onProgressChanged(bytesRead, contentLength, percent);
    }
}

/*
 * Carries one progress update (bytes read, total length and percent) as a Runnable, so that
 * whoever runs it later delivers those three fixed values to the progress callback.
 */
package com.solvera.net.download;

public final class DownloadProgressRunnable implements Runnable {
    public final DownloadUtil.DownloadProgress progress;
    public final long bytesRead;
    public final long contentLength;
    public final int percent;


    public DownloadProgressRunnable(DownloadUtil.DownloadProgress progress, long bytesRead, long contentLength, int percent) {
        this.progress = progress;
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.percent = percent;
    }


    @Override
    public void run() {
        progress.onProgressChanged(bytesRead, contentLength, percent);
    }
}

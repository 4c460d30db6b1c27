/*
 * Shows an indeterminate progress dialog and connects the back key and dialog cancellation to
 * disposing an RxJava subscription. show builds the dialog inside a post to the main looper, so
 * the dialog field stays null until that post runs. This instance serves as both the cancel
 * listener and the key listener of the dialog it builds.
 */
package com.solvera.net.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.R;
import com.solvera.utils.StringUtils;
import com.solvera.utils.resources.ResourceUtil;

import io.reactivex.disposables.Disposable;

public class ProgressUtils implements DialogInterface.OnKeyListener, DialogInterface.OnCancelListener {
    private MaterialDialog dialog;
    private DialogInterface.OnKeyListener listener;
    /**
     * Back-key dismissal and disposal happen only while this is true, and only when no custom key
     * listener is set.
     */
    private boolean cancelEnable = true;
    /**
     * Set this before the user can cancel, or there will be nothing to dispose.
     */
    private Disposable disposable;

    public boolean isCancelEnable() {
        return cancelEnable;
    }

    public ProgressUtils setCancelEnable(boolean cancelEnable) {
        this.cancelEnable = cancelEnable;
        return this;
    }

    public ProgressUtils setDisposable(Disposable disposable) {
        this.disposable = disposable;
        return this;
    }

    public ProgressUtils show(Context context) {
        show(context, null, null);
        return this;
    }


    public ProgressUtils show(Context context, String content) {
        show(context, null, content);
        return this;
    }

    public ProgressUtils show(Context context, String title, String content) {
        // show returns before this runs, so calls made right after show may still see a null
        // dialog.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                dialog = new MaterialDialog.Builder(context)
                        .title(title)
                        .content(StringUtils.isEmptys(content) ? ResourceUtil.getString(R.string.loading) : content)
                        .progress(true, 0)
                        .canceledOnTouchOutside(false)
                        .cancelListener(ProgressUtils.this).keyListener(this).show();
                dialog.getProgressBar().setIndeterminateDrawable(ResourceUtil.getDrawable(R.drawable.iamge_progress));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return this;
    }

    public ProgressUtils setOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.listener = listener;
        return this;
    }

    public ProgressUtils setmessage(CharSequence msg) {
        // If the queued creation has not run yet, the message is dropped.
        if (dialog != null) {
            new Handler(Looper.getMainLooper()).post(() -> dialog.setContent(msg));
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        else
            new Handler(Looper.getMainLooper()).post(() -> {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (listener != null) {
            // The listener's result is ignored, and returning false lets the dialog cancel on
            // back, which still reaches onCancel.
            listener.onKey(dialog, keyCode, event);
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && cancelEnable) {
            dismiss();
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        }
        // Every other key is consumed, including back while cancelEnable is false, so the dialog
        // cannot be cancelled that way.
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}

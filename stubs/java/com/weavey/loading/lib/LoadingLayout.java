// Stand-in for com.weavey.loading.lib.LoadingLayout (LoadingLayout library, not served in a form that fits): only the members this app calls, written from its callers.
package com.weavey.loading.lib;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its content child on Success, a loading page on Loading, and a tip page
 * (image, text and a reload button) on Empty, Error and No_Network.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Looks shared by every LoadingLayout; colors are color resource ids, sizes sp, button size dp. */
    public static class Config {
        int loadingPageLayout;
        String errorText;
        String emptyText;
        String noNetworkText;
        int errorImage;
        int emptyImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize;
        String reloadButtonText;
        int reloadButtonTextSize;
        int reloadButtonTextColor;
        int reloadButtonWidth;
        int reloadButtonHeight;
        int backgroundColor;

        public Config setLoadingPageLayout(int layout) {
            loadingPageLayout = layout;
            return this;
        }

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int image) {
            errorImage = image;
            return this;
        }

        public Config setEmptyImage(int image) {
            emptyImage = image;
            return this;
        }

        public Config setNoNetworkImage(int image) {
            noNetworkImage = image;
            return this;
        }

        public Config setAllTipTextColor(int color) {
            tipTextColor = color;
            return this;
        }

        public Config setAllTipTextSize(int size) {
            tipTextSize = size;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int size) {
            reloadButtonTextSize = size;
            return this;
        }

        public Config setReloadButtonTextColor(int color) {
            reloadButtonTextColor = color;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int width, int height) {
            reloadButtonWidth = width;
            reloadButtonHeight = height;
            return this;
        }

        public Config setAllPageBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }
    }

    private static final Config config = new Config();

    private View content;
    private View loadingPage;
    private LinearLayout tipPage;
    private ImageView tipImage;
    private TextView tipText;
    private Button reloadButton;
    private String errorText;
    private int status = Success;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return config;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    public void setErrorText(String text) {
        errorText = text;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        if (content != null) content.setVisibility(status == Success ? VISIBLE : GONE);
        if (status == Loading) {
            if (loadingPage == null) loadingPage = createLoadingPage();
            loadingPage.setVisibility(VISIBLE);
        } else if (loadingPage != null) {
            loadingPage.setVisibility(GONE);
        }
        if (status == Success || status == Loading) {
            if (tipPage != null) tipPage.setVisibility(GONE);
            return;
        }
        if (tipPage == null) createTipPage();
        tipPage.setVisibility(VISIBLE);
        if (status == Empty) {
            tipImage.setImageResource(config.emptyImage);
            tipText.setText(config.emptyText);
        } else if (status == Error) {
            tipImage.setImageResource(config.errorImage);
            tipText.setText(errorText != null ? errorText : config.errorText);
        } else {
            tipImage.setImageResource(config.noNetworkImage);
            tipText.setText(config.noNetworkText);
        }
        reloadButton.setVisibility(status == Empty ? GONE : VISIBLE);
    }

    private View createLoadingPage() {
        View page;
        if (config.loadingPageLayout != 0) {
            page = LayoutInflater.from(getContext()).inflate(config.loadingPageLayout, this, false);
        } else {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            page = frame;
        }
        if (config.backgroundColor != 0) page.setBackgroundColor(ContextCompat.getColor(getContext(), config.backgroundColor));
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private void createTipPage() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        tipPage = new LinearLayout(context);
        tipPage.setOrientation(LinearLayout.VERTICAL);
        tipPage.setGravity(Gravity.CENTER);
        if (config.backgroundColor != 0) tipPage.setBackgroundColor(ContextCompat.getColor(context, config.backgroundColor));
        tipImage = new ImageView(context);
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        if (config.tipTextColor != 0) tipText.setTextColor(ContextCompat.getColor(context, config.tipTextColor));
        if (config.tipTextSize != 0) tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.tipTextSize);
        reloadButton = new Button(context);
        reloadButton.setText(config.reloadButtonText);
        if (config.reloadButtonTextColor != 0) reloadButton.setTextColor(ContextCompat.getColor(context, config.reloadButtonTextColor));
        if (config.reloadButtonTextSize != 0) reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.reloadButtonTextSize);
        reloadButton.setOnClickListener(v -> {
            if (onReloadListener != null) onReloadListener.onReload(v);
        });
        tipPage.addView(tipImage);
        tipPage.addView(tipText);
        tipPage.addView(reloadButton, new LinearLayout.LayoutParams(
                config.reloadButtonWidth != 0 ? (int) (config.reloadButtonWidth * density) : LayoutParams.WRAP_CONTENT,
                config.reloadButtonHeight != 0 ? (int) (config.reloadButtonHeight * density) : LayoutParams.WRAP_CONTENT));
        addView(tipPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}

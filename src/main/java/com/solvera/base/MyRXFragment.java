/*
 * Base fragment that nests a subclass's content view inside a shared title-bar layout with a
 * loading-state panel, and drives lazy loading from visibility callbacks. onCreateView asks the
 * subclass for its view and puts it in the layout's content container. It then calls
 * findViewsbyID, marks the fragment prepared and runs onVisible. onVisible is reached from both
 * onCreateView and setUserVisibleHint; once the view is ready and a visible hint has arrived, it
 * calls lazyLoad once per created view and initData on every visible pass. The title-bar, loading
 * and dialog helpers act on views looked up in onCreateView, so they work only after it has run.
 */
package com.solvera.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.solvera.R;
import com.solvera.itf.IReloading;
import com.solvera.itf.OnLoding;
import com.solvera.model.PermissionModel;
import com.solvera.net.util.ProgressUtils;
import com.solvera.utils.SizeUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.weavey.loading.lib.LoadingLayout;

public abstract class MyRXFragment extends RxFragment implements View.OnClickListener, OnLoding {
    private TextView tv_return;
    private TextView tv_title;
    public View tv_emp;
    private View title_line;
    private ImageView img_icon;
    public LoadingLayout loading;
    public RelativeLayout rl_title;
    private ProgressUtils dialog;
    /**
     * True once lazyLoad has run for the current view; onCreateView resets it to false so a
     * recreated view loads again.
     */
    private boolean init;
    private LinearLayout contentview;
    /**
     * Set at the end of onCreateView; keeps onVisible from loading on hints that arrive before the
     * views exist.
     */
    private boolean isPrepared;
    protected View mView;
    /**
     * Only setUserVisibleHint writes this, so it stays false until a visibility hint has been
     * delivered.
     */
    protected boolean isVisible;
    private View state_view;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 获取权限模型
     */
    public PermissionModel.Permission getPmodel() {
        return PermissionModel.getInstash().check();
    }

    /**
     * 根据权限模型，显示提示
     */
    public void getPmodelShowMsg() {
        PermissionModel.getInstash().showMsg();
    }


    /**
     * Example order: setUserVisibleHint(true) before the view exists does nothing here because
     * isPrepared is false. onCreateView later calls this again, lazyLoad runs once, and initData
     * runs now and on every later visible hint.
     */
    public void onVisible() {
        if (isPrepared && isVisible) {//fragment进入并且view初始化了才加载数据
            if (!init) {
                lazyLoad();
            }
            init = true;
            initData();
        }
    }

    public abstract View setContentView(LayoutInflater layoutInflater,
                                        Bundle savedInstanceState);

    protected abstract void findViewsbyID();


    public void setOnclickListner() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = setContentView(inflater, savedInstanceState);
        // The shared title-bar layout becomes the fragment's root; it is inflated with no parent,
        // so its root element's XML layout attributes are not applied.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.titlebar_new, null);
        rl_title = mView.findViewById(R.id.rl_title);
        state_view = mView.findViewById(R.id.state_view);
        // On every global layout pass the status-area spacer's height is set to
        // SizeUtils.getHeight(); setLayoutParams is skipped when that value is -1 (MATCH_PARENT).
        state_view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            ViewGroup.LayoutParams layoutParams = state_view.getLayoutParams();
            layoutParams.height=SizeUtils.getHeight();
            if(layoutParams.height!=-1) {
                state_view.setLayoutParams(layoutParams);
            }
        });
        tv_return = (TextView) mView.findViewById(R.id.tv_return);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        img_icon = (ImageView) mView.findViewById(R.id.img_icon);
        rl_title = mView.findViewById(R.id.rl_title);
        title_line = mView.findViewById(R.id.title_line);

        // The title bar starts hidden; subclasses call showTitleBar to reveal it.
        rl_title.setVisibility(View.GONE);
        loading = mView.findViewById(R.id.loading);
        // The loading panel starts in its Loading state until the subclass reports success or an
        // error through the OnLoding methods.
        setStatusLoading();
        tv_emp = mView.findViewById(R.id.tv_emp);
        contentview = mView.findViewById(R.id.contentview);
        // The subclass view is added before findViewsbyID runs, so the whole hierarchy exists when
        // the subclass looks up its views.
        contentview.addView(view);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        findViewsbyID();
        // Reset so that the onVisible call below runs lazyLoad again for this newly created view.
        init = false;
        isPrepared = true;
        onVisible();
        return mView;
    }

    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so any listeners a subclass registers here are set again each time
        // the fragment comes back.
        setOnclickListner();
    }

    @Override
    public void onClick(View v) {
    }


    public void showMsg(String s) {
        ToastUtils.showShort(s);
    }

    public ProgressUtils showDilog(String msg) {
        // Only the most recent dialog is tracked. The user cannot cancel it, so it must be closed
        // with dimissDlialog.
        dialog = new ProgressUtils().show(getContext(), msg).setCancelEnable(false);
        return dialog;
    }

    public void dimissDlialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void setStatus(String msg, IReloading iReloading) {
        // Status calls are ignored before onCreateView or when the layout has no loading view.
        if (loading == null) return;
        // A null or empty message means success, and in that case no reload listener is set.
        if (msg == null || msg.isEmpty()) {
            loading.setStatus(LoadingLayout.Success);
            return;
        }
        // Only this exact message text selects the No_Network screen; any other text is shown as
        // the error text.
        if (msg.equals("网络连接失败,请检查网络")) {
            loading.setStatus(LoadingLayout.No_Network);
        } else {
            loading.setErrorText(msg);
            loading.setStatus(LoadingLayout.Error);
        }
        // Tapping reload switches back to the Loading state, then calls the caller's callback if
        // one was given.
        loading.setOnReloadListener(view -> {
            loading.setStatus(LoadingLayout.Loading);
            if (iReloading != null) iReloading.onReloading();
        });
    }

    @Override
    public boolean isLoadingcompleted() {
        // With no loading layout nothing is pending, so loading counts as completed.
        if (loading == null) return true;
        return loading.getStatus() == LoadingLayout.Success;
    }

    @Override
    public void setStatusOK() {
        if (loading != null) loading.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setStatusLoading() {
        if (loading != null) loading.setStatus(LoadingLayout.Loading);
    }

    /**
     * 包装SwipeRefreshLayout
     */
    public void setSwipeRefreshLayout(final SwipeRefreshLayout srl_grouplist,
                                      final SwipeRefreshLayout.OnRefreshListener listener) {
        srl_grouplist.setVisibility(View.VISIBLE);
        srl_grouplist.setEnabled(true);
        srl_grouplist.setColorSchemeResources(R.color.blue_color);
        // 设置刷新转动的圆形的大小
        srl_grouplist.setSize(SwipeRefreshLayout.DEFAULT);
        // 设置刷新控件的背景色
        srl_grouplist.setProgressBackgroundColorSchemeResource(R.color.swipe_background_color);
        // 设置刷新控件下拉的终点位置
        srl_grouplist.setProgressViewEndTarget(true, 150);
        /**
         * 一旦启动刷新操作，就会调用 SwipeRefreshLayout.OnRefreshListener 中的onRefresh 方法。
         */
        srl_grouplist.setOnRefreshListener(() -> {
            // The spinner is turned on before the listener runs; the listener's side must call
            // setRefreshing(false) when its work finishes.
            srl_grouplist.setRefreshing(true);
            listener.onRefresh();

        });
    }

    public void showTitleBar() {
        rl_title.setVisibility(View.VISIBLE);
    }

    public void Updatetitle(final String title) {
        // A null title leaves the current text unchanged.
        if (title != null) tv_title.setText(title);
    }

    public void Updatetitle(int res) {
        tv_title.setText(getString(res));
    }

    public void hideReturnMenu() {
        tv_return.setVisibility(View.GONE);
    }

    protected void HideTitleLine() {
        title_line.setVisibility(View.GONE);
    }

    /**
     * Shows the right-hand icon with whatever image it already has; the other two overloads first
     * set the image from a resource id or a Drawable.
     */
    public void showImgIcon(View.OnClickListener l) {
        img_icon.setVisibility(View.VISIBLE);
        img_icon.setOnClickListener(l);
    }

    public void showImgIcon(int dr, View.OnClickListener l) {
        img_icon.setImageResource(dr);
        img_icon.setVisibility(View.VISIBLE);
        img_icon.setOnClickListener(l);
    }

    public void showImgIcon(Drawable dr, View.OnClickListener l) {
        img_icon.setImageDrawable(dr);
        img_icon.setVisibility(View.VISIBLE);
        img_icon.setOnClickListener(l);
    }

    public void HideImgIcon() {
        img_icon.setVisibility(View.GONE);
    }

    /**
     * 懒加载.
     */
    protected abstract void lazyLoad();

    public boolean isInitialize() {
        return init;
    }

    public void onInvisible() {
    }
}

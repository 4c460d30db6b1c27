/*
 * Wraps every subclass screen in one shared container that holds a status-bar spacer, a title bar
 * with back, title, tab strip, menu and checkbox slots, and a loading layout, and it provides
 * helpers to drive these views. onCreate requests no window title, locks portrait unless
 * isAutRotate is already true, and makes the status bar translucent. It then calls the subclass
 * hooks setContentView(), findViewsbyID() and setTitleBar() in that order, and prepares NFC. Each
 * onResume reports the page to MobclickAgent, handles NFC tag intents and calls initData();
 * onPause reverses the analytics and NFC steps. The loading field starts in Loading on every
 * screen and moves between states only through the OnLoding methods.
 */
package com.solvera.base;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.solvera.R;
import com.solvera.itf.IReloading;
import com.solvera.itf.OnLoding;
import com.solvera.model.PermissionModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.util.ProgressUtils;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.NfcUtils;
import com.solvera.utils.SizeUtils;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

public abstract class MyRXActivity extends RxFragmentActivity implements OnLoding {
    /**
     * Null until setContentView(int) runs; setStatusLoading and isLoadingcompleted accept it being
     * null, but setStatus and setStatusOK use it directly.
     */
    public LoadingLayout loading;
    protected ImageView img_icon;
    public ImageView img_menu;
    protected ImageView img_menu2;
    protected TextView tv_menu;
    public TextView tv_menu2;
    public TextView tv_return;
    public TextView tv_title;
    public CheckBox checkbox;
    public View tv_emp;

    private View stateView;//状态栏占位view
    private View title_line;//标题下面横线
    private RelativeLayout rl_title;//整个标题栏
    private RelativeLayout rl_content;//标题内容栏
    public LinearLayout contentview;
    private LinearLayout titlebar;

    private ProgressUtils dialog;

    public SlidingTabLayout tbLayout;

    /**
     * Runtime class name of the concrete subclass, used as the MobclickAgent page name so that
     * each screen is counted on its own.
     */
    private final String ac_name = getClass().getName();
    /**
     * Read only once, in onCreate, so it has to be true before onCreate runs; setting it later
     * leaves the portrait lock in place.
     */
    private boolean isAutRotate = false;
    /**
     * Stays null when NfcUtils.isNFC is false or the device has no adapter, and the NFC start and
     * stop methods check for that.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;//NFC监听者

    public void setAutRotate(boolean autRotate) {
        isAutRotate = autRotate;
    }

    /**
     * The hook should call setContentView(int): every title-bar field such as tv_title is assigned
     * only there, and findViewsbyID and setTitleBar run right after it.
     */
    protected abstract void setContentView();

    protected abstract void findViewsbyID();

    protected abstract void setTitleBar();

    /**
     * Runs on every onResume, not only the first, so it runs again each time the user comes back
     * to this screen.
     */
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before any content is set, so it comes before
        // super.onCreate and the content hooks.
        setNoTitle();
        super.onCreate(savedInstanceState);
        if (!isAutRotate) {
            setLandspace();
        }

        setTranslucentStatus();
        setContentView();
        findViewsbyID();
        setTitleBar();
        // NFC setup needs both the static switch and a real adapter; when either is missing,
        // nfcPendingIntent stays null.
        if (NfcUtils.isNFC) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (nfcAdapter != null)
                initNFC();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The shared container is inflated without a parent; the subclass layout goes into its
        // contentview, and the container becomes the window content at the end.
        View container = LayoutInflater.from(this).inflate(R.layout.titlebar_new, null);
        loading = (LoadingLayout) container.findViewById(R.id.loading);
        // Every screen starts on the loading view until setStatus or setStatusOK changes it.
        loading.setStatus(LoadingLayout.Loading);
        this.setStatusLoading();
        contentview = (LinearLayout) container.findViewById(R.id.contentview);
        stateView = container.findViewById(R.id.state_view);
        rl_title = (RelativeLayout) container.findViewById(R.id.rl_title);
        tbLayout = (SlidingTabLayout) container.findViewById(R.id.tbLayout);
        rl_content = (RelativeLayout) container.findViewById(R.id.rl_content);
        titlebar = (LinearLayout) container.findViewById(R.id.titlebar);
        title_line = container.findViewById(R.id.title_line);
        tv_return = (TextView) container.findViewById(R.id.tv_return);
        tv_title = (TextView) container.findViewById(R.id.tv_title);
        img_icon = (ImageView) container.findViewById(R.id.img_icon);
        tv_menu = (TextView) container.findViewById(R.id.tv_menu);
        tv_menu2 = (TextView) container.findViewById(R.id.tv_menu2);
        img_menu = (ImageView) container.findViewById(R.id.img_menu);
        img_menu2 = (ImageView) container.findViewById(R.id.img_menu2);
        checkbox = (CheckBox) container.findViewById(R.id.checkbox);
        tv_emp = container.findViewById(R.id.tv_emp);
        // Default back action; setLiftImagebackground with a non-null listener replaces it.
        tv_return.setOnClickListener(v -> finish());
        // Runs on every layout pass and sets the spacer height from SizeUtils.getHeight(); a
        // result of -1 is not applied, so the spacer keeps the height from its layout.
        stateView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            ViewGroup.LayoutParams layoutParams = stateView.getLayoutParams();
            layoutParams.height = SizeUtils.getHeight();
            if (layoutParams.height != -1) {
                stateView.setLayoutParams(layoutParams);
            }
        });
        View content = LayoutInflater.from(this).inflate(layoutResID, null);
        contentview.addView(content);
        // -1 is MATCH_PARENT in both directions, so the page fills contentview.
        content.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Calls the View overload of the superclass, so the call does not re-enter this int
        // overload.
        super.setContentView(container);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The call is made only for its side effect: getResources resets a non-default font scale.
        // Its return value is ignored.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, a focused EditText loses its soft keyboard if the touch falls
        // outside it; the event is still passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Both values are in window coordinates, and the comparisons are strict, so a touch exactly on
     * an edge counts as outside. For an EditText with left 40, top 300, width 600 and height 100,
     * a touch at (100,350) gives false, while (100,500) or (40,350) gives true. A null or
     * non-EditText focus gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);

        }
        return false;
    }

    /**
     * 隐藏标题栏
     */
    protected void HideTitleBar() {
        rl_title.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题下方的线
     */
    protected void HideTitleLine() {
        title_line.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题内容栏
     */
    protected void HideTitleContent() {
        rl_content.setVisibility(View.GONE);
    }

    public void setStateViewBackgroundColor(int color) {
        stateView.setBackgroundColor(color);
    }

    /**
     * The whole title bar is hidden and the content background is cleared, so the drawable on the
     * outer titlebar layout shows behind the page.
     */
    public void setPageBackground(Drawable drawable) {
        HideTitleBar();
        contentview.setBackground(null);
        titlebar.setBackground(drawable);
    }

    public void setNavigationBarColor(int color) {
        // The window navigation-bar color is only available from API 21; on older versions the
        // call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color);
        }
    }

    //设置状态栏透明
    private void setTranslucentStatus() {
        // Only from KitKat on. The flag lets content draw under the status bar, and stateView
        // takes up that space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 切换全屏
     */
    public void switchFullScreen(boolean isFull) {
        if (isFull) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    //设置竖屏

    private void setLandspace() {
        // Despite the method name, this requests portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //不显示系统的标题栏

    private void setNoTitle() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    //显示方法

    public void showMsg(String msg) {
        ToastUtils.showShort(msg);

    }

    public void showMsgL(String msg) {
        ToastUtils.showLong(msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.ac_name);
        MobclickAgent.onResume(this);
        // Runs only when NFC is switched on and the user is logged in. A launch intent carrying a
        // tag is read once and its action cleared, so later resumes do not read the same tag
        // again.
        if (NfcUtils.isNFC && UserSharePrefences.getInstash(this).loginState()) {
            if ("android.nfc.action.TAG_DISCOVERED".equals(getIntent().getAction())) {
                NfcUtils.readAuto(getIntent());
                getIntent().setAction(null);
            }
            startNFC_Listener();
        }
        // Runs after the analytics and NFC steps, on every resume.
        this.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ac_name);
        MobclickAgent.onPause(this);
        stopNFC_Listener();
    }

    public ProgressUtils showDilog(String msg) {
        // The new non-cancelable dialog goes into the single dialog field, which dimissDlialog
        // dismisses and then sets to null.
        return dialog = new ProgressUtils().show(this, msg).setCancelEnable(false);
    }

    public void dimissDlialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * -1 means leave the title bar unchanged; any other value sets it as the background and makes
     * the bar 200 dp tall.
     */
    public void setFullScreen(int src) {
        if (src != -1) {
            rl_title.setBackgroundResource(src);
            ViewGroup.LayoutParams layoutParams = rl_title.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(200);
            rl_title.setLayoutParams(layoutParams);
        }
    }

    public PermissionModel.Permission getPmodel() {
        return PermissionModel.getInstash().check();
    }

    public void getPmodelShowMsg() {
        PermissionModel.getInstash().showMsg();
    }

    public void setBackGone() {
        tv_return.setVisibility(View.GONE);
    }

    public void Updatetitle(final String title) {
        if (title != null) {
            tv_title.setText(title);
        }
    }

    public void Updatetitle(int res) {
        tv_title.setText(this.getString(res));
    }

    /**
     * The tab strip takes the place of the title text in the bar.
     */
    public void setTabLayout(ViewPager vp, String[] titles) {
        tbLayout.setViewPager(vp, titles);
        tv_title.setVisibility(View.GONE);
        tbLayout.setVisibility(View.VISIBLE);
    }

    public void setTabLayout(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        tbLayout.setViewPager(vp, titles, fa, fragments);
        tv_title.setVisibility(View.GONE);
        tbLayout.setVisibility(View.VISIBLE);
    }

    public void SetTitleColor(int rsc) {
        tv_title.setTextColor(rsc);
    }

    public void SetTitleOnclick(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            tv_title.setOnClickListener(onClickListener);
        }
    }

    /**
     * -1 keeps the current icon. setCompoundDrawables needs bounds on the drawable, so they are
     * set to its minimum size first. A non-null onclick replaces the default finish().
     */
    public void setLiftImagebackground(int rsc, View.OnClickListener onclick) {
        if (rsc != -1) {
            Drawable drawable = ContextCompat.getDrawable(this, rsc);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_return.setCompoundDrawables(drawable, null, null, null); //设置左图标
            tv_return.setCompoundDrawables(drawable, null, null, null); //设置左图标
        }
        if (onclick != null) {
            tv_return.setOnClickListener(onclick);
        }
    }

    /**
     * The refresh spinner scales in and stops 150 px down. The wrapper shows the spinner before it
     * calls listener, so the caller has to call setRefreshing(false) when it is done.
     */
    public void setSwipeRefreshLayout(final SwipeRefreshLayout refresh, final SwipeRefreshLayout.OnRefreshListener listener) {
        refresh.setEnabled(true);
        refresh.setColorSchemeResources(R.color.blue_color);
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        refresh.setProgressBackgroundColorSchemeResource(R.color.swipe_background_color);
        refresh.setProgressViewEndTarget(true, 150);
        refresh.setOnRefreshListener(() -> {
                    refresh.setRefreshing(true);
                    listener.onRefresh();
                }
        );
    }

    /**
     * -1 keeps the current image; onclick is applied as given, even when null, and the icon is
     * always made visible.
     */
    public void setHelpImg(int rsc, View.OnClickListener onclick) {
        if (rsc != -1) {
            img_icon.setImageResource(rsc);
        }
        img_icon.setOnClickListener(onclick);
        img_icon.setVisibility(View.VISIBLE);
    }

    /**
     * This and the next four overloads share one pattern: a -1 or null image keeps the current
     * one, and the listener is set as given.
     */
    public void setMenuImgOnclick(int rsc, final View.OnClickListener onclick) {
        if (rsc != -1) {
            img_menu.setImageResource(rsc);
        }
        img_menu.setOnClickListener(onclick);
        img_menu.setVisibility(View.VISIBLE);
    }

    public void setMenuImgOnclick(Bitmap bitmap, final View.OnClickListener onclick) {
        if (bitmap != null) {
            img_menu.setImageBitmap(bitmap);
        }
        img_menu.setOnClickListener(onclick);
        img_menu.setVisibility(View.VISIBLE);
    }

    public void setMenuImgOnclick(Drawable drawable, final View.OnClickListener onclick) {
        if (drawable != null) {
            img_menu.setImageDrawable(drawable);
        }
        img_menu.setOnClickListener(onclick);
        img_menu.setVisibility(View.VISIBLE);
    }


    public void setMenuImg2Onclick(int rsc, final View.OnClickListener onclick) {
        if (rsc != -1) {
            img_menu2.setImageResource(rsc);
        }
        img_menu2.setOnClickListener(onclick);
        img_menu2.setVisibility(View.VISIBLE);
    }

    public void setMenuImg2Onclick(Bitmap bitmap, final View.OnClickListener onclick) {
        if (bitmap != null) {
            img_menu2.setImageBitmap(bitmap);
        }
        img_menu2.setOnClickListener(onclick);
        img_menu2.setVisibility(View.VISIBLE);
    }

    /**
     * A null listener keeps whatever listener is already set; the text and visibility are always
     * updated.
     */
    public void setMenu2Onclick(String menuname, final View.OnClickListener onclick) {
        if (onclick != null) {
            tv_menu2.setOnClickListener(onclick);
        }
        tv_menu2.setVisibility(View.VISIBLE);
        tv_menu2.setText(menuname);
    }

    public void setMenuOnclick(int stringres, final View.OnClickListener onclick) {
        if (onclick != null) {
            tv_menu.setOnClickListener(onclick);
        }
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText(stringres);
    }

    public void setMenuOnclick(String menuName, final View.OnClickListener onclick) {
        if (onclick != null) {
            tv_menu.setOnClickListener(onclick);
        }
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText(menuName);

    }

    /**
     * The null check covers only the listener; -1 as textColor keeps the current color, and the
     * box is always shown with boxName.
     */
    public void setCheckboxOnclick(String boxName, int textColor, final CompoundButton.OnCheckedChangeListener onCheckedChange) {
        if (checkbox != null) {
            checkbox.setOnCheckedChangeListener(onCheckedChange);
        }
        if (textColor != -1) {
            checkbox.setTextColor(textColor);
        }
        checkbox.setVisibility(View.VISIBLE);
        checkbox.setText(boxName);

    }

    /**
     * Uses a plain click listener instead of a checked-change listener, so it fires on taps only,
     * not on programmatic setChecked calls.
     */
    public void setCheckboxOnclick(String boxName, int textColor, final View.OnClickListener onCheckedChange) {
        if (checkbox != null) {
            checkbox.setOnClickListener(onCheckedChange);
        }
        if (textColor != -1) {
            checkbox.setTextColor(textColor);
        }
        checkbox.setVisibility(View.VISIBLE);
        checkbox.setText(boxName);
    }


    public void setCheckboxOnclick(int stringRes, int textColor, final View.OnClickListener onCheckedChange) {
        if (checkbox != null) {
            checkbox.setOnClickListener(onCheckedChange);
        }
        if (textColor != -1) {
            checkbox.setTextColor(textColor);
        }
        checkbox.setVisibility(View.VISIBLE);
        checkbox.setText(getString(stringRes));
    }

    /**
     * INVISIBLE keeps the view's space in the layout; a null view is ignored.
     */
    public void setMenuVisibility(View img_menu, boolean visibility) {
        if (img_menu == null) return;
        img_menu.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setStatus(String string, IReloading iReloading) {//设置状态
        if (string != null && !string.isEmpty()) {
            if (string.equals("网络连接失败,请检查网络")) {
                loading.setStatus(LoadingLayout.No_Network);
            } else {
                loading.setErrorText(string);
                loading.setStatus(LoadingLayout.Error);
            }
            loading.setOnReloadListener(v -> {
                loading.setStatus(LoadingLayout.Loading);
                if (iReloading != null) iReloading.onReloading();
            });
        } else {
            loading.setStatus(LoadingLayout.Success);
        }
    }

    /***
     * 关闭输入法
     */
    public void closeKeyBoard(TextView tv) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(tv.getWindowToken(), 0);
    }

    /*
     * 监听键盘弹出情况：键盘弹起时按被遮挡的高度给内容区域加底部padding，把布局整体往上推；
     * 键盘收起时再把padding恢复为0
     */
    public void setKeyBoardTop() {
        // Adds a new listener on every call, and nothing here removes it. The left, top and right
        // padding are forced to 0.
        View currentContainer;
        final View decorView = getWindow().getDecorView();
        currentContainer = findViewById(android.R.id.content);
        final View finalCurrentContainer = currentContainer;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            Resources res = decorView.getContext().getResources();
            int screenHeight = res.getDisplayMetrics().heightPixels;
            // For a screen height of 1920 with a visible frame bottom of 1100, the keyboard covers
            // 820 px, so the bottom padding becomes 820; when the keyboard closes, the bottom is
            // 1920 and the padding goes back to 0. The padding is written only when it changes,
            // which avoids extra layout passes.
            int heightDifference = screenHeight - r.bottom;
            if (heightDifference != 0) {
                if (finalCurrentContainer.getPaddingBottom() != heightDifference) {
                    finalCurrentContainer.setPadding(0, 0, 0, heightDifference);
                }
            } else {
                if (finalCurrentContainer.getPaddingBottom() != 0) {
                    finalCurrentContainer.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void setStatusOK() {
        loading.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setStatusLoading() {
        if (loading != null)
            loading.setStatus(LoadingLayout.Loading);
    }

    @Override
    public boolean isLoadingcompleted() {
        // With no loading layout there is nothing to wait for, so the screen counts as completed.
        if (loading == null) return true;
        return loading.getStatus() == LoadingLayout.Success;
    }


    /**
     * 初始化NFC
     */
    private void initNFC() {
        // SINGLE_TOP makes a tag scan reach the running instance through onNewIntent instead of
        // starting a new copy of this class.
        nfcPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent
                .FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        ndef.addCategory(Intent.CATEGORY_DEFAULT);
    }

    /**
     * With null filters and tech lists, every tag scanned while this activity is in front is sent
     * to it.
     */
    private void startNFC_Listener() {
        //当前应用的Activity处于前台时，该Activity优先处理该NFC扫描。
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
    }

    /**
     * 关闭应用NFC识别
     */
    private void stopNFC_Listener() {
        // Requires the same conditions that let the listener start, plus an enabled adapter.
        if (NfcUtils.isNFC && nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Tags scanned while the screen is in front arrive here. setIntent is not called, so the
        // check in onResume sees only the launch intent.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()))
            NfcUtils.readAuto(intent);
        super.onNewIntent(intent);
    }
}

/*
 * Main screen after login: a three-page ViewPager kept in step with a RadioGroup, plus the glue
 * for a Bluetooth card reader, NFC tags and background sync. onCreate builds the pages, registers
 * one BTCallBack with BleHelper and, when the saved user has a card MAC, asks for location
 * permission and connects. The callback turns reader events into dialogs, snackbars, server
 * uploads and database inserts, and records are then pushed on by NetIntentService. The
 * layoutinit, uploadCardInfo and otaupdate fields carry state between lifecycle methods and
 * callback events. onDestroy undoes what onCreate set up: the callback, the screen-on receiver,
 * pending handler posts and the BLE connection unless the user logged out.
 */
package com.solvera.ui;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.bean.BLEDevice;
import com.drasano.bluetoothlibrary.bean.BTBean;
import com.drasano.bluetoothlibrary.itf.BTCallBack;
import com.drasano.bluetoothlibrary.util.BleUtils;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyFragmentAdapter;
import com.solvera.bean.Version;
import com.solvera.bean.patrol.CardBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.db.greendao.DBObservableOnSubscribe;
import com.solvera.db.greendao.DbUtils;
import com.solvera.model.AppModel;
import com.solvera.model.CacheModel;
import com.solvera.model.RxModel;
import com.solvera.model.recode.UploadCardMode;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DbObserver;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.net.util.ProgressUtils;
import com.solvera.receiver.BootCompleteReceiver;
import com.solvera.service.NetIntentService;
import com.solvera.ui.home.MessageListActivity;
import com.solvera.ui.home.MyFragment;
import com.solvera.ui.home.WorkbenchFragment;
import com.solvera.ui.home.device.OTAUpdate;
import com.solvera.ui.home.operation.OperationMonitoringFragment;
import com.solvera.ui.login.LoginActivity;
import com.solvera.ui.login.UpdataPassActivity;
import com.solvera.ui.workbench.polling.local.MyCardInfoActivity;
import com.solvera.utils.LocationUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.NfcUtils;
import com.solvera.utils.TimeUtil;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity host whose RxLifecycle base lets requests passed MainActivity.this be tied to its
 * lifecycle.
 */
public class MainActivity extends RxFragmentActivity {


    RadioGroup mRadioGroup;
    RadioButton radio0, radio1, radio2;
    ViewPager mViewPager;
    /**
     * Page list read by the adapter's getCount and getItem; index 0..2 matches radio0..radio2, and
     * onActivityResult may replace the whole list.
     */
    public List<Fragment> mUserFragments;

    private AppModel appmodel;
    private MyFragmentAdapter adapter;
    private ProgressUtils dialog;
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    /**
     * Set by Exit just before finish so onDestroy skips the BLE disconnect on that path.
     */
    private boolean isExit;
    /**
     * True only between onResume and onPause; offline-progress snackbars are dropped while false.
     */
    private boolean layoutinit = false;
    private OTAUpdate otaupdate;
    private BootCompleteReceiver screenReceiver;

    /**
     * One-shot flag: set when the reader reports a version, cleared after the next battery report
     * is uploaded, so only one upload follows each version report.
     */
    private boolean uploadCardInfo;
    private UploadCardMode uploadCardMode;
    /**
     * Holds the delayed password-hint dialog; onDestroy clears its queue so the dialog never shows
     * after the activity is gone.
     */
    private final Handler passHintHandler = new Handler();
    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so the activity, its BLE
        // callback and connection stay alive; with false this only works when this activity is the
        // task root.
        this.moveTaskToBack(false);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state must happen before super.onCreate, which would
        // otherwise restore old fragment instances alongside the fresh ones initView creates.
        if (savedInstanceState != null) {  //避免APP异常时保存内存导致绘制页面异常。
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        super.onCreate(savedInstanceState);
        // Must run before setContentView because requestWindowFeature throws once content has been
        // added.
        initialize();
        setContentView(R.layout.main_content_layout);
        ButterKnife.bind(this);
        initView();
        appmodel = AppModel.getInstash();
        appmodel.checkUpdate(mViewPager, false);
        uploadCardMode=new UploadCardMode();
        if (NfcUtils.isNFC) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (nfcAdapter != null) {
                initNFC();
            }
        }
        appmodel.positionInit();
        // Kept in a field so onDestroy can unregister the same instance.
        registerReceiver(screenReceiver = new BootCompleteReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
        callBack = new BTCallBack() {
            // Each dialog is kept so a newer one of the same kind can close the previous one.
            private MaterialDialog otaErrorDialog, totalDialog;

            private void dismiss() {
                if (totalDialog != null) {
                    totalDialog.dismiss();
                }
            }

            @Override
            public void onConnected(boolean connted) {
                // On disconnect, any offline-data prompt and snackbar are closed because their
                // action needs the link.
                if (!connted) {
                    dismiss();
                    SnackbarManager.dismiss();
                }
            }

            @Override
            public void onVersion(String version) {
                // Skipped while BleHelper reports an offline update; a firmware check runs only
                // when no app update is pending and the device type is CAIJIKA.
                if (!BleHelper.getInstance().isOffUpdate() && version != null) {
                    uploadCardInfo=true;
                    otaupdate = OTAUpdate.getInstance();
                    if (!appmodel.isAPPupdate() && BleHelper.getInstance().getDevice().getDevType() == BLEDevice.DeviceType.CAIJIKA) {
                        findVersion();
                    }
                }
            }

            @Override
            public void onElectric(int electric,long charge,boolean ischarge) {


                // Runs only once per version report; the flag is cleared after the request is
                // sent, not after it succeeds.
                if (!uploadCardInfo)return;
                // A charge value of 0 or less is sent as null; otherwise it is formatted as a
                // date-time string.
                RxModel.Http(MainActivity.this, IdeaApi.getApiService().addCardPwVersionMessage(
                        electric
                        , charge <= 0 ? null : TimeUtil.Long2StrFormat(charge, "yyyy-MM-dd HH:mm:ss")
                        , BleHelper.getInstance().getDevice().getMac(), BleHelper.getInstance().getVersion()), new DefaultObserver<BaseResponse<String>>(new Config().setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }
                });
                uploadCardInfo=false;
            }

            @Override
            public void onPunch(BTBean btBean) {
                // Punches are ignored while BleHelper's not-update flag is set; onResume clears
                // it.
                if (BleHelper.getInstance().isNotUpdate()) return;
                uploadCardMode.saveCard(btBean.getMac(),btBean.getTime());
            }

            @Override
            public void onOffData(int num) {
                // Skipped during a firmware update; the 1 s delay is posted on the pager's
                // handler, and any earlier prompt is closed first so at most one stays open.
                if (!BleHelper.getInstance().isOtaUpdate()) {
                    mViewPager.postDelayed(() -> {
                        dismiss();
                        totalDialog = new MaterialDialog.Builder(MainActivity.this)
                                .title("提示")
                                .content("你的蓝牙采集器有" + num + "条离线数据未同步")
                                .positiveText("立即同步")
                                .negativeText("忽略")
                                .negativeColor(Color.GRAY)
                                .onPositive((dialog, which) -> {
                                    // Checked again at tap time because an update may have started
                                    // while the dialog was open.
                                    if (BleHelper.getInstance().isOtaUpdate()) {
                                        showMsg("请等待固件完成后再试！");
                                        return;
                                    }
                                    BleHelper.getInstance().startOffLineData();
                                    showMsg("正在同步数据，请勿中断蓝牙连接");
                                })
                                .cancelable(false)
                                .show();
                    }, 1000);
                }
            }

            @Override
            public void onOffProgress(int value, int max) {
                if (!layoutinit)return;
                ShowSnackbar("正在读取离线数据：" + value + "/" + max, false);
            }

            // Cache state is read once here so every record in the batch gets the same value, e.g.
            // three records all saved with state 2.
            @Override
            public void onOffComplete(List<BTBean> list) {
                ShowSnackbar("离线数据读取完成,正在保存...", false);
                int cachestate=CacheModel.getInstash().getCardState();
                DbUtils.DB(MainActivity.this,new DBObservableOnSubscribe<List<CardBean>>() {
                    @Override
                    public void onAction(ObservableEmitter<List<CardBean>> e) {
                            // Each BTBean becomes a CardBean with its MAC, time, the batch cache
                            // state and the BleUtils.isJIZHAN flag for that MAC.
                            List<CardBean> cardBeanList=new ArrayList<>();
                            for (BTBean btBean : list){
                                cardBeanList.add(new CardBean(btBean.getMac(),btBean.getTime(),cachestate,BleUtils.isJIZHAN(btBean.getMac())));
                            }
                        DbUtils.getInstance().insert(cardBeanList);

                        // Only when the batch state counts as a cache state are the inserted
                        // records matched against the cache.
                        if (CacheModel.getInstash().isCacheState(cachestate))CacheModel.getInstash().match(cardBeanList);

                        e.onNext(cardBeanList);
                    }
                }, new DbObserver<List<CardBean>>() {
                    @Override
                    public void onSuccess(List<CardBean> cardBeanList) {
                        ShowSnackbar("离线数据读取完成", true);
                        // Once saved, the sync service is started so the new rows can go to the
                        // server.
                        NetIntentService.startService(MainActivity.this);
                    }
                });
            }

            @Override
            public void onOTAProgress(int current, int maxDataLen, int progress) {
                // Relies on otaupdate having been assigned in onVersion before any progress
                // arrives.
                otaupdate.setProgress(MainActivity.this, current, maxDataLen, progress);
            }

            @Override
            public void onOTASuccess() {
                new MaterialDialog.Builder(MainActivity.this).content("蓝牙固件升级完成").positiveText(R.string.confirm).show();
            }

            @Override
            public void onOTAFail(String info) {
                // An older failure dialog is closed so only the latest error stays on screen.
                if (otaErrorDialog != null) {
                    otaErrorDialog.dismiss();
                    otaErrorDialog = null;
                }
                otaErrorDialog = new MaterialDialog.Builder(MainActivity.this).content("蓝牙固件升级失败：" + info).positiveText(R.string.confirm).show();
            }

            @Override
            public void onOTAComplete() {
                otaupdate.dismiss();
            }
        };
        // Registered once per activity and removed in onDestroy with the same reference.
        BleHelper.getInstance().addCallBack(callBack);

        if (NfcUtils.isNFC) {
            // Records handed over in the launch intent are replayed one by one through
            // BleHelper.onPunch, after the callback above is registered.
            ArrayList<BTBean> btBeans = getIntent().getParcelableArrayListExtra("nfc_data");
            if (btBeans != null)
                for (BTBean btBean : btBeans) {
                    BleHelper.getInstance().onPunch(btBean);
                }
        }

        NetIntentService.startService(this);

        String mac = UserSharePrefences.getInstash(this).getUser().getCard_mac();
        // Connecting needs a stored, non-empty card MAC and granted location permission; on
        // Android 6+ with location services off, GPS settings open and no connect is tried on this
        // call.
        if (mac != null && !mac.isEmpty())
            MyPermissionUtils.request(mViewPager, permissions -> {
                if (!LocationUtils.isLocationEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LocationUtils.openGpsSettings();
                } else BleHelper.getInstance().connect(MainActivity.this, mac);
            }, new String[]{Manifest.permission_group.LOCATION});
    }

    private void initView() {
        // Only queues a delayed dialog, so it can run before the pages exist.
        showPassHintDialog();
        setOnclickListner();
        mUserFragments = new ArrayList<>();
        mUserFragments.add(new OperationMonitoringFragment());
        mUserFragments.add(new WorkbenchFragment());
        mUserFragments.add(new MyFragment());
        adapter = new MyFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mUserFragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return mUserFragments.get(i);
            }
        };
        mViewPager.setAdapter(adapter);
        // Limit 2 with three pages keeps every page attached while any one is shown.
        mViewPager.setOffscreenPageLimit(2);
        // A true "msg" extra, as set by PopupPushActivity, opens the message list on top.
        boolean msg = getIntent().getBooleanExtra("msg", false);
        if (msg) goMessagePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) {
            UpdataUser();
        } else if (requestCode == 509) {
            // Code 509 removes all attached fragments, swaps in new instances and notifies the
            // adapter, whose getCount and getItem read the replaced field.
            clearViewpager();
            mUserFragments = new ArrayList<>();
            mUserFragments.add(new OperationMonitoringFragment());
            mUserFragments.add(new WorkbenchFragment());
            mUserFragments.add(new MyFragment());
            adapter.notifyDataSetChanged();
            appmodel.getGroupPositions();
        } else if (requestCode == 2000) {
            // For 2000, a true "state" extra logs out through Exit; no data or false just
            // finishes.
            if (data != null && data.getBooleanExtra("state", false)) {
                Exit();
            } else {
                finish();
            }
        }
    }

    public ProgressUtils showDilog(String content) {
        // Only the most recent dialog is tracked, so dimissDlialog closes only that one.
        return dialog = new ProgressUtils().show(this, content).setCancelEnable(false);
    }

    public void dimissDlialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tag intents come here while foreground dispatch is on, because the pending intent uses
        // SINGLE_TOP; other intents are checked for the message flag.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            NfcUtils.readAuto(intent);
        } else {
            boolean msg = intent.getBooleanExtra("msg", false);
            if (msg) goMessagePage();
        }
    }

    private void goMessagePage() {
        startActivity(new Intent(this, MessageListActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Departments are reloaded on every resume.
        loadDepartments();
        BleHelper.getInstance().setNotUpdate(false);
        if (NfcUtils.isNFC) {
            // A tag intent that launched the activity is read once; its action is then cleared so
            // later resumes don't read it again.
            if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(getIntent().getAction())) {
                NfcUtils.readAuto(getIntent());
                getIntent().setAction(null);
            }
            startNFC_Listener();
        }
        layoutinit = true;
    }





    private void startNFC_Listener() {
        if (nfcAdapter != null) {
            // Null filters and tech lists make every tag go to this activity while it is in the
            // foreground.
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
        }
    }

    private void stopNFC_Listener() {
        if (nfcAdapter != null) {
            // Dispatch is turned off only when the NFC adapter is enabled.
            if (nfcAdapter.isEnabled()) {
                nfcAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before NFC dispatch stops so progress events that arrive while paused don't
        // raise snackbars.
        layoutinit = false;
        stopNFC_Listener();

    }

    @Override
    protected void onDestroy() {
        passHintHandler.removeCallbacksAndMessages(null);
        dimissDlialog();
        if (appmodel != null) {
            appmodel.dimissDialog();
            appmodel.downloadCancel();
        }

        // Logging out through Exit leaves the BLE link alone; any other destroy disconnects it.
        if (!isExit) {
            BleHelper.getInstance().disconnect(this);
        }
        if (otaupdate != null) otaupdate.stop();
        BleHelper.getInstance().remoCallBack(callBack);
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    private void initialize() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent so content can draw under it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }


    /**
     * @param keyword 关键词
     */
    public void ShowSnackbar(final String keyword, boolean isfinish) {
        // Shows for 5000 ms; with isfinish true a "view" action closes it and opens
        // MyCardInfoActivity in a new task.
        Snackbar snackbar = Snackbar.with(this) // context
                .text(keyword) // text to display
                .duration(5000);
        if (isfinish) {
            snackbar.actionLabel("查看")
                    .actionColor(ContextCompat.getColor(this, R.color.blue_color))
                    .actionListener(snackbar1 -> {
                        snackbar1.dismiss();
                        SnackbarManager.dismiss();
                        startActivity(new Intent(MainActivity.this, MyCardInfoActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    });
        }
        SnackbarManager.show(snackbar);
    }

    private void clearViewpager() {
        // Removes every fragment the manager holds, not only pager pages; the commit runs later,
        // not at once.
        if (mViewPager.getAdapter() != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) {
                ft.remove(f);
            }
            ft.commit();
        }
    }

    public void Exit() {
        // Set before finish so onDestroy sees it and keeps the BLE connection.
        isExit = true;
        App.getInstance().Exit();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    protected void setOnclickListner() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {


            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Page index 0..2 maps to radio0..radio2; other indexes change nothing.
                switch (arg0) {
                    case 0:
                        mRadioGroup.check(R.id.radio0);
                        break;
                    case 1:
                        mRadioGroup.check(R.id.radio1);
                        break;
                    case 2:
                        mRadioGroup.check(R.id.radio2);
                        break;
                }
            }
        });

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Reverse mapping: a checked radio selects its page, keeping both controls in step.
            switch (checkedId) {
                case R.id.radio0:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.radio1:

                    mViewPager.setCurrentItem(1);
                    break;
                case R.id.radio2:
                    mViewPager.setCurrentItem(2);
                    break;
            }
        });
    }

    private void showPassHintDialog() {
        UserBean userBean = UserSharePrefences.getInstash(this).getUser();
        // Only for users with no password: after 10 s a non-cancelable dialog opens the password
        // screen, passing the phone and pass=true.
        if (userBean.isNotPwd()) {
            passHintHandler.postDelayed(() -> new MaterialDialog.Builder(MainActivity.this)
                    .title("安全提示")
                    .content("为保障您的账户安全,请尽快设置密码")
                    .cancelable(false)
                    .positiveText(getString(R.string.confirm))
                    .positiveColor(ContextCompat.getColor(MainActivity.this, R.color.blue_new))
                    .onPositive((dialog1, which) -> startActivity(new Intent(this, UpdataPassActivity.class).putExtra("phone", userBean.getUser_phone()).putExtra("pass", true)))
                    .show(), 10000);
        }
    }

    @Override
    public Resources getResources() {
        // Resets the configuration on each call, e.g. fontScale back to 1.0, so the system font
        // size does not scale this activity's text.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    private void initNFC() {
        // Tags are delivered to this same activity with SINGLE_TOP, so a running instance gets
        // them in onNewIntent instead of a new instance starting.
        nfcPendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        ndef.addCategory(Intent.CATEGORY_DEFAULT);
    }

    private void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Created in onCreate and used again in onDestroy to unregister.
     */
    private BTCallBack callBack;

    private void findVersion() {
        RxModel.Http(this, IdeaApi.getApiService().checkDeviceVersion(), new DefaultObserver<BaseResponse<Version>>() {
            @Override
            public void onSuccess(BaseResponse<Version> versionBaseResponse) {
                // Firmware update starts only when BleHelper judges the server version an update;
                // otaupdate must already be set by onVersion.
                if (BleHelper.getInstance().isUpdateVersion(versionBaseResponse.getData1().getVersion())) {
                    otaupdate.init(versionBaseResponse.getData1().getVersion());
                    otaupdate.otaStart(mViewPager, versionBaseResponse.getData1());
                }
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void UpdataUser() {
        final UserBean user = UserSharePrefences.getInstash(this).getUser();
        // Copies the server's profile fields into the stored user and saves it; account is taken
        // from the phone number.
        RxModel.Http(IdeaApi.getApiService().selUserOnly(user.getUser_id()), new DefaultObserver<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBean> response) {
                user.setAccount(response.getData1().getUser_phone());
                user.setLogin_name(response.getData1().getLogin_name());
                user.setUser_name(response.getData1().getUser_name());
                user.setUser_phone(response.getData1().getUser_phone());
                user.setUser_place(response.getData1().getUser_place());
                user.setHead_picture(response.getData1().getHead_picture());
                UserSharePrefences.getInstash(MainActivity.this).saveUser(user);
            }
        });
    }

    /**
     * 重新加载部门数据
     */
    private void loadDepartments() {
        // Server order is kept; only children of the first root that equal a saved tree stay. E.g.
        // children [A,B,C] and saved [B,X] give [B]; saved [X] matches nothing, so all of [A,B,C]
        // are used. The response must hold at least one root.
        RxModel.Http(MainActivity.this, IdeaApi.getApiService().selOrganizeTree(App.getInstance().getOrganizeID()), new DefaultObserver<BaseResponse<List<OrganizeTree>>>() {
            @Override
            public void onSuccess(BaseResponse<List<OrganizeTree>> response) throws Exception {
                List<OrganizeTree> trees = App.getInstance().getTrees();
                List<OrganizeTree> list =new ArrayList<>();
                for (OrganizeTree organizeTree : response.getData1().get(0).getChildren()) {
                    for (OrganizeTree tree : trees) {
                        if (organizeTree.equals(tree)) {
                            list.add(organizeTree);
                            break;
                        }
                    }
                }
                App.getInstance().setOrganizeTrees(list.isEmpty() ? response.getData1().get(0).getChildren() : list);
            }
        });

    }


}

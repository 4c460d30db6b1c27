/*
 * Application subclass that sets up process-wide services at startup and serves as a global access
 * point for login and project data. onCreate stores the single instance for getInstance, then
 * initialises the HTTP client, toasts, push registration, the BLE helper, lifecycle tracking and
 * several UI libraries. Most getters read the saved user, or re-parse the saved group JSON from
 * UserSharePrefences, on every call, so getCurrentProject and everything built on it reflect
 * whatever was last saved. A lifecycle callback counts started activities to detect switches to
 * and from the background, and on return it restarts the network service and may wake the
 * Bluetooth service.
 */
package com.solvera;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Gravity;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.goyourfly.multi_picture.MultiPictureView;
import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.BluetoothLeService;
import com.solvera.bean.config.projectBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.model.login.LoginModel;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.model.share.ShareModu;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.service.NetIntentService;
import com.solvera.utils.NfcUtils;
import com.solvera.utils.image.MediaLoader;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.weavey.loading.lib.LoadingLayout;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

public class App extends Application {

    /**
     * Raw monitoring URL. Null means unset, and getMontionUrl turns null into an empty string.
     */
    private String montionUrl;

    /**
     * Set when the started-activity count drops to zero. onActivityStarted checks it so back2App
     * runs once when the app comes back.
     */
    private boolean isRunInBackground;
    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static App instance;

    private OkHttpClient mOkHttpClient;

    /**
     * Number of activities currently between onStart and onStop. Zero means no activity is
     * visible.
     */
    private int appCount;

    /**
     * Tree list set by callers. getOrganizeTrees serves null as an empty list.
     */
    private List<OrganizeTree> organizeTrees;

    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared at startup so isRuning goes on to inspect the task list.
        exit = false;
        // Stored before the init calls so getInstance works in any code they trigger, such as
        // back2App.
        instance = this;

        initOkhttp();
        initToast();
        initCloudChannel();

        BleHelper.initialize();
        // Must run in onCreate so that the first activity start is counted.
        initBackgroundCallBack();
        ZXingLibrary.initDisplayOpinion(this);
        initMobclickAgent();
        initSelectImage();
        initMultiPictureView();
        initLoadingView();
        initNFC();

    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, which resets the resources'
        // configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup forces the configuration back to defaults when fontScale is not 1,
        // so system font-size settings do not resize the app's text. setToDefaults resets every
        // field of newConfig, not only fontScale, before it is applied.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    private void initNFC() {
        NfcUtils.initialize();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Departments come from the current project, so they follow whichever saved project is
     * selected.
     */
    public List<projectBean> getDepartmentList() {
        return getCurrentProject().getOgzs();
    }

    public List<OrganizeTree> getOrganizeTrees() {
        // The empty list for null is a new object each time, so anything added to it is not kept.
        if (null == organizeTrees)
            return new ArrayList<>();
        return organizeTrees;
    }

    public void setOrganizeTrees(List<OrganizeTree> organizeTrees) {
        this.organizeTrees = organizeTrees;
    }

    /**
     * Project getters like this one re-parse the saved group JSON through getCurrentProject. With
     * no saved projects, they read from a fresh projectBean.
     */
    public int getProjectID() {
        return getCurrentProject().getProject_id();
    }

    public String getProject_name() {
        return getCurrentProject().getProject_name();
    }

    /**
     * User getters like this one call getUser() on the preferences instance with no null check on
     * the result.
     */
    public boolean isSelf(int user_id) {
        return UserSharePrefences.getInstash(this).getUser().getUser_id()
                == user_id;
    }

    public boolean isRole(int role_id) {
        return UserSharePrefences.getInstash(this).getUser().getRole_id()
                == role_id;
    }

    public UserBean getUser_2() {
        return UserSharePrefences.getInstash(this).getUser();
    }

    public int getUserID() {
        return UserSharePrefences.getInstash(this).getUser().getUser_id();
    }

    public int getUserOgzID() {
        return UserSharePrefences.getInstash(this).getUser().getOgz_id();
    }


    public String getTOKEN() {
        return UserSharePrefences.getInstash(this).getUser().getToken();
    }

    public String getUserName() {
        return UserSharePrefences.getInstash(this).getUser().getUser_name();
    }

    public int getRoleID() {
        return UserSharePrefences.getInstash(this).getUser().getRole_id();
    }

    public String getRoleName(){
        return UserSharePrefences.getInstash(this).getUser().getRole_name();
    }

    public int getCompanyID(){
        return UserSharePrefences.getInstash(this).getUser().getCompany_id();
    }

    public int getCompanyOGZID() {
        return getCurrentProject().getCom_organize_id();
    }

    public int getOrganizeID(){
        return getCurrentProject().getOrganize_id();
    }

    public String getOrganizeIDs(){
        // Joins the organize IDs of all saved projects with commas and no trailing comma. For
        // example, IDs 3, 7 and 9 give "3,7,9", and no projects give "".
        StringBuilder stringBuilder = new StringBuilder();
        List<projectBean> groupList = getProjects();
        for(int i=0;i<groupList.size();i++){
            stringBuilder.append(groupList.get(i).getOrganize_id());
            if(i < (groupList.size()-1)) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public String getCompanyOGZIDs() {
        // Joins organize IDs only for projects whose company_id equals the user's, adding a comma
        // before each item after the first. For example, (company 1, org 4), (2, 5), (1, 6) with
        // user company 1 give "4,6". getCompanyID re-reads preferences on each loop step.
        StringBuilder stringBuilder = new StringBuilder();
        List<projectBean> groupList = getProjects();

        for(projectBean projectBean : groupList){
            if(projectBean.getCompany_id() == getCompanyID()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(projectBean.getOrganize_id());
            }
        }
        return stringBuilder.toString();
    }

    public String getProjectName(){
        // Falls back to a fixed label when the name is empty. getCurrentProject runs twice here,
        // so the JSON is parsed twice.
        return getCurrentProject().getProject_name().isEmpty()? "未设置项目":getCurrentProject().getProject_name();
    }

    public void setMontionUrl(String montionUrl) {
        this.montionUrl = montionUrl;
    }

    public String getMontionUrl() {
        // Null gives "". Otherwise the URL goes through ParseURL twice, and the second pass works
        // on the output of the first.
        return montionUrl == null ? "" : MonitoringModel.getInstash().ParseURL(MonitoringModel.getInstash().ParseURL(montionUrl));
    }

    public void clearMontionUrl() {
        montionUrl = null;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    private void initToast() {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);//默认居中
    }

    private void initOkhttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Built with builder defaults. getOkHttpClient hands out this one shared client.
        mOkHttpClient = builder.build();
    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel() {
        // Push setup runs only when Service.isRelease is true. Otherwise no push registration
        // happens.
        if (!Service.isRelease)
            return;

        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The push account is bound only when the saved user ID is positive.
                if (getUserID() > 0)
                    LoginModel.getInstash().bindPushAccount(getUserID());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });
        // Vendor channel registration runs after the main register call. Any exception is caught
        // and printed so startup continues.
        try {
            HuaWeiRegister.register(this);
            MiPushRegister.register(this, "XIAOMI_APP_ID", "XIAOMI_APP_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSelectImage() {
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .setLocale(Locale.CHINESE)
                .build());
    }

    public List<OrganizeTree> getProjectDepartments() {
        return getOrganizeTrees();
    }

    public List<OrganizeTree> getTrees() {
        // Parses the saved tree JSON on every call. A null string gives an empty list.
        String treesJson = UserSharePrefences.getInstash(this).getTreesJson();
        if (treesJson != null) {
            Gson gson = new Gson();
            return gson.fromJson(treesJson, new TypeToken<List<OrganizeTree>>() {
            }.getType());
        }
        return new ArrayList<>();

    }

    public boolean isHeiKaUser() {
        // True when the first saved tree node has id 1. getTrees runs twice, so the JSON is parsed
        // twice.
        return !getTrees().isEmpty() && getTrees().get(0).getId() == 1;
    }

    /**
     * Kept only in memory. Callers set it, and it resets to false with each new process.
     */
    private boolean isHeiKaDepartment;

    public boolean isHeiKaDepartment() {
        return isHeiKaDepartment;
    }

    public void setHeiKaDepartment(boolean heiKaDepartment) {
        isHeiKaDepartment = heiKaDepartment;
    }

    public List<projectBean> getCompanyProjects() {
        // Filters the saved projects to those of the user's company. A null JSON string, a null
        // parse result or an empty list all yield an empty list.
        List<projectBean> projects = new ArrayList<>();
        String groupJson = UserSharePrefences.getInstash(this).getGroupJson();
        List<projectBean> groupList;
        if (groupJson != null) {
            Gson gson = new Gson();
            groupList = gson.fromJson(groupJson, new TypeToken<List<projectBean>>() {
            }.getType());
        } else
            groupList = new ArrayList<>();
        if (groupList == null || groupList.isEmpty()) {
            return projects;
        }

        for (projectBean projectBean : groupList) {
            if (projectBean.getCompany_id() == getCompanyID())
                projects.add(projectBean);
        }
        return projects;
    }
    public List<projectBean> getProjects(){
        // Returns the parsed list as is. Only a null JSON string is mapped to an empty list.
        String groupJson = UserSharePrefences.getInstash(this).getGroupJson();
        if (groupJson != null) {
            Gson gson = new Gson();
            return gson.fromJson(groupJson, new TypeToken<List<projectBean>>() {
            }.getType());
        } else
            return new ArrayList<>();
    }

    public projectBean getCurrentProject() {
        // Returns the first project flagged as selected, else the first saved project, else a new
        // projectBean. For example, [A, B(selected)] gives B, [A, B] gives A, and [] gives a new
        // bean.
        List<projectBean> groupList = getProjects();
        for (projectBean bean : groupList) {
            if (bean.isSelect())
                return bean;
        }

        return groupList.isEmpty() ? new projectBean() : groupList.get(0);
    }

    private void initMultiPictureView() {
        MultiPictureView.setImageLoader((imageView, uri) -> {
            // Only the first call for a given ImageView loads an image. It tags the view with the
            // URI, and later calls see the tag and do nothing.
            if (imageView.getTag(R.id.item_textview) == null) {
                imageView.setTag(R.id.item_textview, uri);
                Glide.with(imageView.getContext())
                        .load(uri)
                        .apply(new RequestOptions()
                                .error(R.drawable.defualt_bg)
                                .placeholder(R.drawable.defualt_bg))
                        .into(imageView);
            }
        });
    }

    private void initLoadingView() {

        // Global defaults for every LoadingLayout: a custom loading page, and texts, images, sizes
        // and colours for the error, empty and no-network states.
        LoadingLayout.getConfig()
                .setLoadingPageLayout(R.layout.loadingview_define_loading_page)
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络")
                .setErrorImage(R.mipmap.error)
                .setEmptyImage(R.mipmap.icon_nodata_new)
                .setNoNetworkImage(R.mipmap.no_network)
                .setAllTipTextColor(R.color.black_shallow_color3)
                .setAllTipTextSize(14)
                .setReloadButtonText("重试")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.black_color)
                .setReloadButtonWidthAndHeight(150, 40)
                .setAllPageBackgroundColor(R.color.white_color);
    }

    private void initMobclickAgent() {

        // Analytics in debug mode, with automatic activity duration tracking off and uncaught
        // exceptions reported.
        MobclickAgent.setDebugMode(true);

        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        MobclickAgent.setCatchUncaughtExceptions(true);

    }

    //判断当前是否为主进程
    public boolean isMainProcess() {
        // True only if a running process entry matches both this PID and the package name, which
        // is the main process's default name.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    private boolean exit;

    public boolean isRuning() {
        // Returns false when exit is set. Otherwise it returns true if any of up to 100 running
        // tasks has this package as its top or base activity.
        if (exit)
            return false;

        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        // getRunningTasks is deprecated, and on newer Android versions it lists only the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100);
        String processInfos = getPackageName();
        for (ActivityManager.RunningTaskInfo info : taskInfoList) {
            if (info.topActivity.getPackageName().equals(processInfos)
                    || info.baseActivity.getPackageName().equals(processInfos)) {
                return true;
            }
        }
        return false;
    }


    private void initShare() {
        ShareModu.platfomTencent("QQ_APP_ID", this);
        ShareModu.initWx("WECHAT_APP_ID", this);
    }

    public void Exit() {
        // Logs out by stopping the network service, disconnecting BLE, clearing login state, the
        // saved password and groups, and cancelling all notifications. No activities are finished
        // here.
        NetIntentService.stopService(this);
        // 停止ble服务
        BleHelper.getInstance().disconnect(this);
        UserSharePrefences.getInstash(this).outLogin();
        UserSharePrefences.getInstash(this).cleaUserPass();
        UserSharePrefences.getInstash(this).cleaUserGroups();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }


    }


    public boolean InspectionGroupisEmpty() {
        // Shows a toast and returns true when no projects are saved.
        List<projectBean> groupList = getProjects();

        if (groupList == null || groupList.isEmpty()) {
            ToastUtils.showShort(R.string.login_not_project);
            return true;
        }
        return false;
    }

    public boolean isEmptyMac() {
        UserSharePrefences instash = UserSharePrefences.getInstash(this);
        boolean notLogin = !instash.loginState();
        boolean macIsEmpty = StringUtils.isEmpty(instash.getUser().getCard_mac());
        // Non-short-circuit OR, so both values are always computed. The result is true if the user
        // is logged out or the card MAC is empty.
        return notLogin | macIsEmpty;
    }

    public String getCarMac() {
        return UserSharePrefences.getInstash(this).getUser().getCard_mac();
    }

    /**
     * 注意，需要在Application的create()方法中调用
     * 让APP可以监听到整个程序前后台的切换
     * 基本原理是，Activity调用onStart()方法时，回调到此处count就会自增，Activity调用onStop()方法时，count就会自减，
     * 那么如果退到后台，count的值就一定为0，依据这个条件来判断前后台即可
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Each start is paired with the decrement in onActivityStopped.
                App.this.appCount++;

                // When coming back from the background, back2App runs once and clears the flag.
                if (isRunInBackground) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                App.this.appCount--;
                // The count reaches zero only when every started activity has stopped. Moving
                // between two activities does not reach zero, because the next one starts before
                // the previous one stops.
                if (App.this.appCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void back2App(Activity activity) {
        // The flag is cleared before the login check, so a return while logged out still counts as
        // foreground.
        isRunInBackground = false;
        if (!UserSharePrefences.getInstash(this).loginState())
            return;
        NetIntentService.startService(this);
        // Wakes the BLE service only if it is not already running and the user is logged in with a
        // saved card MAC.
        if (!ServiceUtils.isServiceRunning(BluetoothLeService.class)) {
            if (!getInstance().isEmptyMac()) {
                BleHelper.getInstance().WakeUpService(this, getInstance().getCarMac());
            }
        }

    }

    private void leaveApp(Activity activity) {
        isRunInBackground = true;
    }
}

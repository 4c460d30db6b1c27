/*
 * Finishes a login and manages the push account binding. onLoginSuccess saves the user on an io
 * thread when asked, then update pushes permissions, the selected project and JSON copies of
 * trees, projects and permissions into shared preferences before marking the user as logged in.
 * The caller's Action runs on the main thread once that work completes. Push binding and unbinding
 * go through the Alibaba Cloud push service and do nothing unless Service.isRelease is set.
 */
package com.solvera.model.login;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.solvera.App;
import com.solvera.Service;
import com.solvera.bean.config.Login;
import com.solvera.bean.config.projectBean;
import com.solvera.model.PermissionModel;
import com.solvera.model.user.UserSharePrefences;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {
    private static LoginModel model;
    private static final String TAG = "aliyunPush";

    public static LoginModel getInstash() {
        if (model == null)
            model = new LoginModel();
        return model;
    }


    /**
     * Does nothing unless this is a release build; otherwise it binds the push account under the
     * user id as a string, and both callbacks only log.
     */
    public void bindPushAccount(final int user_id) {
        if(!Service.isRelease){
            return;
        }
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.bindAccount(String.valueOf(user_id), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "bindAccount Success user_id = " + user_id);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "bindAccount Failed\ns\ns1");
            }
        });

    }

    /**
     * When isNeedClear is true, shown notifications are cleared before the unbind request is sent;
     * the result is only logged.
     */
    public void unbindAccount(boolean isNeedClear) {
        if(!Service.isRelease){
            return;
        }
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (isNeedClear)
            pushService.clearNotifications();

        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "unbindAccount Success");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "unbindAccount Failed\ns\ns1");
            }
        });
    }

    /**
     * The map step runs on Schedulers.io and the observer callbacks run on the main thread.
     * onSubscribe is called when subscribe is invoked, before the io work, so push binding starts
     * before the user data is saved.
     */
    public void onLoginSuccess(boolean isRemenberPw, boolean regist_push, Login login, String mobile, String password
            , Action onSuccess) {
        Observable.just(login).map(new Function<Login, Login>() {
            @Override
            public Login apply(Login user) throws Exception {
                // Only when remembering the password are the mobile and password written into the
                // user object and the user saved to preferences.
                if (isRemenberPw) {
                    user.getUser().setAccount(mobile);
                    user.getUser().setAccountPass(password);
                    UserSharePrefences.getInstash(App.getInstance()).saveUser(user.getUser());
                }
                // Uses the outer login, which is the same object as user because the stream starts
                // from Observable.just(login).
                update(login);
                return user;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (regist_push)
                            bindPushAccount(login.getUser().getUser_id());
                    }

                    @Override
                    public void onNext(Login login) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown in the map step ends up here, and onSuccess is then
                        // not run.
                        ToastUtils.showLong("初始化失败");
                    }

                    @Override
                    public void onComplete() {
                        // Exceptions from the caller's Action are printed and swallowed, so they
                        // never reach the stream.
                        try{
                            if (onSuccess != null)
                                onSuccess.run();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The department flag reads company_id before ProjectSorting overwrites it, so it reflects the
     * company id returned with the login; for example company_id 1 sets the flag to true.
     */
    private void update(Login login) {
        App.getInstance().setHeiKaDepartment(login.getUser().getCompany_id() == 1);
        PermissionModel.getInstash().list2Map(login.getPermissions());
        ProjectSorting(login, login.getUser().getLast_project());
        UserSharePrefences.getInstash(App.getInstance()).setTreesJson(new Gson().toJson(login.getTrees()));
        UserSharePrefences.getInstash(App.getInstance()).setGroupJson(new Gson().toJson(login.getProjects()));
        UserSharePrefences.getInstash(App.getInstance()).setPermissionJson(new Gson().toJson(login.getPermissions()));
        // Marks the login in preferences only after every JSON copy has been stored.
        UserSharePrefences.getInstash(App.getInstance()).login();
    }

    /**
     * Marks the project whose id equals project_id as selected and copies its company id onto the
     * user; with last project 12 and projects 5 and 12, project 12 is chosen. With no match, such
     * as 99, the first project is chosen; a null or empty list leaves everything unchanged.
     */
    private void ProjectSorting(Login login, int project_id) {
        if (login.getProjects() == null)
            return;
        for (projectBean project : login.getProjects()) {
            if (project.getProject_id() == project_id) {
                project.setSelect(true);
                login.getUser().setCompany_id(project.getCompany_id());
                return;
            }
        }
        if (!login.getProjects().isEmpty()) {
            login.getProjects().get(0).setSelect(true);
            login.getUser().setCompany_id(login.getProjects().get(0).getCompany_id());
        }
    }

}

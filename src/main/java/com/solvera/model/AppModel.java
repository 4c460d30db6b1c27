/*
 * Process-wide singleton for app-level tasks. It checks the server for a newer build, downloads
 * and installs it, and syncs patrol positions between the server, the local greenDAO database and
 * PointProvider. It also clears cached data, prompts for password changes and manages a shared
 * progress dialog. The update path runs from checkUpdate to either a direct download for forced
 * versions or the updataAPK confirmation dialog, then to download, whose callbacks drive apkDalog
 * and a notification. The fields hold the dialogs and download currently in use, so later calls
 * replace or dismiss what earlier calls created.
 */
package com.solvera.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.bean.Version;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.address.AddressBeanDao;
import com.solvera.bean.patrol.CardBean;
import com.solvera.bean.patrol.CardBeanDao;
import com.solvera.bean.user.UserBean;
import com.solvera.db.greendao.DBObservableOnSubscribe;
import com.solvera.db.greendao.DbUtils;
import com.solvera.model.update.UpdateNotify;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DbObserver;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.net.download.DownloadUtil;
import com.solvera.ui.MainActivity;
import com.solvera.ui.home.SettingsActivity;
import com.solvera.ui.login.UpdataPassActivity;
import com.solvera.utils.Contact;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.PointProvider;
import com.solvera.utils.resources.BitmapUtils;
import com.solvera.view.CustomDialogs;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppModel {
    /**
     * Lazily created in getInstash; all callers share this one instance and its dialog and
     * download fields.
     */
    private static AppModel model;
    /**
     * Progress dialog of a download started with isShow true; isAPPupdate reads it, and the
     * download callbacks update and dismiss it.
     */
    private MaterialDialog apkDalog;
    private ProgressDialog dilog;
    /**
     * Handle of the latest download, kept so downloadCancel can stop it before another one starts.
     */
    private DownloadUtil downloadCall;
    private CustomDialogs versiondialog;

    private AppModel() {
    }

    public static AppModel getInstash() {
        if (model == null) {
            model = new AppModel();
        }
        return model;
    }

    /**
     * True only while a download progress dialog exists and is on screen; false before any forced
     * download or once it is dismissed.
     */
    public boolean isAPPupdate() {
        if (this.apkDalog == null || !this.apkDalog.isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * When b is true or the stored password is empty, opens UpdataPassActivity directly with the
     * user's phone; otherwise asks for the current password first.
     */
    public void showUpdataPassDialog(final Context context, boolean b) {
        if (b || App.getInstance().getUser_2().getAccountPass().isEmpty()) {
            context.startActivity(new Intent(context, UpdataPassActivity.class).putExtra("phone", App.getInstance().getUser_2().getUser_phone()));
        } else {
            new MaterialDialog.Builder(context).title(context.getString(R.string.update_pass)).content(context.getString(R.string.password_prompt)).inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD).input("请输入原始密码", "", false, new MaterialDialog.InputCallback() {
                public void onInput(MaterialDialog dialog, CharSequence string) {
                    UserBean user = UserSharePrefences.getInstash(context).getUser();
                    // The typed text must equal the password held in UserSharePrefences exactly; a
                    // mismatch only shows a toast and goes no further.
                    if (string.toString().equals(user.getAccountPass())) {
                        context.startActivity(new Intent(context, UpdataPassActivity.class).putExtra("phone", UserSharePrefences.getInstash(App.getInstance()).getUser().getUser_phone()));
                    } else {
                        ToastUtils.showShort("密码输入错误");
                    }
                }
            }).show();
        }
    }

    /**
     * Fetches the position list with the toast turned off and, on success, replaces the stored
     * positions for the current company and project.
     */
    public void getGroupPositions() {
        RxModel.Http(IdeaApi.getApiService().selPositionCondition(), new DefaultObserver<BaseResponse<List<AddressBean>>>(new Config().setShowToast(false)) {
            public void onSuccess(final BaseResponse<List<AddressBean>> response) {
                // Database writes run on a separate thread rather than inside the response
                // callback.
                new Thread() {
                    public void run() {
                        // setMacFormat is applied to every bean before storing, so the database
                        // and PointProvider both get the formatted value.
                        for (AddressBean bean : response.getData1()) {
                            bean.setMacFormat();
                        }
                        List<AddressBean> beans = ((AddressBeanDao) DbUtils.getInstance().getDao(AddressBean.class)).queryBuilder().where(AddressBeanDao.Properties.Company_id.eq(App.getInstance().getCompanyID())).where(AddressBeanDao.Properties.Project_id.eq(App.getInstance().getProjectID())).list();
                        // Old rows for this company and project are deleted before the new list is
                        // inserted, so the table then holds only the latest server list for that
                        // pair.
                        DbUtils.getInstance().delete(beans);
                        DbUtils.getInstance().insert(response.getData1());
                        PointProvider.savePostions(response.getData1());
                    }
                }.start();
            }
        });
    }

    /**
     * Loads cached positions from the database into PointProvider first, so it has data before the
     * network reply arrives, then calls getGroupPositions to refresh them.
     */
    public void positionInit() {
        new Thread() {
            public void run() {
                PointProvider.initPostions(((AddressBeanDao) DbUtils.getInstance().getDao(AddressBean.class)).queryBuilder().where(AddressBeanDao.Properties.Company_id.eq(App.getInstance().getCompanyID())).where(AddressBeanDao.Properties.Project_id.eq(App.getInstance().getProjectID())).list());
                AppModel.this.getGroupPositions();
            }
        }.start();
    }

    public void dimissDialog() {
        if (this.versiondialog != null && this.versiondialog.isShowing()) {
            this.versiondialog.dismiss();
        }
    }

    /**
     * Requests update info for version code 59; isshow makes the outcome visible even when the
     * server asks for no hint.
     */
    public void checkUpdate(final View view, final boolean isshow) {
        RxModel.Http(IdeaApi.getApiService().selectUpdateinfo(59), new DefaultObserver<BaseResponse<Version>>() {
            public void onSuccess(final BaseResponse<Version> response) {
                // 59 is this build's version code
                if (59 < Integer.parseInt(response.getData1().getVersion())) {
                    // Reached when the returned version parses higher than 59, e.g. "60"; a
                    // non-numeric value makes parseInt throw. A forced version skips the
                    // confirmation dialog and downloads with isShow true as soon as storage
                    // permission is granted.
                    if (response.getData1().isForcedVersion()) {
                        PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
                            public void onGranted(List<String> permissionsGranted) {
                                AppModel.this.download(view.getContext(), com.solvera.Service.URL + "ezx_syset/download?filename=" + ((Version) response.getData1()).getFilename() + "&filepath=" + ((Version) response.getData1()).getPath(), ((Version) response.getData1()).getFilename(), true);
                            }

                            // Without storage permission a forced update cannot go on, so the one
                            // button closes MainActivity or exits SettingsActivity, and the dialog
                            // cannot be cancelled.
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                new MaterialDialog.Builder(view.getContext()).title((CharSequence) "提示").content((CharSequence) "您的版本太旧，为保证程序正常运行，请允许文件读取权限并尽快更新至新版本。").positiveText((CharSequence) "退出").onPositive((MaterialDialog.SingleButtonCallback) (dialog, which) -> {
                                    if (view.getContext() instanceof MainActivity) {
                                        ((MainActivity) view.getContext()).finish();
                                    } else if (view.getContext() instanceof SettingsActivity) {
                                        ((SettingsActivity) view.getContext()).exit();
                                    }
                                }).cancelable(false).show();
                            }
                        }).request();
                    } else if (response.getData1().isHintVersion() | isshow) {
                        // The bitwise | evaluates both flags; the dialog appears when the server
                        // marks a hint version or isshow is true, and nothing happens when both
                        // are false.
                        AppModel.this.updataAPK(view, response.getData1(), response.getData1().getPath(), response.getData1().getFilename());
                    }
                } else if (isshow) {
                    // Reached when the server version is 59 or lower, e.g. "59".
                    ToastUtils.showShort("已经是最新版本了");
                }
            }
        });
    }

    /**
     * Replaces any showing version dialog with a new one describing the build; confirming requests
     * storage permission and downloads with isShow false, so no blocking progress dialog appears.
     */
    private void updataAPK(final View view, Version version, final String path, final String filename) {
        if (this.versiondialog != null && this.versiondialog.isShowing()) {
            this.versiondialog.dismiss();
        }
        // %2s pads each value to a minimum width of two, e.g. a size of 5 prints as " 5M"; longer
        // values print unchanged.
        this.versiondialog = new CustomDialogs.Builder(view.getContext()).setTitle("检测到新版本").setMessage(String.format("软件版本：%2s\n安装包大小：%2sM\n更新时间：%2s\n更新内容：\n%2s", new Object[]{version.getIosversion(), version.getAPKsize(), version.getDate(), version.getTu_data1()})).setPositiveButton("立即更新", (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            MyPermissionUtils.request(view, new MyPermissionUtils.permissionNo() {
                public void noPermission(List<String> mustPermissions) {
                    AppModel.this.download(view.getContext(), com.solvera.Service.URL + "ezx_syset/download?filename=" + filename + "&filepath=" + path, filename, false);
                }
            }, "android.permission-group.STORAGE");
        }).setNegativeButton("下次再说", (dialog, which) -> dialog.dismiss()).create();
        this.versiondialog.show();
    }

    /**
     * Cancels any running download first, then saves the file under Contact.PATH_APK_DOWNLOAD and
     * reports through a notification. isShow adds the blocking progress dialog and closes the
     * hosting activity once the download completes or fails.
     */
    private void download(final Context context, String path, String filename, boolean isShow) {
        downloadCancel();
        final UpdateNotify updateNotify = new UpdateNotify();
        updateNotify.init(context);
        this.downloadCall = new DownloadUtil().download(path, Contact.PATH_APK_DOWNLOAD, filename, new DownloadUtil.DownloadProgress() {
            public void onStart() {
                if (isShow) {
                    // Not cancellable and autoDismiss is off, so it stays until onCompleted or
                    // onFailure dismisses it; its range of 0 to 100 matches the progress value.
                    AppModel.this.apkDalog = new MaterialDialog.Builder(context).title("版本更新").content("正在升级新版本，请稍等...").progress(false, 100, true).progressIndeterminateStyle(true).cancelable(false).autoDismiss(false).show();
                }
                updateNotify.showProgressNotify(filename, "正在下载 0%", 0);
            }

            public void onCompleted(File file) {
                if (AppModel.this.apkDalog != null) {
                    AppModel.this.apkDalog.dismiss();
                }
                // The notification lets the APK be opened later, while the intent below starts the
                // installer right away; FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity
                // context.
                updateNotify.showNotifiOpenAPK(filename + "下载完成", "点击安装", file.getAbsolutePath());
                Intent installAPK = new Intent();
                installAPK.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installAPK.setAction(Intent.ACTION_VIEW);
                BitmapUtils.setApkUri(installAPK, file);
                ActivityUtils.startActivity(installAPK);
                if (isShow && (context instanceof MainActivity)) {
                    ((MainActivity) context).finish();
                } else if (isShow && (context instanceof SettingsActivity)) {
                    ((SettingsActivity) context).exit();
                }
            }

            // progress is a percentage; e.g. 42 moves the dialog bar to 42 and the notification
            // text to 42%.
            public void onProgressChanged(long bytesRead, long contentLength, int progress) {
                if (AppModel.this.apkDalog != null) {
                    AppModel.this.apkDalog.setProgress(progress);
                }
                updateNotify.updateProgressNotify(progress);
                updateNotify.showProgressNotify(filename, "正在下载 " + progress + "%", progress);
            }

            // The dialog is dismissed and a failure notification shown; with isShow the activity
            // is closed, the same as after a completed forced update.
            public void onFailure(Exception e) {
                ToastUtils.showShort("下载失败");
                if (AppModel.this.apkDalog != null) {
                    AppModel.this.apkDalog.dismiss();
                }
                updateNotify.init(context);
                updateNotify.showResult(filename + "下载失败", "请重新下载");
                if (isShow && (context instanceof MainActivity)) {
                    ((MainActivity) context).finish();
                } else if (isShow && (context instanceof SettingsActivity)) {
                    ((SettingsActivity) context).exit();
                }
            }
        });
    }

    /**
     * Does nothing when no download has been started.
     */
    public void downloadCancel() {
        if (this.downloadCall != null) {
            this.downloadCall.cancel();
        }
    }

    /**
     * After a confirmation dialog and a storage permission request, deletes this user's card
     * records for the current company and project, then the download, upload, picture and log
     * directories.
     */
    public void clean(final View view) {
        new MaterialDialog.Builder(view.getContext()).title("清理缓存").content("本地数据清理后将无法恢复,确定要清除近期读卡数据和图片缓存吗？").positiveText("立即清理").positiveColor(Color.RED).onPositive((dialog, which) -> MyPermissionUtils.request(view, new MyPermissionUtils.permissionNo() {
            public void noPermission(List<String> mustPermissions) {
                DbUtils.DB(new DBObservableOnSubscribe<List<CardBean>>() {
                    public void onAction(ObservableEmitter<List<CardBean>> objectEmitter) {
                        // GroupId is matched against the project ID, the same key used for
                        // positions.
                        List<CardBean> list = ((CardBeanDao) DbUtils.getInstance().getDao(CardBean.class)).queryBuilder().where(CardBeanDao.Properties.UserID.eq(App.getInstance().getUserID())).where(CardBeanDao.Properties.CompanyID.eq(App.getInstance().getCompanyID())).where(CardBeanDao.Properties.GroupId.eq(App.getInstance().getProjectID())).list();
                        DbUtils.getInstance().delete(list);
                        FileUtils.delete(Contact.PATH_APK_DOWNLOAD);
                        FileUtils.delete(Contact.PATH_HADR_DOWNLOAD);
                        FileUtils.delete(Contact.PATH_PIC_DOWN);
                        FileUtils.delete(Contact.PATH_UPLOAD);
                        FileUtils.delete(Contact.PATH_LOG);
                        // The empty list only signals completion, so that DbObserver's onSuccess
                        // shows the success toast; no card data is returned.
                        objectEmitter.onNext(new ArrayList<CardBean>());
                    }
                }, new DbObserver<List<CardBean>>(new Config(view.getContext())) {
                    public void onSuccess(List<CardBean> response) {
                        ToastUtils.showShort("清除成功");
                    }
                });
            }
        }, "android.permission-group.STORAGE")).negativeText("取消").negativeColor(Color.GRAY).show();
    }

    /**
     * Creates a new non-cancellable spinner dialog, stores it in dilog in place of any earlier
     * reference, and returns it.
     */
    public ProgressDialog showDilog(Context context, String msg) {
        this.dilog = ProgressDialog.show(context, null, msg, true);
        this.dilog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dilog.setCancelable(false);
        this.dilog.setIndeterminate(false);
        return this.dilog;
    }

    /**
     * Same dialog, but the back key dismisses it and calls listener with a null view; other keys
     * fall through to default handling.
     */
    public void showDilog(Context context, String msg, final View.OnClickListener listener) {
        this.dilog = ProgressDialog.show(context, null, msg, true);
        this.dilog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dilog.setCancelable(false);
        this.dilog.setIndeterminate(false);
        this.dilog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            AppModel.this.dimissDlialog();
            listener.onClick(null);
            return true;
        });
    }

    /**
     * Clears dilog only when it was showing, so a reference to a hidden dialog is kept.
     */
    public void dimissDlialog() {
        if (this.dilog != null && this.dilog.isShowing()) {
            this.dilog.dismiss();
            this.dilog = null;
        }
    }
}

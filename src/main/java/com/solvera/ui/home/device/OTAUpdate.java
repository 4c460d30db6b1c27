/*
 * Runs a Bluetooth firmware upgrade through one shared instance. showUpdataDialog asks the user,
 * otaStart requests storage permission, and OTAdownload fetches the package and hands the saved
 * file to BleHelper.startOtaUpdate. setProgress and dismiss drive a progress dialog that cannot be
 * cancelled. init must come first, since it stores the version text shown in the progress dialog
 * and clears the stop flag. stop tears everything down and drops the shared instance, so the next
 * getInstance builds a fresh one.
 */
package com.solvera.ui.home.device;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.drasano.bluetoothlibrary.BleHelper;
import com.solvera.bean.Version;
import com.solvera.model.BaseModel;
import com.solvera.net.download.DownloadUtil;
import com.solvera.utils.Contact;
import com.solvera.utils.MyPermissionUtils;

import java.io.File;

public class OTAUpdate extends BaseModel {
    private String version;
    private boolean isshow;
    /**
     * Set by stop and cleared only by init; while it is set, the dialog and download entry points
     * return at once.
     */
    private boolean stop;
    private static OTAUpdate model;
    private MaterialDialog progressDialog;
    private MaterialDialog dialog;
    private String vsname;
    private DownloadUtil util;

    /**
     * Creates the instance lazily; after stop nulls model, this returns a new object whose stop
     * flag is false.
     */
    public static OTAUpdate getInstance() {
        if (model == null) {
            model = new OTAUpdate();
        }
        return model;
    }

    private OTAUpdate(){}

    /**
     * Builds the dialog on the first call, using the current version text, and afterwards only
     * updates it. The bar's maximum is 100, so sum_data is read as a percentage: 40 shows 40%.
     */
    public void setProgress(Context con,int sum_data,int len,int txBytes) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(con)
                    .title("蓝牙固件升级")
                    .content("发现最新蓝牙固件'"+version+"'，为了确保您的硬件能够正常使用，需要升级到最新版本。\n固件升级中，请勿断开蓝牙！")
                    .progress(false, 100, true)
                    .progressIndeterminateStyle(true)
                    .cancelable(false)
                    .autoDismiss(false)
                    .show();
        }
        progressDialog.setProgress(sum_data);
    }

    /**
     * Nulls the field after dismissing, so the next setProgress builds a new dialog.
     */
    public void dismiss(){
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void OTAdownload(Version upgrade){
        if (stop) return;
        util = new DownloadUtil();
        // Saves the package under Contact.PATH_HADR_DOWNLOAD with the same filename, and keeps the
        // handle in util so stop can cancel it.
        util.download(com.solvera.Service.URL + "ezx_syset/download?filename="+upgrade.getFilename()+"&filepath="+upgrade.getPath(), Contact.PATH_HADR_DOWNLOAD,upgrade.getFilename(), new DownloadUtil.DownloadProgress() {
            @Override
            public void onCompleted(File file) {
                // Flashing starts only once the whole file is saved, using its absolute path.
                BleHelper.getInstance().startOtaUpdate(file.getAbsolutePath());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShort("下载固件包失败");
            }
        });
    }

    public void showUpdataDialog(Context con ,View v, Version upgrade){
        if (stop) return;
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // Drops the last four characters of the filename for display, so "gw_1.2.bin" becomes
        // "gw_1.2"; this requires the name to have at least four characters. Any earlier prompt is
        // dismissed first, so only one is shown.
        dialog = new MaterialDialog.Builder(con)
                .title("蓝牙固件升级")
                .content("有新的固件版本" + upgrade.getFilename().substring(0,upgrade.getFilename().length()-4) + " 是否要更新？")
                .positiveText("立即更新")
                .onPositive((dialog, which) -> otaStart(v,upgrade))
                .negativeText("取消")
                .negativeColor(Color.GRAY)
                .cancelable(false)
                .show();
    }

    /**
     * Stores the argument as the version text for the progress dialog, and resets the stop flag so
     * the flow can run again.
     */
    public  void init(String mac ){
        this.version = mac;
        stop = false;
    }

    public void otaStart(View v, Version upgrade) {
        MyPermissionUtils.request(v, permissions -> {
            OTAdownload(upgrade);
        }, new String[]{Manifest.permission_group.STORAGE});
    }

    /**
     * Dismisses both dialogs, forgets the shared instance and cancels any running download. The
     * flag stays set on this object, so callers still holding it get no further dialogs or
     * downloads.
     */
    public void stop() {
        stop = true;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
        dismiss();
        model = null;
        if (util != null) util.cancel();
    }
}

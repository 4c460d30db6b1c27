/*
 * Shows and edits a user profile. The user comes from the intent or from shared preferences, is
 * reloaded by id from the server, and the rows are filled from that reply. Edits returned from
 * other screens change the user, and update() sends the whole record back; on failure the screen
 * reloads from the server. Tapping the avatar asks for storage permission, picks an image, crops
 * it with the system crop action, compresses it with Luban and uploads it. isUpdata records any
 * successful save so the caller receives RESULT_OK when the user goes back.
 */
package com.solvera.ui.user;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.HeadImageResult;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.net.ObjObserver;
import com.solvera.utils.Contact;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.resources.BitmapUtils;
import com.solvera.view.textView.SuperTextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class PersonalActivity extends MyRXActivity {

    @BindView(R.id.tv_head)
    SuperTextView tvHead;

    @BindView(R.id.tv_name)
    SuperTextView tvName;

    @BindView(R.id.tv_pin)
    SuperTextView tvPin;

    @BindView(R.id.tv_phone)
    SuperTextView tvPhone;

    @BindView(R.id.tv_role)
    SuperTextView tv_role;

    @BindView(R.id.tv_tissue)
    SuperTextView tv_tissue;

    @BindView(R.id.tv_projects)
    SuperTextView tv_projects;

    @BindView(R.id.tv_skill)
    SuperTextView tv_skill;
    /**
     * Crop output target, set in cutImage and read by saveImage when request 200 returns, so both
     * depend on this field keeping its value in between.
     */
    private Uri outPutUri;

    private UserBean user;
    /**
     * Set after any successful profile save or avatar upload and never reset, so one save is
     * enough to return RESULT_OK.
     */
    boolean isUpdata;

    @Override
    protected void setTitleBar() {
        Updatetitle("我的信息");
        // The back icon goes through onBackPressed, so the result flag is applied there too.
        setLiftImagebackground(-1, v -> onBackPressed());

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        // A user passed in the intent wins, and the stored user is used only when that extra is
        // missing; getData later swaps either one for the server copy.
        user = (UserBean) getIntent().getSerializableExtra("user");
        if (user == null) {
            user = UserSharePrefences.getInstash(this).getUser();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller's
        // onActivityResult sees RESULT_OK.
        if (isUpdata) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void findViewsbyID() {
        // The rows are filled only once the server reply arrives, not from the user loaded in
        // setContentView.
        getData();

    }

    private void setUI() {
        // The image URL is the fixed prefix plus the stored file name. The placeholder and error
        // image are both the default head icon, shown with 50dp rounded corners.
        Glide.with(this)
                .load("http://img.app-host.example/ezx_syset/showImage?state=0&filename=" + user.getHead_picture())
                .apply(new RequestOptions().transform(new RoundedCorners(DensityUtils.dp2px(50))).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(tvHead.getRightIconIV());


        tvName.setLeftString("姓名").setRightString(user.getUser_name()).setRightIconDrawable(null);
        tvPin.setLeftString(getString(R.string.pin)).setRightString(user.getPin()).setRightIconDrawable(null);
        tvPhone.setLeftString("手机").setRightString(user.getUser_phone()).setRightIconDrawable(null);
        // An empty role name shows a prompt to choose one; getRole_name must not be null here,
        // since isEmpty is called on it.
        tv_role.setLeftString("角色").setRightString(user.getRole_name().isEmpty() ? "请选择" : user.getRole_name()).setRightSingLines().setRightIconDrawable(null);
        tv_tissue.setLeftString("所属部门").setRightString(user.getOrganize_name()).setRightSingLines().setRightIconDrawable(null);
        tv_projects.setLeftString("授权范围").setRightString(user.getUserPROStr()).setRightSingLines().setRightIconDrawable(null);
        tv_skill.setLeftString("技能").setRightString(user.getUserSKLStr()).setRightSingLines().setRightIconDrawable(null);


    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head:
                getPermisstion();
                break;
        }
    }

    public void getPermisstion() {
        MyPermissionUtils.request(tv_projects, list -> {
            // Runs only once permission is granted. An empty pick ends the flow; otherwise the
            // first file goes on to cropping.
            BitmapUtils.start(this, 1, null, list2 -> {
                if (list2.isEmpty()) return;
                cutImage(new File(list2.get(0).getPath()));
            });
        }, new String[]{Manifest.permission_group.STORAGE});
    }

    public void update() {
        // Every editable field of the current user is sent, not just the changed one, so user must
        // hold the latest server copy before an edit is applied.
        RxModel.Http(this, IdeaApi.getApiService().updateUser(user.getUser_id(), user.getUser_name(),
                user.getUser_phone(), user.getUser_sex(), user.getId_card(), user.getNative_place()
                , user.getBirthday(), user.getRole_id(), user.getOgz_idStr(), user.getUserPROIds(), user.getUserSKLIds()),
                new DefaultObserver<BaseResponse<Object>>(new Config(this)) {

                    @Override
                    public void onSuccess(BaseResponse<Object> t) {
                        isUpdata = true;
                        showMsg("保存成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then getData reloads, which replaces
                        // user and drops the local edit that failed to save.
                        super.onError(e);
                        getData();
                    }
                });
    }

    public void getData() {
        // setIReloading(this::getData) lets the config retry by calling this method again; on
        // success user is replaced as a whole.
        RxModel.Http(this, IdeaApi.getApiService().selUserOnly(user.getUser_id()), new DefaultObserver<BaseResponse<UserBean>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<UserBean> t) {
                user = t.getData1();
                setUI();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped here, so data is read only after an OK result.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Province and city are joined with a dash, e.g. "A" and "B" give "A-B", and the
            // result is saved at once.
            case 400:
                String provinceName = data.getStringExtra("province");
                String cityName = data.getStringExtra("city");
                user.setNative_place(provinceName + "-" + cityName);
                update();
                break;
            case 200://截图回调
                // 200 is the crop request started in cutImage; the cropped file is at outPutUri.
                saveImage();
                break;
            case 1000:
                getData();
                break;
            // Requests 500 and 300 both set the user name and the name row; 300 also writes the
            // name into the avatar row label.
            case 500:
                user.setUser_name(data.getStringExtra("text"));
                tvName.setRightString(user.getUser_name());
                update();
                break;
            case 600:
                user.setId_card(data.getStringExtra("text"));
                update();
                break;
            case 300:
                user.setUser_name(data.getStringExtra("text"));
                tvName.setRightString(user.getUser_name());
                tvHead.setLeftString(user.getUser_name());
                update();
                break;
        }
    }

    private void cutImage(File file) {
        // 裁剪图片意图
        if (file == null) return;
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        try {
            // The output goes to one fixed cache file, so each crop overwrites the one before it;
            // getTempFile creates the directory first.
            outPutUri = Uri.fromFile(getTempFile());
            // An implicit crop action; if no app handles it, startActivityForResult throws
            // ActivityNotFoundException, which is caught below to show the crop error.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(BitmapUtils.getImageContentUri(this, file), "image/*");
            intent.putExtra("crop", "true");
            // 输出尺寸300x300，裁剪框的比例1：1
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 设置是否返回数据
            intent.putExtra("return-data", false);
            // 设置输出的文件地址
            intent.putExtra("output", outPutUri);
            intent.putExtra("scale", true); //黑边
            intent.putExtra("scaleUpIfNeeded", true); //黑边
            intent.putExtra("noFaceDetection", true);//去除面部识别
            // Gives the crop app read access to the source content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            showMsg("裁剪出错");
        }
    }

    private void saveImage() {

        // Compression runs on the io scheduler, and the upload is subscribed on the main thread.
        // ignoreBy(500) leaves images under 500 KB uncompressed.
        Flowable.just(outPutUri)
                .observeOn(Schedulers.io())
                .map(uri -> {
                    List<File> fileList = Luban.with(this)
                            .ignoreBy(500)
                            .load(uri)
                            .get();
                    // RxJava 2 treats a null from map as an error, which ends up in the failure
                    // handler at the end of this chain.
                    if (fileList == null || fileList.isEmpty()) return null;
                    return fileList.get(0);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // The file is sent as the multipart form part "HeadPortrait", together with
                    // the user id from App.
                    RequestBody fileRQ = RequestBody.create(MultipartBody.FORM, file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("HeadPortrait", file.getName(), fileRQ);
                    RxModel.HttpString(this, IdeaApi.getApiService().uploadHeadImage(part,App.getInstance().getUserID() ), new ObjObserver<List<HeadImageResult>>(new Config(this)) {
                                @Override
                                public void onSuccess(List<HeadImageResult> t) {
                                    // An empty reply, an empty list or an empty file name counts
                                    // as a failure, and the flag is left unset.
                                    if (t == null || t.size() < 1 || t.get(0).getFilename().isEmpty()) {
                                        showMsg("头像上传失败");
                                        return;
                                    }
                                    isUpdata = true;

                                    // A random signature makes Glide skip its cache, so the new
                                    // image appears even if the server reuses the old file name.
                                    Glide.with(getConfig().getContext())
                                            .load("http://img.app-host.example/ezx_syset/showImage?state=0&filename=" + t.get(0).getFilename())
                                            .apply(new RequestOptions()
                                                    .signature(new ObjectKey(UUID.randomUUID()))
                                                    .transform(new RoundedCorners(DensityUtils.dp2px(50))))
                                            .transition(new DrawableTransitionOptions().crossFade())
                                            .into(tvHead.getRightIconIV());
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // The compressed copy is deleted once the upload observer
                                    // completes.
                                    FileUtils.delete(file);
                                }
                            });
                }, e -> showMsg("头像上传失败"));
    }

    private File getTempFile() {
        // Makes sure the upload cache directory exists before returning the fixed crop output
        // file.
        FileUtils.createOrExistsDir(Contact.PATH_UPLOAD_CACHE);
        return new File(Contact.PATH_CACHE_FILE);
    }


    @Override
    public void initData() {

    }
}

/*
 * Adds a follow-up entry to the work order whose id arrives as "wo_id", made of text, optional
 * pictures, or both. Picking pictures fills three index-aligned lists: paths, content Uris for the
 * picture grid, and AlbumFile entries. The send menu calls luban, which compresses the picks off
 * the main thread, copies them into the upload cache and starts upload(0). Uploads run one at a
 * time, each success starting the next, and the strings the server returns are joined into
 * addInfor. When every picture is done, follow posts the entry and finishes with RESULT_OK.
 */
package com.solvera.ui.workbench.other.maintain;

import android.Manifest;
import android.net.Uri;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.net.ObjObserver;
import com.solvera.utils.Contact;
import com.solvera.utils.ExifUtil;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.BitmapUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * Description 工单跟单
 */
public class FollowInfoActivity extends MyRXActivity {

    @BindView(R.id.multi_image_view)
    MultiPictureView multi_image_view;
    @BindView(R.id.et_content)
    EditText etContent;


    /**
     * Read in setContentView and defaults to 0 when the extra is absent.
     */
    private int wo_id;
    /**
     * Holds the picked file paths, which luban replaces with upload-cache copies; it must stay
     * index-aligned with list and albumfiles.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Null until the first pick; luban only iterates it when urls is non-empty, which a pick is
     * needed for.
     */
    private ArrayList<AlbumFile> albumfiles;
    private List<Uri> list = new ArrayList<>();
    /**
     * Server results joined with "/"; after returns of "a" and then "b" it holds "a/b".
     */
    private String addInfor = "";


    @Override
    protected void setTitleBar() {
        Updatetitle(getString(R.string.add_log));
        setMenuOnclick("发送", view -> {
            // Sending is refused only when both the text and the picture list are empty; text
            // alone or pictures alone are accepted.
            if (etContent.getText().toString().isEmpty() && urls.isEmpty()) {
                showMsg("请输入内容");
                return;
            }
            luban();
        });


    }

    @Override
    protected void findViewsbyID() {
        etContent.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Storage permission is requested before the picker opens; each pick clears all previous
        // selections and rebuilds urls and list from the new result.
        multi_image_view.setAddClickCallback(view -> {
            MyPermissionUtils.request(multi_image_view, s -> {
                BitmapUtils.start(this, 1, null, path -> {
                    albumfiles = path;
                    urls.clear();
                    list.clear();
                    for (AlbumFile albumfile : path) {
                        urls.add(albumfile.getPath());
                        list.add(BitmapUtils.getImageContentUri(view.getContext(), new File(albumfile.getPath())));

                    }
                    multi_image_view.setList(list);
                });
            }, new String[]{Manifest.permission_group.STORAGE});


        });

        // The same index is removed from all three lists so they stay aligned for compression and
        // EXIF copying.
        multi_image_view.setDeleteClickCallback((view1, i) -> {
            list.remove(i);
            urls.remove(i);
            albumfiles.remove(i);
            multi_image_view.setList(list);
        });

        // The lambda's list parameter shadows the field; the preview opens on urls at the tapped
        // position.
        multi_image_view.setItemClickCallback((view, position, list) -> {
            Album.gallery(this)
                    .checkedList(urls)
                    .currentPosition(position)
                    .start();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_follow_info);
        ButterKnife.bind(this);
        setStatusOK();
        wo_id = getIntent().getIntExtra("wo_id", 0);

    }

    @Override
    public void initData() {

    }


    private void follow() {
        // Closes the upload progress dialog before the request; this is also the path taken when
        // there are no pictures.
        dimissDlialog();
        RxModel.Http(this,
                IdeaApi.getApiService().addWoFollow(wo_id, App.getInstance().getUserName(), etContent.getText().toString(), addInfor),
                new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        FollowInfoActivity.this.setResult(RESULT_OK);
                        FollowInfoActivity.this.finish();
                    }
                });
    }


    /**
     * With no pictures the entry is posted at once. Otherwise urls is rebuilt from albumfiles
     * first, because an earlier send that failed during upload leaves urls holding cache-copy
     * paths rather than the original picks.
     */
    private void luban() {
        if (urls == null || urls.isEmpty()) {
            follow();
            return;
        } else {
            showDilog("正在上传图片");
            urls.clear();
            for (AlbumFile f : albumfiles) {
                urls.add(f.getPath());
            }
            // Compression runs on the io scheduler and the result is handled on the main thread;
            // files under the ignoreBy size are left uncompressed, and paths whose names end in
            // gif are excluded from compression by the filter.
            Flowable.just(urls)
                    .observeOn(Schedulers.io())
                    .map(list ->
                            Luban.with(FollowInfoActivity.this)
                                    .ignoreBy(500)
                                    .filter(path -> !(new File(path).getName().toLowerCase().endsWith("gif")))
                                    .load(urls).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        urls.clear();
                        //将压缩后的图片复制到上传路径
                        for (int i = 0; i < list.size(); i++) {
                            // Each result is copied into the upload cache under its own file name,
                            // and EXIF data is copied from the pick at the same index, so the
                            // result list must match albumfiles in order and length.
                            FileUtils.copyFile(list.get(i), new File(Contact.PATH_UPLOAD_CACHE + list.get(i).getName()));
                            urls.add(Contact.PATH_UPLOAD_CACHE + list.get(i).getName());
                            ExifUtil.copyExifs(albumfiles.get(i).getPath(), urls.get(i));
                        }
                        // Starts the upload chain only after every copy is in urls.
                        upload(0);
                    }, throwable -> {
                        // On failure urls still holds the original paths, so the user can press
                        // send again.
                        dimissDlialog();
                        showMsg("图片处理失败");
                    });
        }
    }


    /**
     * Recurses through urls one file at a time; with 3 files it calls upload 0, 1 and 2, and then
     * upload(3) hits the bound check and posts the entry.
     */
    private void upload(int index) {
        if (index == 0) {
            // Clearing at index 0 keeps a retried send from adding to results left over from a
            // failed attempt.
            addInfor = "";
        }
        if (urls == null || urls.isEmpty()) {
            follow();
            return;
        }
        if (index > urls.size() - 1) {
            follow();
            return;
        }
        File file = new File(urls.get(index));
        RequestBody photo = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part photoBody = MultipartBody.Part.createFormData("image", file.getName(), photo);
        // Sends the file as the multipart field "image".
        RxModel.HttpString(this,
                IdeaApi.getApiService().uploadWOImage(photoBody),
                new ObjObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Appends the result and moves on to the next index; the entry is posted
                        // only after the last success.
                        addInfor = addInfor + (addInfor.isEmpty() ? "" : "/") + data;
                        upload(index + 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the chain without posting, and the remaining files are not
                        // uploaded.
                        dimissDlialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Deletes the upload-cache copy once this request completes.
                        FileUtils.delete(file);
                    }
                });
    }


}

/*
 * Form for creating a work order with optional photos. Confirming compresses the picked images
 * with Luban, copies them into the upload cache with their EXIF data, and uploads them one at a
 * time. Each server reply is joined into addInfor, and after the last one addWo posts the order
 * and finishes with result MaintainManagerFragment.ADD. With no images, the order is posted at
 * once. A nonzero "id" extra switches the source to inspection and fixes the location to the
 * passed address.
 */
package com.solvera.ui.workbench.other.maintain.order;

import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.net.ObjObserver;
import com.solvera.ui.workbench.other.maintain.MaintainManagerFragment;
import com.solvera.utils.Contact;
import com.solvera.utils.ExifUtil;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.BitmapUtils;
import com.solvera.view.textView.SuperTextView;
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

public class AddWordOrderActivity extends MyRXActivity {


    TextView tv_name;
    EditText etName;
    ImageView img_location;
    EditText et_location;
    SuperTextView tv_type;
    EditText etContent;
    MultiPictureView multiImageView;
    Button btnConfirm;
    /**
     * albumfiles, urls and list stay index-aligned: the picker refills all three, and a delete
     * removes the same position from each.
     */
    private ArrayList<AlbumFile> albumfiles;
    private ArrayList<String> urls = new ArrayList<>();
    private List<Uri> list = new ArrayList<>();
    private long isd_id; //维修报修传0  巡检传id
    /**
     * The business type chosen under request 2000; null sends an empty type id.
     */
    private Tree tree;

    private String from = "维修报修";//巡检  或  报修
    /**
     * Upload replies joined by "/"; upload resets it when a chain starts at index 0.
     */
    private String addInfor = "";

    @Override
    protected void setTitleBar() {
        Updatetitle("新增工单");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_word_order);
        ButterKnife.bind(this);

        isd_id = getIntent().getLongExtra("id", 0);

        // Inspection mode: the address comes from the intent, the location field is disabled and
        // the location picker icon is hidden.
        if (isd_id != 0) {
            from = "巡检";
            et_location.setText(getIntent().getStringExtra("address"));
            img_location.setVisibility(View.GONE);
            et_location.setEnabled(false);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();

        tv_type.setLeftString(getString(R.string.type_of_business))
                .setRightHint(getString(R.string.Please_Select));

        etName.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etContent.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etName.setSelection(etName.getText().toString().length());
        etContent.setSelection(etContent.getText().toString().length());

        tv_name.setText(StringUtils.getHTTPString(tv_name.getText().toString()));

        multiImageView.setAddClickCallback((view) -> {
            // The picker receives the current selection. Its result replaces that selection
            // wholesale, rebuilding the paths and content Uris before refreshing the grid.
            getpermission(v -> BitmapUtils.start(AddWordOrderActivity.this, 9, albumfiles, albumFiles -> {
                albumfiles = albumFiles;
                urls.clear();
                list.clear();

                for (AlbumFile fa : albumFiles) {
                    urls.add(fa.getPath());
                    list.add(BitmapUtils.getImageContentUri(AddWordOrderActivity.this, new File(fa.getPath())));
                }
                multiImageView.setList(list);
            }));
        });
        multiImageView.setItemClickCallback((view, pos, list) -> {
            Album.gallery(AddWordOrderActivity.this)
                    .checkedList(urls)
                    .currentPosition(pos)
                    .start(); // 查看大图。
        });
        multiImageView.setDeleteClickCallback((view, pos) -> {
            list.remove(pos);
            urls.remove(pos);
            albumfiles.remove(pos);
            multiImageView.setList(list);
        });


    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Only the name is required; location, type, content and photos may be left empty.
                if (etName.getText().toString().isEmpty()) {
                    showMsg(getString(R.string.please_input_woname));
                    return;
                }

                luban();

                break;
            case R.id.img_location:
                startActivityForResult(new Intent(AddWordOrderActivity.this, SelectLocationActivity.class), 1000);
                break;
            case R.id.tv_type:
                startActivityForResult(new Intent(AddWordOrderActivity.this, SelectBusinessTypeActivity.class), 2000);
                break;
        }


    }

    public void setText(SuperTextView tv, String title, String msg, int type) {
        // The entered text goes to the given view's right label. The emoji filter is set on the
        // dialog's edit text after the dialog is shown.
        new MaterialDialog.Builder(AddWordOrderActivity.this)
                .title(title)

                .inputType(type)
                .inputRange(0, 0)
                .input("请输入" + title, msg, (dialog, input) -> {
                    tv.setRightString(input.toString());
                })
                .show()
                .getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter()});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)//未选择值
        {
            return;
        }

        if (requestCode == 1000) {
            // A local variable, so picking a location does not replace the business type held in
            // the tree field.
            Tree tree = (Tree) data.getSerializableExtra("data");
            et_location.setText(tree.getNameNotNull());
        } else if (requestCode == 2000) {
            tree = (Tree) data.getSerializableExtra("data");

            // An empty type name brings back the hint, while the field still holds the picked
            // tree.
            tv_type.setRightString(tree.getNameNotNull().isEmpty() ? "请选择" : tree.getNameNotNull());
        }

    }


    private void addWo() {
        dimissDlialog();
        // Dismisses the upload progress dialog first, because the image path ends here. An
        // unpicked business type is sent as an empty string, otherwise the type id as text.
        RxModel.Http(this, IdeaApi.getApiService().addWo(
                App.getInstance().getProjectID(),
                etName.getText().toString(),
                et_location.getText().toString(),
                tree == null ? "" : tree.getId() + "",
                etContent.getText().toString(),
                from,
                isd_id,
                addInfor), new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // Returns MaintainManagerFragment.ADD as the result code instead of RESULT_OK.
                setResult(MaintainManagerFragment.ADD);
                finish();
            }
        });

    }


    private void luban() {

        if (urls == null || urls.isEmpty()) {
            addWo();
            return;
        }

        showDilog("正在上传图片");

        // urls may still hold cache paths from an earlier failed attempt, so it is rebuilt from
        // the picked originals before compressing.
        urls.clear();
        for (AlbumFile fa : albumfiles) {
            urls.add(fa.getPath());
        }

        // Compression runs on the io scheduler. Luban leaves files under 500 KB uncompressed, and
        // the filter excludes names ending in gif.
        Flowable.just(urls)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(AddWordOrderActivity.this)
                        .ignoreBy(500)
                        .filter(path -> !(new File(path).getName().toLowerCase().endsWith("gif")))
                        .load(urls)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    urls.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Each compressed file is copied into Contact.PATH_UPLOAD_CACHE under its
                        // own name. The EXIF data of the original at the same index is copied onto
                        // it, which relies on the output list matching albumfiles by index.
                        FileUtils.copyFile(list.get(i), new File(Contact.PATH_UPLOAD_CACHE + list.get(i).getName()));
                        urls.add(Contact.PATH_UPLOAD_CACHE + list.get(i).getName());

                        ExifUtil.copyExifs(albumfiles.get(i).getPath(), urls.get(i));   // 拷贝。
                    }
                    // upload(0) starts the chain; if compression fails, the dialog is only
                    // dismissed and no order is posted.
                    upload(0);
                }, throwable -> dimissDlialog());
    }


    private void upload(int index) {

        // Index 0 starts a new chain, so replies from a previous attempt are dropped.
        if (index == 0) addInfor = "";

        if (urls == null || urls.isEmpty()) {
            addWo();
            return;
        }
        // Past the last image the order is posted; with 2 images, upload(2) calls addWo.
        if (index > urls.size() - 1) {
            addWo();
            return;
        }

        File mFile1 = new File(urls.get(index));
        RequestBody body = RequestBody.create(MultipartBody.FORM, mFile1);
        MultipartBody.Part param1 = MultipartBody.Part.createFormData("image", mFile1.getName(), body);
        RxModel.HttpString(this, IdeaApi.getApiService().uploadWOImage(param1), new ObjObserver<String>() {
            @Override
            public void onSuccess(String response) {

                // Replies are joined with "/", so "a" then "b" gives "a/b". The next upload starts
                // only after this one succeeds.
                addInfor = (addInfor.isEmpty() ? "" : addInfor + "/") + response;

                upload(index + 1);

            }

            @Override
            public void onError(Throwable e) {
                // An error ends the chain without posting the order; confirming again restarts
                // from luban.
                super.onError(e);
                dimissDlialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Deletes this image's cache copy once its request completes.
                FileUtils.delete(mFile1);
            }
        });

    }


    private void getpermission(View.OnClickListener listener) {

        // Only the granted case is handled, and the listener runs with a null view.
        MyPermissionUtils.request(et_location, granted -> {
            listener.onClick(null);
        }, new String[]{"android.permission-group.STORAGE"});

    }

}

/*
 * Collects a new event from a form (title, content, type, state, urgency level, selected users, a
 * picked location and chosen photos) and posts it to the server. Bottom-sheet dialogs and two
 * child activities fill the event fields, and onActivityResult writes back the chosen user list
 * and address. Submitting checks the text first. Then luban compresses and copies the photos,
 * upload sends them one at a time while building addInfor, and addEvent posts the event and closes
 * the screen with RESULT_OK. The lists albumfiles, urls and list must stay index-aligned, because
 * deletion and EXIF copying pair them by position.
 */
package com.solvera.ui.workbench.other.event;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.GroupBean;
import com.solvera.bean.address.Tree;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.net.ObjObserver;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.ui.workbench.other.maintain.order.SelectLocationActivity;
import com.solvera.utils.Contact;
import com.solvera.utils.ExifUtil;
import com.solvera.utils.MatchingTextUtil;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.BitmapUtils;
import com.solvera.view.BottomMenuDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class NewAddEventActivity extends MyRXActivity {

    @BindView(R.id.tv_t1)
    TextView tv_t1;

    @BindView(R.id.tv_t2)
    TextView tv_t2;

    @Override
    protected void setTitleBar() {

        Updatetitle("新增事件");
    }

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.cotent)
    LinearLayout cotent;
    @BindView(R.id.show)
    LinearLayout show;

    @BindView(R.id.tv_warn)
    TextView tv_warn;


    /**
     * Type and state codes start at "6" and "2", the same codes the 日常 and 未处理 menu items set.
     */
    private String defaultEventType = "6";

    private String defualtEventState = "2";
    private Map<String, String> erroInfos = new HashMap<>();

    private String eventType = defaultEventType;

    private String eventState = defualtEventState;

    @BindView(R.id.tv_urgency)
    TextView tv_urgency;
    @BindView(R.id.tv_adduser)
    TextView tv_adduser;
    @BindView(R.id.recycler_view)
    RecyclerView recycler;
    private MyAdapter<UserBean> adapter;

    private List<UserBean> users = new ArrayList<>();

    private List<GroupBean> groups = new ArrayList<>();
    /**
     * Urgency code sent with the event: 0, 1 or 2 from showsingDialog, and forced to 2 whenever
     * showType picks the code "1".
     */
    private int event_level = 0;

    @BindView(R.id.multi_image_view)
    MultiPictureView multiImageView;
    @BindView(R.id.et_location)
    EditText et_location;
    /**
     * Content Uris shown by multiImageView; index i matches urls and albumfiles.
     */
    private List<Uri> list = new ArrayList<>();
    /**
     * File paths of the picked photos; luban later replaces them with the compressed cache copies
     * that upload reads.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private static final int REQUEST_PIC = 1;
    /**
     * Name of the picked location sent with the event; it stays null if no location was chosen.
     */
    private String addrss = null;

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_new_add_event);

        ButterKnife.bind(this);
        setStatusOK();
    }

    @Override
    public void initData() {

    }


    /**
     * While the type is "1" the dialog is refused, so the level of 2 set by showType cannot be
     * lowered. Otherwise each menu item stores its level code and its label.
     */
    private void showsingDialog() {
        if ("1".equals(eventType)) {
            showMsg("公告默认为紧急事件");
            return;
        }
        new BottomMenuDialog.Builder()

                .addTitle("选择事件紧急")
                .addItem("一般", view -> {
                    event_level = 0;
                    tv_urgency.setText("一般");
                })
                .addItem("重要", view -> {
                    event_level = 1;
                    tv_urgency.setText("重要");
                })
                .addItem("紧急", view -> {
                    event_level = 2;
                    tv_urgency.setText("紧急");
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void findViewsbyID() {
        tv_t1.setText(StringUtils.getHTTPString(tv_t1.getText().toString()));
        tv_t2.setText(StringUtils.getHTTPString(tv_t2.getText().toString()));
        // The emoji filters act on text as it is typed; the title still gets a separate character
        // check on submit.
        etTitle.setFilters(new InputFilter[]{new EmojiInputFilter()});
        content.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // Adding photos first asks for storage permission. The picker gets the current albumfiles
        // as its starting selection, and its result rebuilds all three parallel lists together so
        // they stay aligned.
        multiImageView.setAddClickCallback(v -> getpermission(pp -> {
            BitmapUtils.start(NewAddEventActivity.this, 9, albumfiles, albumFiles -> {
                albumfiles = albumFiles;
                urls.clear();
                list.clear();
                for (AlbumFile f : albumFiles) {
                    urls.add(f.getPath());
                    list.add(BitmapUtils.getImageContentUri(NewAddEventActivity.this, new File(f.getPath())));
                }
                multiImageView.setList(list);
            });
        }));
        multiImageView.setItemClickCallback((v, pos, items) -> {
            // 预览已选图片
            Album.gallery(this)
                    .checkedList(urls)
                    .currentPosition(pos)
                    .start();
        });
        // The same index is removed from the Uri, path and AlbumFile lists; removing it from only
        // one list would pair the wrong EXIF source with a photo in luban.
        multiImageView.setDeleteClickCallback((v, index) -> {
            list.remove(index);
            urls.remove(index);
            albumfiles.remove(index);
            multiImageView.setList(list);
        });

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each row shows a selected user with a delete icon. The click removes the entry in users
        // at the position captured when the row was bound, and notifyDataSetChanged rebinds every
        // row so the captured positions follow the shorter list.
        adapter = new MyAdapter<UserBean>(R.layout.item_read_user) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserBean item, int i) {
                helper.setText(item.getUser_name(), R.id.name)
                        .setHeadImageUrls(mContext, "http://www.images.example/ezx_syset/showImage?state=0&filename=" + item.getHead_picture(), R.id.img_head)
                        .setViewVisible(R.id.tv_head, false)
                        .setViewVisible(R.id.img_del)
                        .getView(R.id.img_del).setOnClickListener(view -> {
                    users.remove(i);
                    adapter.notifyDataSetChanged();
                });
            }
        };
        recycler.setAdapter(adapter);

    }




    @OnClick({R.id.btn_confirm, R.id.tv_type, R.id.tv_state,
            R.id.tv_warn, R.id.tv_urgency, R.id.tv_adduser, R.id.img_location})
    public void onClick(View ptrerView) {
        switch (ptrerView.getId()) {
            case R.id.img_location:
                // Request code 1000 is matched in onActivityResult to read the picked Tree.
                startActivityForResult(new Intent(this, SelectLocationActivity.class), 1000);
                break;
            case R.id.tv_adduser:
                // Passes the current selection so the contact picker can start from it; request
                // code 200 brings back the new list.
                startActivityForResult(new Intent(this, SelectContactActivity.class)
                        .putExtra("select_users", (ArrayList<UserBean>) users)
                        .putExtra("find_user_mode", 1), 200);
                break;

            case R.id.tv_urgency:
                showsingDialog();
                break;
            case R.id.tv_type:
                showType();
                break;
            case R.id.tv_state:
                showState();
                break;

            case R.id.btn_confirm:
                // Checks run in order and stop at the first failure: empty title, empty content,
                // then the title's characters via MatchingTextUtil. Only after all three pass does
                // luban start the photo and upload chain.
                if (etTitle.getText().toString().length() == 0) {
                    showMsg("请填写事件标题");
                    return;
                }
                if (content.getText().toString().isEmpty()) {
                    showMsg("请填写事内容");
                    return;
                }

                if (!MatchingTextUtil.isENG_NUM_ZW(etTitle.getText().toString())) {
                    showMsg("标题不能有特殊字符");
                    return;
                }
                luban();
                break;


        }
    }


    /**
     * Last step of the submit chain, reached from luban when there are no photos or from upload
     * after every photo is sent. The title fills two argument slots, addInfor carries the upload
     * results, user and group ids are slash-joined, and addrss may be null. On success RESULT_OK
     * is set and the screen closes; on error it stays open.
     */
    private void addEvent() {
        dimissDlialog();
        RxModel.Http(this, IdeaApi.getApiService().addIEventNew(App.getInstance().getUserName(), etTitle.getText().toString(), etTitle.getText().toString(), content.getText().toString(), addInfor, eventState,
                eventType, getUser_2(), getGroup(), event_level, addrss), new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> o) {
                // 添加事件成功
                setResult(RESULT_OK);
                NewAddEventActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });


    }


    /**
     * State codes: "2" for 未处理 and "1" for 已处理.
     */
    private void showState() {
        new BottomMenuDialog.Builder()

                .addTitle("选择事件状态")
                .addItem("未处理", view -> {
                    eventState = "2";
                    tvState.setText("未处理");
                })
                .addItem("已处理", view -> {
                    eventState = "1";
                    tvState.setText("已处理");
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Choosing 公告 (code "1") also forces the level to 2 and updates the urgency label; the other
     * types leave the level as it was.
     */
    private void showType() {
        new BottomMenuDialog.Builder()

                .addTitle("选择事件类型")
                .addItem("设备", view -> {
                    eventType = "0";
                    tvType.setText("设备");

                })
                .addItem("日常", view -> {
                    eventType = "6";
                    tvType.setText("日常");

                })
                .addItem("公告", view -> {
                    eventType = "1";
                    event_level = 2;
                    tvType.setText("公告");
                    tv_urgency.setText("紧急");
                })
                .show(getSupportFragmentManager());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing. For 200 the returned list replaces users outright and
        // is handed to the adapter. For 1000 the Tree's name fills both addrss and the location
        // field.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 200:
                users = (List<UserBean>) data.getSerializableExtra("data");
                adapter.setNewData(users);
                break;
            case 1000:
                Tree tree = (Tree) data.getSerializableExtra("data");
                addrss = tree.getNameNotNull();
                et_location.setText(tree.getNameNotNull());
                break;
        }

    }

    /**
     * Joins user names with "、" and returns null for a null or empty list. For names A and B the
     * string goes from "" to "A" to "A、B".
     */
    private String getAllUserNames(List<UserBean> users) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        String userNames = "";
        for (UserBean user : users) {
            userNames = userNames.isEmpty() ? "" : userNames + "、";
            userNames += user.getUser_name();
        }
        return userNames;
    }

    /**
     * 获取所选用户 user_id 的字符串，以 / 分隔
     */
    public String getUser_2() {
        // Ids are joined by "/": ids 3 and 7 give "3/7", a single id gives "3", and no users give
        // "".
        if (users.isEmpty()) return "";
        String user = "";
        for (int i = 0; i < users.size(); i++) {
            if (i == 0) {
                user = user + users.get(i).getUser_id();
            } else {

                user = user + "/" + users.get(i).getUser_id();
            }
        }
        return user;
    }

    public String getGroup() {
        // Same joining as getUser_2, but over group ids.
        if (groups.isEmpty()) return "";
        String group = "";
        for (int i = 0; i < groups.size(); i++) {
            if (i == 0) {
                group = group + groups.get(i).getGroup_id();
            } else {

                group = group + "/" + groups.get(i).getGroup_id();
            }
        }
        return group;
    }

    private void getpermission(View.OnClickListener onClickListener) {
        // Requests the storage permission group through MyPermissionUtils, anchored on
        // et_location; its callback runs the given listener with a null view.
        MyPermissionUtils.request(et_location, permissions -> onClickListener.onClick(null), new String[]{Manifest.permission_group.STORAGE});

    }

    /**
     * Photos as last returned by the picker; null until the first pick, and kept index-aligned
     * with urls and list.
     */
    private ArrayList<AlbumFile> albumfiles;
    /**
     * Server replies for uploaded images, each prefixed with "/"; upload resets it when a chain
     * starts at index 0.
     */
    private String addInfor = "";

    private void luban() {
        // Only when photos exist, urls is rebuilt from albumfiles. This way a repeated submit
        // starts from the original files and not from the cache copies an earlier run left in
        // urls.
        if (urls != null && !urls.isEmpty()) {
            showDilog("正在上传图片");
            urls.clear();
            for (AlbumFile f : albumfiles) {
                urls.add(f.getPath());
            }
            // Compression runs on the io scheduler. ignoreBy(500) is passed as Luban's size
            // threshold, and paths whose names end in gif are excluded by the filter.
            Flowable.just(urls)
                    .observeOn(Schedulers.io())
                    .map((List<String> list) -> {
                                return Luban.with(NewAddEventActivity.this)
                                        .ignoreBy(500)
                                        .filter(strings -> !(new File(strings).getName().toLowerCase().endsWith("gif")))
                                        .load(urls).get();
                            }
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(files -> {
                        // Back on the main thread, each output file is copied into
                        // Contact.PATH_UPLOAD_CACHE under its own name and urls is rewritten to
                        // those copies. EXIF data is then copied from the original at the same
                        // index, so this relies on Luban returning its files in input order.
                        urls.clear();
                        for (int i = 0; i < files.size(); i++) {
                            FileUtils.copyFile(files.get(i), new File(Contact.PATH_UPLOAD_CACHE + files.get(i).getName()));
                            urls.add(Contact.PATH_UPLOAD_CACHE + files.get(i).getName());
                            ExifUtil.copyExifs(albumfiles.get(i).getPath(), urls.get(i));
                        }
                        upload(0);
                    }, throwable -> {
                        // Any failure in compression or copying closes the progress dialog and
                        // stops without posting the event.
                        dimissDlialog();
                        showMsg("图片处理失败");
                    });
        } else {// 没有图片
            addEvent();
        }
    }

    /**
     * Uploads the photo at index and, on success, calls itself with index+1, so uploads run
     * strictly one after another; once index passes the last photo, addEvent runs. If two uploads
     * return a and b, addInfor becomes "/a" and then "/a/b".
     */
    private void upload(int index) {
        if (index == 0) {//开始上传，重置
            addInfor = "";
        }
        if (urls != null && !urls.isEmpty()) {
            if (index > urls.size() - 1) {// 所有图片传完
                addEvent();
            } else {
                File file = new File(urls.get(index));
                // Each photo is sent as a multipart form part named image, carrying its file name.
                RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
                RxModel.HttpString(this, IdeaApi.getApiService().uploadEventImage(body), new ObjObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        addInfor = addInfor + "/" + o;
                        upload(index + 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload dismisses the dialog and ends the chain, so the event is
                        // not posted; the partial addInfor is cleared on the next run at index 0.
                        super.onError(e);
                        dimissDlialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Deletes the cache copy once its request has completed.
                        FileUtils.delete(file);
                    }
                });
            }
        } else {
            // With no paths at all, the event is posted straight away.
            addEvent();
        }
    }
}

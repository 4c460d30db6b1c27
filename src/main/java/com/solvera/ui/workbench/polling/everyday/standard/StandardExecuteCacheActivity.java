/*
 * Shows the inspection standard items cached in the local database for one patrol task and
 * position, and lets the user record results for them or view results already recorded. Each item
 * is drawn as one of five inputs according to its expression code. Radio and checkbox choices go
 * into two shared maps, and text goes into each item's remarks through text watchers. The confirm
 * handler checks every item and builds one StandardData per item, compressing and then uploading
 * any images first. The results are then saved locally or posted as JSON, depending on the caching
 * flag in CacheModel. The two flags isNotSubmit and editedEnable are set only after the database
 * query returns, and every view built afterwards reads them.
 */
package com.solvera.ui.workbench.polling.everyday.standard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.gson.Gson;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.CheckResultBean;
import com.solvera.bean.patrol.StandardData;
import com.solvera.bean.patrol.offtasks.EpatrolTask;
import com.solvera.bean.patrol.offtasks.Position;
import com.solvera.bean.patrol.offtasks.StandardDetail;
import com.solvera.bean.patrol.offtasks.StandardDetailDao;
import com.solvera.db.greendao.DbUtils;
import com.solvera.model.CacheModel;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DbObserver;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.net.ObjObserver;
import com.solvera.ui.imageZoom.ImageZoom;
import com.solvera.utils.Contact;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.ExifUtil;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.SoftHideKeyBoardUtil;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.BitmapUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * Whether this screen is read-only or editable is decided in getStandardsDetail. The adapter data
 * index of each item serves as the key prefix in both selection maps and in the submit loop.
 */
public class StandardExecuteCacheActivity extends MyRXActivity {
    /**
     * Inflated once in findViewsbyID and added as a footer only when editedEnable is true. It also
     * serves as the anchor view for the storage permission request.
     */
    private SuperButton btnConfirm;
    RecyclerView recyclerview;
    private MyAdapter<StandardDetail> adapter;
    /**
     * Read from the "task" extra. Its pt_id filters the database query and is copied into every
     * StandardData, so it must be set before getStandardsDetail runs.
     */
    private CheckResultBean.TaskBean task;
    /**
     * Marked as updated and written back to the database in save.
     */
    private EpatrolTask epatrolTask;
    private Position position;
    /**
     * Maps the key "pos_" (item index plus underscore) to the chosen option text, so there is at
     * most one entry per radio item. For example, item 2 with "OK" chosen gives "2_" to "OK".
     */
    private Map<String, String> radiobuttonKeys = new HashMap<>();
    /**
     * Holds one entry per checked option, keyed "pos_index". For example, item 1 with options
     * "a,b,c" and b checked gives "1_1" to "b". getCheckKeys gathers an item's values by the
     * "pos_" prefix.
     */
    private Map<String, String> checkboxKeys = new HashMap<>();
    /**
     * True when the first loaded row has an empty ending, meaning no result has been recorded yet.
     * It chooses between showing remarks or default values and showing the stored ending.
     */
    private boolean isNotSubmit;
    /**
     * True only for an unsubmitted task that belongs to the current user, has a positive
     * modification time and returns true from isStopCalendar. It enables the inputs, the
     * required-field stars and the confirm button.
     */
    private boolean editedEnable;
    /**
     * Created in getEditMultiLine. The confirm handler reads it, so it must exist before the
     * confirm button can be clicked, and the button is added only after it.
     */
    private EditText editText;

    @Override
    protected void setTitleBar() {
        Updatetitle("巡检标准执行表");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // The three extras are read here so they are available to the query that findViewsbyID
        // starts.
        task = getIntent().getParcelableExtra("task");
        epatrolTask = getIntent().getParcelableExtra("data");
        position = getIntent().getParcelableExtra("address");
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // convertView receives the data index as pos. The selection maps and the submit loop both
        // use that same index, which keeps them aligned.
        adapter = new MyAdapter<StandardDetail>(R.layout.item_standard_execute) {
            @Override
            protected void convertView(MyBaseViewHolder helper, StandardDetail item, int pos) {
                ((SuperTextView) helper.getView(R.id.tv_name))
                        .setLeftString(StringUtils.appendNumber(pos + 1, "检查项"))
                        .setRightString(item.getInspect_name())
                        .setRightIconDrawable(null)
                        .setRightSingLines();

                ((SuperTextView) helper.getView(R.id.tv_content))
                        .setLeftString("检查内容以要求")
                        .setRightString(item.getInspect_contents())
                        .setRightIconDrawable(null)
                        .setRightSingLines();

                // A "*" prefix is passed only when editable, marking each result as required. Only
                // the layout that matches the expression code is made visible: 1 radio, 2
                // checkbox, 3 single-line text, 4 text area, 5 images. The text fields are enabled
                // only when editable.
                helper.setText(StringUtils.getHTTPString(editedEnable ? "*" : "", "检查结果（文本框）"), R.id.tv_text)
                        .setText(StringUtils.getHTTPString(editedEnable ? "*" : "", "检查结果（文本域）"), R.id.tv_textfield)
                        .setText(StringUtils.getHTTPString(editedEnable ? "*" : "", "检查结果（单选）"), R.id.tv_radiobutton)
                        .setText(StringUtils.getHTTPString(editedEnable ? "*" : "", "检查结果（多选）"), R.id.tv_checkbox)
                        .setText(StringUtils.getHTTPString(editedEnable ? "*" : "", "检查结果（图片）"), R.id.tv_image)
                        .setViewVisible(R.id.radioLayout, item.getExpression() == 1)
                        .setViewVisible(R.id.checkBoxLayout, item.getExpression() == 2)
                        .setViewVisible(R.id.textLayout, item.getExpression() == 3)
                        .setViewVisible(R.id.textFieldLayout, item.getExpression() == 4)
                        .setViewVisible(R.id.img_layout, item.getExpression() == 5)
                        .setEnabled(editedEnable, R.id.et_text, R.id.et_text_field);
                // The radio branch builds one button per option, plus a parallel label that reads
                // abnormal (red) or normal (blue) according to isAbnormalValue.
                if (item.getExpression() == 1) {
                    RadioGroup radiogroup = helper.getView(R.id.radiogroup);
                    LinearLayout rbtvLayout = helper.getView(R.id.rbtvLayout);
                    // Options come from expression_value split on commas, so "good,bad" yields two
                    // buttons and two labels.
                    List<String> keys = Arrays.asList(item.getExpression_value().split(","));
                    // Rows are recycled, so the previous buttons and labels are removed first.
                    // Without this, the options would accumulate on every bind.
                    radiogroup.removeAllViews();
                    rbtvLayout.removeAllViews();
                    for (int i = 0; i < keys.size(); i++) {
                        radiogroup.addView(getRadioButton(pos, i, keys.get(i), item));
                        rbtvLayout.addView(getTextView(item.isAbnormalValue(keys.get(i)) ? "异常" : "正常", ColorUtils.getColor(item.isAbnormalValue(keys.get(i)) ? R.color.red_color : R.color.blue_color)));
                    }
                } else if (item.getExpression() == 2) {
                    // The checkbox branch mirrors the radio branch, but adds the boxes to a plain
                    // LinearLayout so that several options can be checked.
                    LinearLayout cbLayout = helper.getView(R.id.cbLayout);
                    LinearLayout cbtvLayout = helper.getView(R.id.cbtvLayout);
                    List<String> keys = Arrays.asList(item.getExpression_value().split(","));
                    // Cleared for the same reason as in the radio branch: recycled rows would
                    // otherwise keep their old boxes.
                    cbLayout.removeAllViews();
                    cbtvLayout.removeAllViews();
                    for (int i = 0; i < keys.size(); i++) {
                        cbLayout.addView(getCheckBox(pos, i, keys.get(i), item));
                        cbtvLayout.addView(getTextView(item.isAbnormalValue(keys.get(i)) ? "异常" : "正常", ColorUtils.getColor(item.isAbnormalValue(keys.get(i)) ? R.color.red_color : R.color.blue_color)));

                    }
                } else if (item.getExpression() == 3) {
                    // The old watcher is detached before setText. Otherwise, filling a recycled
                    // field would write its text into the remarks of the item previously bound to
                    // that field.
                    removeTextChangedListener(helper.getView(R.id.et_text));
                    // Before submission the field shows remarks, which hold the live input.
                    // Afterwards it shows the stored ending.
                    helper.setHint(editedEnable ? getString(R.string.please_enter) : "", R.id.et_text)
                            .setText(isNotSubmit ? item.getRemarks() : item.getEnding(), R.id.et_text);
                    // A watcher is attached only when isNotSubmit is true, so submitted items
                    // never write back.
                    addTextChangedListener(item, helper.getView(R.id.et_text));
                } else if (item.getExpression() == 4) {
                    // The same detach, fill and attach sequence as the single-line field, applied
                    // to the text area.
                    removeTextChangedListener(helper.getView(R.id.et_text_field));
                    helper.setHint(editedEnable ? getString(R.string.please_enter) : "", R.id.et_text_field)
                            .setText(isNotSubmit ? item.getRemarks() : item.getEnding(), R.id.et_text_field);
                    addTextChangedListener(item, helper.getView(R.id.et_text_field));
                } else if (item.getExpression() == 5) {
                    // One listener covers all three image slots. Each click first requests the
                    // storage permission group, using btnConfirm as the anchor view.
                    helper.setOnClickListener(v -> MyPermissionUtils.request(btnConfirm, permission -> {
                            // An unsubmitted item that the user may not edit ignores taps.
                            if (isNotSubmit && !editedEnable) {
                                return;
                            }
                            // For a submitted item, a tap opens the zoom viewer on the stored
                            // paths. Slot views are collected for up to three paths. The start
                            // index is 0 for img_add1, 1 for img_add2 and 2 otherwise.
                            if (!isNotSubmit) {
                                List<View> imageList = new ArrayList<>();
                                for (int i = 0; i < item.getImagePaths().size(); i++) {
                                    if (i == 0) {
                                        imageList.add(helper.getView(R.id.img_add1));
                                    } else if (i == 1) {
                                        imageList.add(helper.getView(R.id.img_add2));
                                    } else if (i == 2) {
                                        imageList.add(helper.getView(R.id.img_add3));
                                    }
                                }
                                ImageZoom.show(mContext, v.getId() == R.id.img_add1 ? 0 : v.getId() == R.id.img_add2 ? 1 : 2, item.getImagePaths(), imageList);
                            } else {
                                // When editable, a tap opens a picker limited to three images and
                                // preselected with the current files. The result replaces the
                                // files, and the path, content-URI and thumbnail lists are rebuilt
                                // from it in the same order.
                                BitmapUtils.start(v.getContext(), 3, item.getImageFiles(), result -> {
                                    item.setImageFiles(result);
                                    item.getImagePaths().clear();
                                    item.getImageUrls().clear();
                                    item.getImageThumbUrls().clear();
                                    for (AlbumFile album : result) {
                                        item.getImagePaths().add(album.getPath());
                                        item.getImageUrls().add(BitmapUtils.getImageContentUri(v.getContext(), new File(album.getPath())));
                                        try {
                                            // Each thumbnail is compressed synchronously, and
                                            // images under 100 KB are left as they are. On
                                            // IOException the stack trace is printed and no
                                            // thumbnail is added for that image.
                                            List<File> files = Luban.with(v.getContext()).ignoreBy(100).load(album.getPath()).get();
                                            item.getImageThumbUrls().add(BitmapUtils.getImageContentUri(v.getContext(), files.get(0)));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The slots are redrawn from the rebuilt lists.
                                    setImgView(item, helper);
                                });
                            }
                        }, new String[]{"android.permission-group.STORAGE"}), R.id.img_add1, R.id.img_add2, R.id.img_add3)
                            .setViewVisible(isNotSubmit && editedEnable, R.id.tv_imghint);
                    // In read-only mode, as many slots are shown as there are stored paths (at
                    // most three), delete buttons are hidden, and images load with a placeholder.
                    // The early return skips attaching the delete listeners.
                    if (!isNotSubmit) {
                        helper.setViewVisible(item.getImagePaths().size() > 0, R.id.img_add1)
                                .setViewVisible(item.getImagePaths().size() > 1, R.id.imgLayout2)
                                .setViewVisible(item.getImagePaths().size() > 2, R.id.imgLayout3)
                                .setViewVisible(false, R.id.img_delet1, R.id.img_delet2, R.id.img_delet3);
                        if (item.getImagePaths().size() > 0) {
                            helper.setImage(mContext, item.getImagePaths().get(0), R.id.img_add1, R.drawable.defualt_bg);
                        }
                        if (item.getImagePaths().size() > 1) {
                            helper.setImage(mContext, item.getImagePaths().get(1), R.id.img_add2, R.drawable.defualt_bg);
                        }
                        if (item.getImagePaths().size() > 2) {
                            helper.setImage(mContext, item.getImagePaths().get(2), R.id.img_add3, R.drawable.defualt_bg);
                        }
                        return;
                    }
                    // Each delete button maps to index 0, 1 or 2.
                    helper.setOnClickListener(v -> {
                        int index = 0;
                        if (v.getId() == R.id.img_delet1) {
                            index = 0;
                        } else if (v.getId() == R.id.img_delet2) {
                            index = 1;
                        } else if (v.getId() == R.id.img_delet3) {
                            index = 2;
                        }
                        // The same index is removed from all four lists so that they stay
                        // parallel. For example, with three images, deleting the second one makes
                        // setImgView show the former third image in slot 2.
                        item.getImageFiles().remove(index);
                        item.getImageUrls().remove(index);
                        item.getImagePaths().remove(index);
                        item.getImageThumbUrls().remove(index);
                        setImgView(item, helper);
                    }, R.id.img_delet1, R.id.img_delet2, R.id.img_delet3);
                }
            }
        };
        // Shown when the adapter has no data.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        // Inflated without a parent so it can be given full width and 16dp margins before being
        // added as a footer.
        btnConfirm = (SuperButton) getLayoutInflater().inflate(R.layout.button_submit, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(16), DensityUtils.dp2px(16), DensityUtils.dp2px(16));
        btnConfirm.setLayoutParams(layoutParams);
        // Walks the items in adapter order. The first item with a missing result shows an error
        // toast and aborts the whole submission, so nothing partial is sent.
        btnConfirm.setOnClickListener(view -> {
            List<StandardData> submitData = new ArrayList<>();
            ArrayList<String> imgList = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                StandardDetail item = adapter.getData().get(i);
                // Each entry carries the task's pt_id and the item's sdt_type and os_id.
                StandardData data = new StandardData(task.getPt_id(), item.getSdt_type(), item.getOs_id());
                if (adapter.getData().get(i).getExpression() == 1) {
                    // The key "i_" matches what the radio listener stores, because i equals the
                    // pos used when binding.
                    String result = radiobuttonKeys.get(i + "_");
                    if (result == null) {
                        showErrorToast();
                        return;
                    }
                    data.setEnding(result);
                    // ending_type is whatever getResultValue returns for the chosen option.
                    data.setEnding_type(item.getResultValue(result));
                } else if (adapter.getData().get(i).getExpression() == 2) {
                    // All checked values for item i are joined with commas, in the map's key
                    // iteration order. ending_type becomes abnormal if any value isAbnormalValue,
                    // and normal otherwise. For example, b and c checked, with c abnormal, gives
                    // ending "b,c" and the abnormal type.
                    List<String> values = getCheckKeys(checkboxKeys, i);
                    if (values.isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    String value = "正常";
                    for (String v : values) {
                        data.setEnding(data.getEnding() + (data.getEnding().isEmpty() ? "" : ",") + v);
                        if (item.isAbnormalValue(v)) {
                            value = "异常";
                        }
                    }
                    data.setEnding_type(value);
                } else if (adapter.getData().get(i).getExpression() == 3) {
                    // Text results come from remarks, which the watcher fills. An empty text
                    // blocks submission.
                    if (item.getRemarks().isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    data.setEnding(item.getRemarks());
                } else if (adapter.getData().get(i).getExpression() == 4) {
                    if (item.getRemarks().isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    data.setEnding(item.getRemarks());
                } else if (adapter.getData().get(i).getExpression() == 5) {
                    // An image item needs at least one picked file.
                    if (item.getImageFiles().isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    // Paths are appended in item order. setImgEnding and upload later hand the
                    // resulting names back to items in that same order.
                    imgList.addAll(item.getImagePaths());
                }
                submitData.add(data);
            }
            // A non-empty remark footer is copied onto every entry.
            if (!editText.getText().toString().isEmpty()) {
                for (StandardData data : submitData) {
                    data.setRemarks(editText.getText().toString());
                }
            }
            // Images are compressed (and uploaded unless caching) before complete runs. Without
            // images, complete runs directly.
            if (!imgList.isEmpty()) {
                luban(submitData, imgList);
            } else {
                complete(submitData);
            }
        });

        // Starts the database load, which fills the list and adds the headers and footers.
        getStandardsDetail();
    }

    /**
     * Attaches a watcher only while isNotSubmit is true. Each edit is written into the item's
     * remarks. The watcher is kept in the view tag so that removeTextChangedListener can find it
     * on the next bind.
     */
    private void addTextChangedListener(final StandardDetail item, EditText editText) {
        if (isNotSubmit) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setRemarks(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
        }
    }

    /**
     * Only a TextWatcher tag is removed and cleared. Any other tag is left in place.
     */
    private void removeTextChangedListener(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            editText.setTag(null);
        }
    }

    /**
     * Queries StandardDetail rows matching the current user, company and project, the task's
     * pt_id, and the os_id passed as the "id" extra. The observer's reload callback runs this same
     * method again.
     */
    private void getStandardsDetail() {
        StandardExecuteCacheActivity activity = this;
        DbUtils.quary(this, DbUtils.getInstance().getDao(StandardDetail.class).queryBuilder()
                .where(StandardDetailDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(StandardDetailDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(StandardDetailDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(StandardDetailDao.Properties.Pt_id.eq(task.getPt_id()))
                .where(StandardDetailDao.Properties.Os_id.eq(getIntent().getStringExtra("id"))), new DbObserver<List<StandardDetail>>(new Config().setOnLoding(this).setIReloading(() -> activity.getStandardsDetail())) {
            @Override
            public void onSuccess(List<StandardDetail> list) {
                // When no cached rows match, the screen opens StandardExecuteActivity with the
                // same task and id and stops. This activity is not finished.
                if (list.isEmpty()) {
                    startActivity(new Intent(StandardExecuteCacheActivity.this, StandardExecuteActivity.class)
                            .putExtra("task", task)
                            .putExtra("id", getIntent().getStringExtra("id")));
                    return;
                }
                // The list is known to be non-empty at this point, so the flag depends only on the
                // first row's ending.
                isNotSubmit = !list.isEmpty() && list.get(0).getEnding().isEmpty();
                // Computed after isNotSubmit because it requires that flag.
                editedEnable = task.getModification_time() > 0 && task.getUser_id() > 0 && task.getUser_id() == App.getInstance().getUserID() && isNotSubmit && task.isStopCalendar();
                for (int i = 0; i < list.size(); i++) {
                    StandardDetail item = list.get(i);
                    // Prefills the radio map from the stored ending after submission, or from a
                    // non-empty default value before it.
                    if (item.getExpression() == 1) {
                        if (!isNotSubmit && !item.getEnding().isEmpty()) {
                            radiobuttonKeys.put(i + "_", item.getEnding());
                        } else if (isNotSubmit && !item.getDefault_value().isEmpty()) {
                            radiobuttonKeys.put(i + "_", item.getDefault_value());
                        }
                    } else if (item.getExpression() == 2) {
                        // Each prefilled value is looked up in the options to rebuild its "i_k"
                        // key, and values not among the options are skipped. For example, options
                        // "a,b,c" with ending "c,a" give "i_2" to c and "i_0" to a.
                        List<String> keys = Arrays.asList((isNotSubmit ? item.getDefault_value() : item.getEnding()).split(","));
                        List<String> copy = new ArrayList<>(keys);
                        List<String> options = Arrays.asList(item.getExpression_value().split(","));
                        for (int j = 0; j < copy.size(); j++) {
                            int k = options.indexOf(copy.get(j));
                            if (k >= 0)
                                checkboxKeys.put(i + "_" + k, copy.get(j));
                        }
                    } else if (item.getExpression() == 5) {
                        // Stored image names are taken from ending_type when it is non-empty, and
                        // from ending otherwise, split on commas.
                        List<String> ending_type = Arrays.asList((item.getEnding_type().isEmpty() ? item.getEnding() : item.getEnding_type()).split(","));
                        List<String> copy = new ArrayList<>(ending_type);
                        // Bare file names are resolved against the image server
                        for (String url : copy) {
                            item.getImagePaths().add(url.contains("/") ? url : "http://www.images.example/ezx_syset/showImage?state=2&filename=" + url);
                        }
                    }
                }
                // Headers are removed before being added again, so a reload does not duplicate
                // them.
                adapter.setNewData(list);
                adapter.removeAllHeaderView();
                adapter.addHeaderView(getHeaderView("地址名称", task.getPosition_name()));
                adapter.addHeaderView(getHeaderView("所属任务", task.getPlan_name()));
                adapter.addHeaderView(getHeaderView("任务执行时间", task.getStart_time() + " 至 " + task.getEnd_time()));
                adapter.addHeaderView(getHeaderView("执行人", task.getUser_name()));
                // The section title is the first item's standard_name.
                adapter.addHeaderView(getTitleView(list.get(0).getStandard_name()));
                // Draws dividers only between the header rows.
                adapter.getHeaderLayout().setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
                adapter.getHeaderLayout().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // The remark footer is built here because it reads both flags. The confirm button
                // is added only when editable.
                adapter.addFooterView(getEditMultiLine());
                if (editedEnable) {
                    adapter.addFooterView(btnConfirm);
                }
            }
        });

    }

    /**
     * A 40dp row with a 10dp top margin and a blue 16sp left label.
     */
    private SuperTextView getTitleView(String title) {
        SuperTextView titleView = ((SuperTextView)getLayoutInflater().inflate(R.layout.item_supertextview, null));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40));
        layoutParams.topMargin=DensityUtils.dp2px(10);
        titleView.setLayoutParams(layoutParams);
        return titleView.setLeftString(title)
                .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                .setRightIconDrawable(null)
                .setLeftSize(DensityUtils.sp2px(16));
    }

    /**
     * A 40dp label-and-value row, with the value kept to a single line and no right icon.
     */
    private SuperTextView getHeaderView(String left, String right) {
        SuperTextView headerView = ((SuperTextView)getLayoutInflater().inflate(R.layout.item_supertextview, null));
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        return headerView.setLeftString(left)
                .setRightString(right)
                .setRightSingLines()
                .setRightIconDrawable(null);
    }

    /**
     * Builds the remark footer and assigns the editText field that the confirm handler reads.
     * After submission it shows the first item's remarks.
     */
    private LinearLayout getEditMultiLine() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setMinimumHeight(DensityUtils.dp2px(40));
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), DensityUtils.dp2px(16));
        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40)));
        textView.setText(getString(R.string.remark));
        textView.setTextColor(ColorUtils.getColor(R.color.black_shallow_color));
        textView.setGravity(Gravity.CENTER);
        editText = new EditText(this);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setPadding(0, 0, 0, DensityUtils.dp2px(10));
        editText.setMinimumHeight(DensityUtils.dp2px(50));
        editText.setGravity(Gravity.START);
        editText.setHint(editedEnable ? getString(R.string.please_enter) : "");
        editText.setTextColor(ColorUtils.getColor(R.color.black_color));
        editText.setTextSize(16);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setBackground(null);
        editText.setEnabled(editedEnable);
        // The first item is used because the confirm handler writes the same remark onto every
        // entry.
        if (!isNotSubmit && !adapter.getData().isEmpty()) {
            editText.setText(adapter.getData().get(0).getRemarks());
        }
        linearLayout.addView(textView);
        linearLayout.addView(editText);
        return linearLayout;
    }

    /**
     * Option status label, 40dp high, drawn in the given color.
     */
    private TextView getTextView(String value, int color) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(value);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * The tag is "pos_index" and the id is the option index, which is unique within one
     * RadioGroup.
     */
    private RadioButton getRadioButton(final int pos, final int index, String value, final StandardDetail item) {
        RadioButton radioButton = new RadioButton(this);
        radioButton.setId(index);
        radioButton.setTag(pos + "_" + index);
        radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        radioButton.setText(value);
        // Move the default button drawable into the left compound drawable
        Drawable buttonDrawable = (Drawable) ReflectUtils.reflect(radioButton).field("mButtonDrawable").get();
        radioButton.setButtonDrawable(null);
        buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(), buttonDrawable.getMinimumHeight());
        radioButton.setCompoundDrawables(buttonDrawable, null, null, null);
        radioButton.setCompoundDrawablePadding(DensityUtils.dp2px(7));
        // Stays disabled in read-only mode, so the user cannot change the shown selection.
        radioButton.setEnabled(editedEnable);
        List<String> values = getCheckKeys(radiobuttonKeys, pos);
        // The checked state comes from the radio map. When unsubmitted and not editable, nothing
        // is checked even if a default exists.
        if (!isNotSubmit || editedEnable) {
            radioButton.setChecked(values.contains(value));
        }
        // Read-only buttons get no listener, so the map never changes for them.
        if (!editedEnable) {
            return radioButton;
        }
        // Only check events are recorded. A later check in the same group overwrites the single
        // "pos_" key.
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                radiobuttonKeys.put(pos + "_", value);
            }
        });
        return radioButton;
    }

    /**
     * Built like the radio button, but uses the selector drawable as its left compound drawable.
     */
    private CheckBox getCheckBox(final int pos, final int index, String value, final StandardDetail item) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setTag(pos + "_" + index);
        checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        checkBox.setText(value);
        checkBox.setButtonDrawable(null);
        // The selector drawable needs explicit bounds, because setCompoundDrawables does not size
        // it.
        Drawable drawable = getResources().getDrawable(R.drawable.event_radiobt_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        checkBox.setCompoundDrawables(drawable, null, null, null);
        checkBox.setCompoundDrawablePadding(DensityUtils.dp2px(10));
        checkBox.setEnabled(editedEnable);
        List<String> values = getCheckKeys(checkboxKeys, pos);
        if (!isNotSubmit || editedEnable) {
            checkBox.setChecked(values.contains(value));
        }
        if (!editedEnable) {
            return checkBox;
        }
        // Checking adds the "pos_index" entry and unchecking removes it, so the map holds exactly
        // the boxes currently checked.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkboxKeys.put(pos + "_" + index, value);
            } else {
                checkboxKeys.remove(pos + "_" + index);
            }
        });
        return checkBox;
    }

    /**
     * Returns the values whose keys start with "pos_". For pos 1, the keys "1_0" and "1_2" match
     * but "12_0" does not. A copy of the key set is iterated.
     */
    private List<String> getCheckKeys(Map<String, String> keys, int pos) {
        List<String> values = new ArrayList<>();
        List<String> copy = new ArrayList<>(keys.keySet());
        for (int i = 0; i < copy.size(); i++) {
            if (copy.get(i).startsWith(pos + "_")) {
                values.add(keys.get(copy.get(i)));
            }
        }
        return values;
    }

    /**
     * Resets all three slots to the add icon and hides slots 2 and 3 and every delete button.
     * Then, for each picked file, it shows the thumbnail and that slot's delete button, and
     * reveals the next slot. For example, one image shows slot 1 with its delete button and slot 2
     * as an empty add slot.
     */
    private void setImgView(StandardDetail item, MyBaseViewHolder helper) {
        helper.setViewVisible(false, R.id.imgLayout2, R.id.imgLayout3, R.id.img_delet1, R.id.img_delet2, R.id.img_delet3).setImageResouce(R.mipmap.icon_upload_add, R.id.img_add1).setImageResouce(R.mipmap.icon_upload_add, R.id.img_add2).setImageResouce(R.mipmap.icon_upload_add, R.id.img_add3);
        // Thumbnails are indexed by the file count, so the thumbnail list is expected to be as
        // long as the file list.
        if (item.getImageFiles().size() > 0) {
            ((ImageView) helper.getView(R.id.img_add1)).setImageURI(item.getImageThumbUrls().get(0));
            helper.setViewVisible(true, R.id.img_delet1, R.id.imgLayout2);
        }
        if (item.getImageFiles().size() > 1) {
            ((ImageView) helper.getView(R.id.img_add2)).setImageURI(item.getImageThumbUrls().get(1));
            helper.setViewVisible(true, R.id.img_delet2, R.id.imgLayout3);
        }
        if (item.getImageFiles().size() > 2) {
            ((ImageView) helper.getView(R.id.img_add3)).setImageURI(item.getImageThumbUrls().get(2));
            helper.setViewVisible(true, R.id.img_delet3);
        }
    }

    /**
     * 压缩上传文件
     */
    private void luban(List<StandardData> submitData, ArrayList<String> imgList) {
        // Compresses the picked images on the io scheduler, with images under 500 KB left as they
        // are and paths ending in "gif" excluded by the filter. It copies the results into the
        // upload cache folder, then continues on the main thread. A progress dialog is shown until
        // the upload or save path dismisses it.
        ArrayList<String> strings = new ArrayList<>();
        showDilog("正在上传图片");
        Flowable.just(imgList).subscribeOn(Schedulers.io()).map(paths -> Luban.with(StandardExecuteCacheActivity.this).ignoreBy(500) // 忽略小于500KB的图片压缩
                .filter(path -> !(new File(path).getName().toLowerCase().endsWith("gif"))).load(paths)
                .get()).doOnNext(files -> {
            // Each output is copied under its own name, and its EXIF data is copied onto the copy.
            // strings starts empty, so strings.get(i) is the copy of files.get(i).
            for (int i = 0; i < files.size(); i++) {
                FileUtils.copyFile(files.get(i), new File(Contact.PATH_UPLOAD_CACHE + files.get(i).getName()));
                strings.add(Contact.PATH_UPLOAD_CACHE + files.get(i).getName());
                ExifUtil.copyExifs(files.get(i).getPath(), strings.get(i));
            }
        }).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(files -> {
            // In caching mode the local paths are recorded as results. Otherwise the images are
            // uploaded one at a time, starting with image 0 and item 0.
            if (CacheModel.getInstash().isCacheing()) {
                setImgEnding(submitData, strings);
            } else {
                upload(submitData, strings, 0, 0);
            }
        }, throwable -> {
            // On failure the dialog is dismissed and nothing is saved or submitted.
            throwable.printStackTrace();
            dimissDlialog();
        });
    }

    /**
     * Hands each local path to the first image item whose ending_type holds fewer names than it
     * has picked files. For example, item 2 with two files and item 4 with one, given p1, p2 and
     * p3, become "p1,p2" and "p3". ending and ending_type end up identical.
     */
    private void setImgEnding(List<StandardData> submitData, ArrayList<String> strings) {
        for (String url : strings) {
            for (int i = 0; i < submitData.size(); i++) {
                // submitData and the adapter data share index i because the confirm loop adds one
                // entry per item.
                int length = submitData.get(i).getEnding_type().isEmpty() ? 0 : submitData.get(i).getEnding_type().split(",").length;
                if (adapter.getData().get(i).getExpression() == 5 && length < adapter.getData().get(i).getImageFiles().size()) {
                    submitData.get(i).setEnding(submitData.get(i).getEnding_type() + (submitData.get(i).getEnding_type().isEmpty() ? "" : ",") + url);
                    submitData.get(i).setEnding_type(submitData.get(i).getEnding());
                    break;
                }
            }
        }
        save(submitData);
    }

    /**
     * Recursive sequential upload: index selects the next image, and pos is the first item to
     * search for an image slot. When index passes the end, complete runs.
     */
    private void upload(final List<StandardData> submitData, final ArrayList<String> imgList, final int index, final int pos) {
        if (!imgList.isEmpty() && index < imgList.size()) {
            final File file = new File(imgList.get(index));
            RequestBody fileRQ = RequestBody.create(MultipartBody.FORM, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), fileRQ);
            RxModel.HttpString(this, IdeaApi.getApiService().uploadEventImage(part), new ObjObserver<String>() {
                @Override
                public void onSuccess(String o) {
                    // The cached copy is deleted once the server has accepted it.
                    FileUtils.delete(file);
                    // Item that receives the next uploaded image; moves on once this one has all of its images
                    int next = 0;
                    // Appends the returned name to the first image item at or after pos. Once its
                    // name count reaches its picked-file count, the next upload starts searching
                    // from the following item.
                    for (int i = pos; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getExpression() == 5) {
                            submitData.get(i).setEnding(submitData.get(i).getEnding() + (submitData.get(i).getEnding().isEmpty() ? "" : ",") + o);
                            int size = submitData.get(i).getEnding().split(",").length;
                            next = size >= adapter.getData().get(i).getImageFiles().size() ? i + 1 : i;
                            break;
                        }
                    }
                    upload(submitData, imgList, index + 1, next);
                }

                @Override
                public void onError(Throwable e) {
                    // An error dismisses the dialog and ends the chain, so complete is never
                    // reached.
                    super.onError(e);
                    dimissDlialog();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    FileUtils.delete(file);
                }
            });
        } else {
            complete(submitData);
        }
    }

    /**
     * The CacheModel caching flag decides between saving locally and posting to the server.
     */
    private void complete(List<StandardData> submitData) {
        if (CacheModel.getInstash().isCacheing()) {
            save(submitData);
        } else {
            submit(submitData);
        }
    }

    /**
     * 本地保存
     */
    private void save(List<StandardData> submitData) {
        // All entries share one handle time, formatted as "yyyy-MM-dd HH:mm:ss".
        String handle_time = TimeUtil.Long2StrFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < submitData.size(); i++) {
            // Copies remarks, ending and ending_type back onto the adapter item at the same index
            // and flags it as updated.
            adapter.getData().get(i).setHandle_time(handle_time).setRemarks(submitData.get(i).getRemarks()).setEnding(submitData.get(i).getEnding()).setEnding_type(submitData.get(i).getEnding_type()).setUpdateStatus(true);
        }
        // The items and then the task are written back to the database before the activity
        // finishes.
        DbUtils.getInstance().update(adapter.getData());
        epatrolTask.setUpdateStatus(true);
        DbUtils.getInstance().update(epatrolTask);
        showMsg("保存成功！");
        finish();
    }

    /**
     * 网络上传
     */
    private void submit(final List<StandardData> data) {
        // The dialog is dismissed before the request, and DefaultObserver receives a Config built
        // from this activity.
        dimissDlialog();
        Map<String, Object> map = new HashMap<>();
        // The entries are sent under the "mes" key as a JSON body.
        map.put("mes", data);
        String parametersEnd = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parametersEnd);
        RxModel.Http(this, IdeaApi.getApiService().addInsStandardsMes(requestBody), new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> o) throws Exception {
                showMsgL(getString(R.string.submitted_successfully));
                // RESULT_OK with "add" set to true tells the caller that results were submitted.
                setResult(RESULT_OK, new Intent().putExtra("add", true));
                finish();
            }
        });
    }

    /**
     * Shown when any item lacks a required result.
     */
    private void showErrorToast() {
        showMsg(getString(R.string.submitted_error_standard));
    }

    /**
     * Nothing happens here; loading starts from findViewsbyID.
     */
    @Override
    public void initData() {

    }
}

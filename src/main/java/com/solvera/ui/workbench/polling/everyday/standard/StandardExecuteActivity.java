/*
 * Shows one patrol task's inspection checklist in a RecyclerView and, when the current user may
 * edit it, collects an answer for every item and posts them to the server. getStandardsDetail
 * loads the items, sets the mode flags isNotSubmit and editedEnable, and seeds the shared choice
 * maps from saved endings or defaults. The adapter then draws each item by its expression type: 1
 * single choice, 2 multiple choice, 3 text line, 4 text area, 5 photos. Radio and check box
 * listeners write into the two key maps, while text watchers and the photo picker write straight
 * into each StandardDetail. The confirm button turns the items into StandardData, then either
 * submits at once or first compresses and uploads the photos one by one, appending each returned
 * name to its item.
 */
package com.solvera.ui.workbench.polling.everyday.standard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import com.solvera.bean.patrol.offtasks.StandardDetail;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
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
 * 标准巡检
 */

public class StandardExecuteActivity extends MyRXActivity {
    RecyclerView recyclerview;
    private MyAdapter<StandardDetail> adapter;
    private SuperButton btnConfirm;
    /**
     * Parcelable task passed in the "task" extra; its pt_id, owner and timing fields drive both
     * the detail request and the editedEnable rule.
     */
    private CheckResultBean.TaskBean task;
    /**
     * True when the first loaded item has an empty ending; it then picks default values over saved
     * endings, remarks over endings, and the picker over the image viewer.
     */
    private boolean isNotSubmit;     //未提交
    /**
     * Set only once the detail response arrives, so any view built before that sees false.
     */
    private boolean editedEnable;//可编辑
    /**
     * Shared remark field created by getEditMultiLine; the confirm handler copies its text into
     * every StandardData, so it must exist before the button can be pressed.
     */
    private EditText editText;
    /**
     * Key is the item's data index plus "_" (item 2 gives "2_"), value is the chosen option text;
     * one entry per item, overwritten on each new choice.
     */
    private Map<String, String> radiobuttonKeys = new HashMap<>();   //单选框选中的key
    /**
     * Key is item index, "_" and option index (item 2, option 1 gives "2_1"), value is the option
     * text, so one item can hold several entries that getCheckKeys gathers by prefix.
     */
    private Map<String, String> checkboxKeys = new HashMap<>(); //多选框选中的key

    @Override
    protected void setTitleBar() {
        Updatetitle("巡检标准执行表");
    }

    @Override
    protected void setContentView() {
        // Binding and the task extra must be ready here, because findViewsbyID starts the detail
        // request that reads task.
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        task = getIntent().getParcelableExtra("task");
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // The item layout holds a block for every expression type; convertView shows only the
        // block that matches the item and rebuilds its dynamic children, since view holders are
        // reused.
        adapter = new MyAdapter<StandardDetail>(R.layout.item_standard_execute) {
            @Override
            protected void convertView(MyBaseViewHolder helper, StandardDetail item, final int position) {
                ((SuperTextView) helper.getView(R.id.tv_name)).setLeftString(StringUtils.appendNumber(position + 1, "检查项"))
                        .setRightString(item.getInspect_name()).setRightIconDrawable(null).setRightSingLines();
                ((SuperTextView) helper.getView(R.id.tv_content)).setLeftString("检查内容以要求")
                        .setRightString(item.getInspect_contents()).setRightIconDrawable(null).setRightSingLines();
                //检查结果类型。1：单选 2：多选 3：文本框 4：文本域 5：图片上传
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
                // Option text comes from the comma-separated expression_value; each radio button
                // gets a matching "正常" (normal) or "异常" (abnormal) label from isAbnormalValue in a
                // parallel column.
                if (item.getExpression() == 1) {
                    RadioGroup radioGroup = helper.getView(R.id.radiogroup);
                    LinearLayout rbtvLayout = helper.getView(R.id.rbtvLayout);
                    List<String> radios = Arrays.asList(item.getExpression_value().split(",")); //单选或多选标准
                    // The group and label column are cleared first because a reused holder still
                    // holds the previous item's buttons, and would otherwise stack them.
                    radioGroup.removeAllViews();
                    rbtvLayout.removeAllViews();
                    for (int i = 0; i < radios.size(); i++) {
                        radioGroup.addView(getRadioButton(position, i, radios.get(i), item));
                        rbtvLayout.addView(getTextView(item.isAbnormalValue(radios.get(i)) ? "异常" : "正常"
                                , ColorUtils.getColor(item.isAbnormalValue(radios.get(i)) ? R.color.red_color : R.color.blue_color)));
                    }
                } else if (item.getExpression() == 2) {
                    LinearLayout checkBoxLayout = helper.getView(R.id.cbLayout);
                    LinearLayout cbtvLayout = helper.getView(R.id.cbtvLayout);
                    List<String> checks = Arrays.asList(item.getExpression_value().split(",")); //多选
                    checkBoxLayout.removeAllViews();
                    cbtvLayout.removeAllViews();
                    for (int i = 0; i < checks.size(); i++) {
                        checkBoxLayout.addView(getCheckBox(position, i, checks.get(i), item));
                        cbtvLayout.addView(getTextView(item.isAbnormalValue(checks.get(i)) ? "异常" : "正常"
                                , ColorUtils.getColor(item.isAbnormalValue(checks.get(i)) ? R.color.red_color : R.color.blue_color)));
                    }
                } else if (item.getExpression() == 3) {
                    // The watcher is attached before setText, so the text written here for this
                    // item is stored back into this same item.
                    addTextChangedListener(item, helper.getView(R.id.et_text));
                    // While unsubmitted the box shows the remarks being typed; after submission it
                    // shows the saved ending.
                    helper.setHint(editedEnable ? getString(R.string.please_enter) : "", R.id.et_text)
                            .setText(isNotSubmit ? item.getRemarks() : item.getEnding(), R.id.et_text);
                } else if (item.getExpression() == 4) {
                    addTextChangedListener(item, helper.getView(R.id.et_text_field));
                    helper.setHint(editedEnable ? getString(R.string.please_enter) : "", R.id.et_text_field)
                            .setText(isNotSubmit ? item.getRemarks() : item.getEnding(), R.id.et_text_field);
                } else if (item.getExpression() == 5) {
                    // All three image slots share one handler that runs only after the storage
                    // permission group is granted. Unsubmitted but read-only does nothing,
                    // submitted opens the zoom viewer, and editable opens the picker.
                    helper.setOnClickListener(view -> MyPermissionUtils.request(btnConfirm, result -> {
                        if (isNotSubmit && !editedEnable) {
                            return;
                        }
                        if (!isNotSubmit) {
                            // The viewer gets one ImageView per loaded path, at most three, and
                            // starts at the tapped slot: slot 2 gives start index 1, and any slot
                            // other than 1 or 2 gives 2.
                            List<ImageView> ivs = new ArrayList<>();
                            for (int i = 0; i < item.getImagePaths().size(); i++) {
                                if (i == 0) {
                                    ivs.add((ImageView) helper.getView(R.id.img_add1));
                                } else if (i == 1) {
                                    ivs.add((ImageView) helper.getView(R.id.img_add2));
                                } else if (i == 2) {
                                    ivs.add((ImageView) helper.getView(R.id.img_add3));
                                }
                            }
                            ImageZoom.show(mContext, view.getId() == R.id.img_add1 ? 0
                                    : (view.getId() == R.id.img_add2 ? 1 : 2), item.getImagePaths(), ivs);
                        } else {
                            // The picker is capped at 3 files and seeded with the current
                            // selection; the result replaces the selection, so the four image
                            // lists are cleared and refilled in step, keeping one index per photo
                            // across all of them.
                            BitmapUtils.start(view.getContext(), 3, item.getImageFiles(), ((ArrayList<AlbumFile> list) -> {
                                item.setImageFiles(list);
                                item.getImagePaths().clear();
                                item.getImageUrls().clear();
                                item.getImageThumbUrls().clear();
                                for (AlbumFile file : list) {
                                    item.getImagePaths().add(file.getPath());
                                    item.getImageUrls().add(BitmapUtils.getImageContentUri(view.getContext(), new File(file.getPath())));
                                    try {
                                        // Each thumbnail is a Luban-compressed copy with a 100 KB
                                        // ignoreBy threshold, made on the calling thread, and
                                        // setImgView draws it in its slot.
                                        File thumb = Luban.with(view.getContext()).ignoreBy(100).load(file.getPath()).get().get(0);
                                        item.getImageThumbUrls().add(BitmapUtils.getImageContentUri(view.getContext(), thumb));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                setImgView(item, helper);
                            }));
                        }
                    }, new String[]{"android.permission-group.STORAGE"}), R.id.img_add1, R.id.img_add2, R.id.img_add3)
                            .setViewVisible(isNotSubmit && editedEnable, R.id.tv_imghint);
                    // Submitted items show only as many slots as there are saved images (two
                    // images reveal slots 1 and 2), with delete icons hidden and pictures loaded
                    // from the remote paths.
                    if (!isNotSubmit) {
                        helper.setViewVisible(item.getImagePaths().size() > 0, R.id.img_add1)
                                .setViewVisible(item.getImagePaths().size() > 1, R.id.imgLayout2)
                                .setViewVisible(item.getImagePaths().size() > 2, R.id.imgLayout3)
                                .setViewVisible(false, R.id.img_delet1, R.id.img_delet2, R.id.img_delet3);
                        if (item.getImagePaths().size() > 0)
                            helper.setImage(mContext, item.getImagePaths().get(0), R.id.img_add1, R.drawable.defualt_bg);
                        if (item.getImagePaths().size() > 1)
                            helper.setImage(mContext, item.getImagePaths().get(1), R.id.img_add2, R.drawable.defualt_bg);
                        if (item.getImagePaths().size() > 2)
                            helper.setImage(mContext, item.getImagePaths().get(2), R.id.img_add3, R.drawable.defualt_bg);
                    } else {
                        // The index comes from the tapped delete icon, and the same index is
                        // removed from all four image lists so they stay aligned before the slots
                        // are redrawn.
                        helper.setOnClickListener(view -> {
                            int index = view.getId() == R.id.img_delet1 ? 0 : view.getId() == R.id.img_delet2 ? 1 : 2;
                            item.getImageFiles().remove(index);
                            item.getImageUrls().remove(index);
                            item.getImagePaths().remove(index);
                            item.getImageThumbUrls().remove(index);
                            setImgView(item, helper);
                        }, R.id.img_delet1, R.id.img_delet2, R.id.img_delet3);
                    }
                }
            }
        };
        // The empty view shows when the adapter holds no items.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        // The button is inflated without a parent, so its width and 16 dp margins are set here by
        // hand; it is also the anchor view passed to the permission request.
        btnConfirm = (SuperButton) getLayoutInflater().inflate(R.layout.button_submit, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(16), DensityUtils.dp2px(16), DensityUtils.dp2px(16));
        btnConfirm.setLayoutParams(params);
        // Builds one StandardData per item in data order. The first item with no answer shows the
        // error toast and returns, so nothing is sent. Photo paths are gathered across all items
        // in item order, and upload depends on that order.
        btnConfirm.setOnClickListener(view -> {
            List<StandardData> datas = new ArrayList<>();
            ArrayList<String> luban = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                StandardDetail detail = adapter.getData().get(i);
                StandardData data = new StandardData(task.getPt_id()
                        , detail.getSdt_type()
                        , detail.getOs_id());

                if (adapter.getData().get(i).getExpression() == 1) {   //单选检查项结果均不能为空
                    // Reads the "i_" key that getRadioButton or the initial load stored for this
                    // data index; no entry means no choice was made.
                    String key = radiobuttonKeys.get(i + "_");
                    if (key == null) {
                        showErrorToast();
                        return;
                    }
                    data.setEnding(key);
                    // The ending type comes from the item's own getResultValue for the chosen
                    // option text.
                    data.setEnding_type(detail.getResultValue(key));
                } else if (adapter.getData().get(i).getExpression() == 2) {  //多选检查项结果均不能为空
                    // Multiple choice is joined with commas in HashMap key order, which need not
                    // match option order; for example choices B and A may give "A,B". The type
                    // becomes "异常" if any chosen option is abnormal.
                    List<String> keys = getCheckKeys(checkboxKeys, i);
                    if (keys.isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    String ending_type = "正常";
                    for (String key : keys) {
                        data.setEnding(data.getEnding() + (data.getEnding().isEmpty() ? "" : ",") + key);
                        if (detail.isAbnormalValue(key)) {
                            ending_type = "异常";
                        }
                    }
                    data.setEnding_type(ending_type);
                } else if (adapter.getData().get(i).getExpression() == 3) {  //文本框均不能为空
                    // Text items are checked through the remarks kept by the text watcher, which
                    // exists only while unsubmitted.
                    if (detail.getRemarks().isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    data.setEnding(detail.getRemarks());
                } else if (adapter.getData().get(i).getExpression() == 4) {   //文本域均不能为空
                    if (detail.getRemarks().isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    data.setEnding(detail.getRemarks());
                } else if (adapter.getData().get(i).getExpression() == 5) {   //图片检查结果均不能为空
                    // Photo items carry no ending yet; upload fills it with server file names, and
                    // their local paths join the upload list.
                    if (detail.getImageFiles().isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    luban.addAll(detail.getImagePaths());
                }
                datas.add(data);
            }
            // One shared remark is copied into every item, and only when the field is not blank.
            if (!editText.getText().toString().isEmpty()) {
                for (StandardData data : datas) {
                    data.setRemarks(editText.getText().toString());
                }
            }
            Log.e("checked", datas.toString());
            // With no photos the answers go straight to submit; otherwise the photos are
            // compressed first and submit runs after the last upload.
            if (luban.isEmpty()) {
                submit(datas);
            } else {
                luban(datas, luban);
            }
        });
        getStandardsDetail();
    }

    /**
     * RecyclerView reuses EditTexts, so the watcher from the last bind is stored in the view's tag
     * and removed here. Without that, typing would also change the remarks of the item the view
     * showed before. A new watcher is added only while unsubmitted, so submitted items keep their
     * text unchanged.
     */
    private void addTextChangedListener(StandardDetail item, EditText editText) {
        Object old = editText.getTag(R.id.et_text);
        if (old instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) old);
        editText.setTag(R.id.et_text, null);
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
            editText.setTag(R.id.et_text, watcher);
        }
    }

    /**
     * Loads the items for task pt_id and the "id" extra, and retries itself through the reload
     * hook. On success it seeds the key maps, hands the data to the adapter and builds headers and
     * footers, so rows drawn after this see the final mode flags.
     */
    private void getStandardsDetail() {
        RxModel.Http(this, IdeaApi.getApiService().selInsTaskIsm(task.getPt_id()
                , getIntent().getStringExtra("id")), new DefaultObserver<BaseResponse<List<StandardDetail>>>(new Config().setOnLoding(this)
                .setIReloading(() -> getStandardsDetail())) {
            @Override
            public void onSuccess(BaseResponse<List<StandardDetail>> listBaseResponse) throws Exception {
                // An empty list leaves isNotSubmit false, which shows the read-only, submitted
                // layout.
                isNotSubmit = !listBaseResponse.getData1().isEmpty() && listBaseResponse.getData1().get(0).getEnding().isEmpty();
                // Editing needs all five conditions: a positive modification time, a positive
                // owner id equal to the logged-in user, an unsubmitted first item, and
                // task.isStopCalendar().
                editedEnable = task.getModification_time() > 0
                        && task.getUser_id() > 0
                        && task.getUser_id() == App.getInstance().getUserID()
                        && isNotSubmit
                        && task.isStopCalendar();
                for (int i = 0; i < listBaseResponse.getData1().size(); i++) {
                    StandardDetail detail = listBaseResponse.getData1().get(i);
                    if (detail.getExpression() == 1) {
                        // Submitted items preselect their saved ending and unsubmitted ones their
                        // default value; a blank value leaves no key, so submit will demand a
                        // choice.
                        if (!isNotSubmit && !detail.getEnding().isEmpty()) {
                            radiobuttonKeys.put(i + "_", detail.getEnding());
                        } else if (isNotSubmit && !detail.getDefault_value().isEmpty()) {
                            radiobuttonKeys.put(i + "_", detail.getDefault_value());
                        }
                    } else if (detail.getExpression() == 2) {
                        // Each saved or default value is matched to its option position, and
                        // values that are not options are skipped. For example, options "A,B,C"
                        // with ending "C,A" on item 3 give keys "3_2"→C and "3_0"→A.
                        List<String> ix = new ArrayList<>(Arrays
                                .asList((isNotSubmit ? detail.getDefault_value() : detail.getEnding())
                                        .split(",")));
                        List<String> options = Arrays.asList(detail.getExpression_value().split(","));
                        for (int j = 0; j < ix.size(); j++) {
                            int k = options.indexOf(ix.get(j));
                            if (k >= 0)
                                checkboxKeys.put(i + "_" + k, ix.get(j));
                        }
                    } else if (detail.getExpression() == 5) {
                        // Saved image names are split on commas and each becomes a full viewer URL
                        // in the item's path list.
                        List<String> images_path = new ArrayList<>(Arrays.asList(detail.getEnding().split(",")));
                        for (String im : images_path) {
                            detail.getImagePaths().add("http://files.example/ezx_syset/showImage?state=2&filename=" + im);
                        }
                    }
                }
                adapter.setNewData(listBaseResponse.getData1());
                // Old headers are removed first so a reload does not stack a second copy of the
                // task rows.
                adapter.removeAllHeaderView();
                adapter.addHeaderView(getHeaderView("地址名称", task.getPosition_name()));
                adapter.addHeaderView(getHeaderView("所属任务", task.getPlan_name()));
                adapter.addHeaderView(getHeaderView("任务执行时间", task.getStart_time() + " 至 " + task.getEnd_time()));
                adapter.addHeaderView(getHeaderView("执行人", task.getUser_name()));
                if (!listBaseResponse.getData1().isEmpty())
                    adapter.addHeaderView(getTitleView(listBaseResponse.getData1().get(0).getStandard_name()));
                adapter.getHeaderLayout().setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
                adapter.getHeaderLayout().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // The remark footer is added before the confirm button, so the editText field
                // exists before any click can read it.
                adapter.addFooterView(getEditMultiLine());
                if (editedEnable)
                    adapter.addFooterView(btnConfirm);
                setStatusOK();
            }
        });
    }

    /**
     * Builds the blue, 16 sp, 40 dp high section title with a 10 dp top gap, used for the
     * standard's name above the items.
     */
    private SuperTextView getTitleView(String title) {
        SuperTextView superTextView = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(40));
        params.topMargin = DensityUtils.dp2px(10);
        superTextView.setLayoutParams(params);
        return superTextView.setLeftString(title)
                .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                .setRightIconDrawable(null)
                .setLeftSize(DensityUtils.sp2px(16));
    }

    /**
     * Builds a 40 dp label and value row for the header, with the right text limited to a single
     * line.
     */
    private SuperTextView getHeaderView(String left, String right) {
        SuperTextView superTextView = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        superTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(40)));
        return superTextView.setLeftString(left).setRightString(right)
                .setRightSingLines().setRightIconDrawable(null);
    }

    /**
     * Builds the white remark footer and assigns the editText field. It is enabled and gets a hint
     * only when editable, and after submission it shows the first item's remarks, since submit
     * gives every item the same remark.
     */
    private LinearLayout getEditMultiLine() {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumHeight(DensityUtils.dp2px(40));
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), DensityUtils.dp2px(16));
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
        // The data emptiness check guards the first-item read when the server returned no items.
        if (!isNotSubmit && !adapter.getData().isEmpty()) {
            editText.setText(adapter.getData().get(0).getRemarks());
        }
        layout.addView(textView);
        layout.addView(editText);
        return layout;
    }

    private TextView getTextView(String str, int color) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(str);
        textView.setTextColor(color);
        return textView;
    }


    /**
     * Creates one option button. The id is the option index, so ids repeat only across separate
     * groups, and the tag is "position_index".
     */
    private RadioButton getRadioButton(int position, int index, String text, StandardDetail item) {
        RadioButton radioButton = new RadioButton(this);
        radioButton.setId(index);
        radioButton.setTag(position + "_" + index);
        radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        radioButton.setText(text);
        // Reads the default check drawable from CompoundButton's private field mButtonDrawable,
        // then moves it to the left compound drawable with 7 dp padding.
        Drawable drawable = (Drawable) ReflectUtils.reflect(radioButton).field("mButtonDrawable").get();
        radioButton.setButtonDrawable(null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(drawable, null, null, null);
        radioButton.setCompoundDrawablePadding(DensityUtils.dp2px(7));
        radioButton.setEnabled(editedEnable);
        // The saved choice is looked up by the "position_" prefix; unsubmitted read-only rows stay
        // unchecked even if a default exists.
        List<String> keys = getCheckKeys(radiobuttonKeys, position);
        if (!isNotSubmit || editedEnable)
            radioButton.setChecked(keys.contains(text));
        if (!editedEnable) return radioButton;
        // Only a newly checked button writes its text, replacing the item's single entry;
        // unchecking by the group changes nothing.
        radioButton.setOnCheckedChangeListener((button, b) -> {
            if (b) {
                radiobuttonKeys.put(position + "_", text);
            }
        });
        return radioButton;
    }

    /**
     * Mirrors getRadioButton for multiple choice, but draws the event_radiobt_selector drawable
     * with 10 dp padding and tracks each option under its own "position_index" key.
     */
    private CheckBox getCheckBox(int position, int index, String text, StandardDetail item) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setTag(position + "_" + index);
        checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        checkBox.setText(text);
        checkBox.setButtonDrawable(null);
        Drawable drawable = getResources().getDrawable(R.drawable.event_radiobt_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        checkBox.setCompoundDrawables(drawable, null, null, null);
        checkBox.setCompoundDrawablePadding(DensityUtils.dp2px(10));
        checkBox.setEnabled(editedEnable);
        List<String> keys = getCheckKeys(checkboxKeys, position);
        if (!isNotSubmit || editedEnable)
            checkBox.setChecked(keys.contains(text));
        if (!editedEnable) return checkBox;
        // Checking adds this option's key and unchecking removes it, so the map always holds
        // exactly the currently ticked options for the row.
        checkBox.setOnCheckedChangeListener((b, c) -> {
            if (c) {
                checkboxKeys.put(position + "_" + index, text);
            } else {
                checkboxKeys.remove(position + "_" + index);
            }
            for (Map.Entry<String, String> entry : checkboxKeys.entrySet()) {
                Log.e("checked", entry.getValue() + " " + entry.getKey());
            }
        });
        return checkBox;
    }

    /**
     * Collects the values whose key starts with index followed by "_". The underscore keeps item 1
     * from matching item 11's keys, since "11_0" does not start with "1_".
     */
    private List<String> getCheckKeys(Map<String, String> keyMap, int index) {
        List<String> keys = new ArrayList<>();
        List<String> keyList = new ArrayList<>(keyMap.keySet());
        for (int i = 0; i < keyList.size(); i++) {
            if (keyList.get(i).startsWith(index + "_")) {
                keys.add(keyMap.get(keyList.get(i)));
            }
        }
        return keys;
    }


    /**
     * Resets all three slots to the add icon, then fills one slot per picked photo with its
     * thumbnail and delete icon and reveals the next slot. One photo, for example, shows thumb 1
     * with delete, an empty slot 2, and a hidden slot 3.
     */
    private void setImgView(StandardDetail item, MyBaseViewHolder helper) {
        helper.setViewVisible(false, R.id.imgLayout2, R.id.imgLayout3, R.id.img_delet1, R.id.img_delet2, R.id.img_delet3)
                .setImageResouce(R.mipmap.icon_upload_add, R.id.img_add1)
                .setImageResouce(R.mipmap.icon_upload_add, R.id.img_add2)
                .setImageResouce(R.mipmap.icon_upload_add, R.id.img_add3);
        if (item.getImageFiles().size() > 0) {
            ((ImageView) helper.getView(R.id.img_add1)).setImageURI((Uri) item.getImageThumbUrls().get(0));
            helper.setViewVisible(true, R.id.img_delet1, R.id.imgLayout2);
        }
        if (item.getImageFiles().size() > 1) {
            ((ImageView) helper.getView(R.id.img_add2)).setImageURI((Uri) item.getImageThumbUrls().get(1));
            helper.setViewVisible(true, R.id.img_delet2, R.id.imgLayout3);
        }
        if (item.getImageFiles().size() > 2) {
            ((ImageView) helper.getView(R.id.img_add3)).setImageURI((Uri) item.getImageThumbUrls().get(2));
            helper.setViewVisible(true, R.id.img_delet3);
        }
    }


    /**
     * Compresses the gathered photos with Luban on an io thread using a 500 KB ignoreBy threshold.
     * Only names not ending in "gif" pass the filter for compression.
     */
    private void luban(List<StandardData> datas, ArrayList<String> luban) {  //压缩选择后的图片
        ArrayList<String> paths = new ArrayList<>(); //被压缩后文件路径
        showDilog("正在上传图片");
        Flowable.just(luban).subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .map((List<String> images) -> Luban.with(StandardExecuteActivity.this).ignoreBy(500)
                        .filter(path -> {
                            return !(new File(path).getName().toLowerCase().endsWith("gif")); //设置文件没以gif结尾才压缩
                        })
                        .load(images).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<File> files) -> {
                    // Each result is copied into the upload cache under its own name, and its EXIF
                    // is copied from the compressed file to that copy, whose path is what upload
                    // sends.
                    for (int i = 0; i < files.size(); i++) {
                        FileUtils.copyFile(files.get(i), new File(Contact.PATH_UPLOAD_CACHE + files.get(i).getName()));
                        paths.add(Contact.PATH_UPLOAD_CACHE + files.get(i).getName());
                        ExifUtil.copyExifs(files.get(i).getPath(), paths.get(i));
                    }
                    upload(datas, paths, 0, 0);
                }, throwable -> dimissDlialog());
    }

    /**
     * Sends the photos one request at a time, recursing with the next index after each success,
     * and calls submit once the index passes the end. position is the data index where the search
     * for the current photo's item starts.
     */
    private void upload(List<StandardData> datas, ArrayList<String> luban, int index, final int position) {
        if (luban.isEmpty() || index >= luban.size()) {
            submit(datas);
            return;
        }
        File file = new File(luban.get(index));
        RequestBody requestFile =
                RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file
                .getName(), requestFile);
        RxModel.HttpString(this, IdeaApi.getApiService().uploadEventImage(body),
                new ObjObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // 下一张图片所属检查项的位置：当前项图片已全部上传则移到下一项
                        int j = 0;
                        // Appends the returned name to the first photo item at or after position.
                        // When that item's name count reaches its photo count, the next search
                        // starts one item later. For example, an item with 2 photos at index 4
                        // gets position 4, then 4, then 5.
                        for (int i = position; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).getExpression() == 5) {
                                datas.get(i).setEnding(datas.get(i).getEnding() + (datas.get(i).getEnding().isEmpty() ? "" : ",") + s);
                                if (datas.get(i).getEnding().split(",").length >= adapter.getData().get(i).getImageFiles().size())
                                    j = 1;
                                j += i;
                                break;
                            }
                        }
                        upload(datas, luban, index + 1, j);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dimissDlialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The cached copy is deleted when its request completes.
                        FileUtils.delete(file);
                    }
                });
    }


    /**
     * Wraps the list under the key "mes" as a UTF-8 JSON body. On success it shows a message,
     * returns RESULT_OK with "add"=true to the caller and closes the screen.
     */
    private void submit(List<StandardData> datas) {
        dimissDlialog();
        Map<String, List<StandardData>> params = new HashMap<>();
        params.put("mes", datas);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxModel.Http(this, IdeaApi.getApiService().addInsStandardsMes(requestBody), new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) throws Exception {
                showMsgL(getString(R.string.submitted_successfully));
                setResult(RESULT_OK, new Intent().putExtra("add", true));
                StandardExecuteActivity.this.finish();
            }
        });
    }


    private void showErrorToast() {  //未填写完整提示
        showMsg(getString(R.string.submitted_error_standard));
    }

    @Override
    public void initData() {

    }
}

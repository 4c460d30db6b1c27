/*
 * Shows one work order, fetched by the id passed in the launching Intent, and offers actions that
 * depend on the list type also passed in. setContentView reads both extras and starts loadData. On
 * success, loadData stores the WorkBean, setMenuNew picks which actions to enable, and setData
 * fills the detail rows, follow-up log, photos and evaluation block. Urging, closing and returning
 * the order each call the server and, on success, finish with RESULT_OK. The add-log button opens
 * a follow-up screen whose RESULT_OK reloads the order. The log adapter is built in findViewsbyID
 * and must exist before the first response reaches setData.
 */
package com.solvera.ui.workbench.other.maintain.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyBaseAdapter;
import com.solvera.adapter.ViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.work.WorkBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.imageZoom.ImageZoom;
import com.solvera.ui.workbench.other.maintain.FollowInfoActivity;
import com.solvera.ui.workbench.other.maintain.WoType;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.view.CircleImageView;
import com.solvera.view.MeasureListView;
import com.solvera.view.MyTextView;
import com.solvera.view.RatingBar;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderInfoActivity extends MyRXActivity {


    @BindView(R.id.tv_wokename)
    SuperTextView tv_wokename;
    @BindView(R.id.tv_number)
    SuperTextView tv_number;
    @BindView(R.id.tv_location)
    SuperTextView tv_location;
    @BindView(R.id.tv_businesstype)
    SuperTextView tv_businesstype;
    @BindView(R.id.tv_source)
    SuperTextView tv_source;
    @BindView(R.id.tv_createtime)
    SuperTextView tv_createtime;
    @BindView(R.id.tv_createuser)
    SuperTextView tv_createuser;
    @BindView(R.id.tv_current_processor)
    SuperTextView tv_current_processor;
    @BindView(R.id.tv_state)
    SuperTextView tv_state;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.lv_follow)
    MeasureListView lvFollow;//跟进


    /**
     * Visible only for the MY list type; the view binding routes its clicks to onClick.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;//跟进

    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.multi_image_view)
    MultiPictureView multi_image_view;
    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.tv_head)
    MyTextView tv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_ctime)
    TextView tv_ctime;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.tv_ratingBar)
    TextView tv_ratingBar;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    /**
     * Work order id from the "id" extra, 0 if absent; every request made by this screen sends it.
     */
    private int wo_id;
    /**
     * List type from the "type" extra, 0 if absent; setMenuNew compares it with WoType values to
     * choose the actions.
     */
    private int type;
    /**
     * Null until the first load succeeds, and replaced on every reload.
     */
    private WorkBean workBean;
    /**
     * Taken once in findViewsbyID and reused by every log row the adapter binds.
     */
    private String today;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setTitleBar() {
        Updatetitle("工单详情");
    }

    /*
      * 根据信息设置Menu
      * */
    private void setMenuNew() {
        // Closing is offered only when the current user is the order's accept user and wo_state is
        // 1; another user's order in state 1 gives false.
        boolean isCanUr = App.getInstance().isSelf(workBean.getAccept_user()) && workBean.getWo_state() == 1;//是否可结单
        // Only TAILGATE enables urging, and only MY can enable closing, returning and the add-log
        // button. Every other type, unknown ones included, shows no actions.
        if (type == WoType.CASE_CLOSED.type) {//结案
            menu(false, false, false, false);
        } else if (type == WoType.UNFINISHED.type) {//未结案
            menu(false, false, false, false);
        } else if (type == WoType.MY.type) {//我的工单
            menu(false, isCanUr, workBean.isChargeback(), true);
        } else if (type == WoType.TAILGATE.type) {//我跟进的
            menu(true, false, false, false);
        } else if (type == WoType.TIMEOUT.type) {//超时工单
            menu(false, false, false, false);
        } else if (type == WoType.ALL.type) {
            menu(false, false, false, false);
        } else {
            menu(false, false, false, false);
        }
    }

    /**
     * Shows or hides the add-log button, then registers one menu action for each true flag: urge
     * and close use setMenuOnclick, return uses setMenu2Onclick. With all flags false, only the
     * button changes.
     */
    private void menu(boolean isUrge, boolean isFinish, boolean isUnreg, boolean addLog) {
        btnConfirm.setVisibility(addLog ? View.VISIBLE : View.GONE);
        if (isUrge) {
            //催单
            setMenuOnclick("催单", v -> RxModel.Http(this, IdeaApi.getApiService().urgeWO(wo_id)
                    , new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }));
        }
        if (isFinish) {
            //结单
            setMenuOnclick("结单", v -> new MaterialDialog.Builder(this)
                    .title(R.string.hint)
                    .content("确定要结单吗？")
                    .negativeText(R.string.cancel)
                    .negativeColor(0xff888888)
                    .positiveText("结单")
                    .onPositive((dialog, which) -> close())
                    .show());
        }
        if (isUnreg) {
            //退单
            setMenu2Onclick("退单", v -> Unreg());
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        btnConfirm.setText(R.string.add_log);
        // Both extras are read before loadData because the request needs wo_id and the later menu
        // choice needs type.
        type = getIntent().getIntExtra("type", 0);
        wo_id = getIntent().getIntExtra("id", 0);

        loadData();
    }

    @Override
    protected void findViewsbyID() {
        today = TimeUtil.getTodayString();
        //重新获取焦点
        scroll_view.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        scroll_view.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });
        // Binds one WoLogBean per row: time, date, optional photo link and optional content text,
        // then resizes the row's linearLayout.
        fadapter = new MyBaseAdapter<WorkBean.WoLogBean>(this, R.layout.item_wofollow) {
            @Override
            public void convert(ViewHolder holder, final WorkBean.WoLogBean item, int postion) {
                // The linearLayout is hidden on the last row only; with three entries, position 2
                // hides it and positions 0 and 1 show it.
                holder.setViewVisible(postion == fadapter.getCount() - 1 ? View.GONE : View.VISIBLE, R.id.linearLayout)
                        .setText(TimeUtil.Long2StrFormat(item.getPerform_time(), "HH:mm"), R.id.tv_time);
                TextView tv_date = holder.getView(R.id.tv_date);
                TextView tv = holder.getView(R.id.tv_date);
                String time = tv.getText().toString();
                if (time.equals(today)) {
                    tv_date.setVisibility(View.INVISIBLE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                }
                // The year is dropped when perform_time falls in the current calendar year. An
                // entry from this year shows as MM-dd; one from any other year shows as
                // yyyy-MM-dd.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                calendar.setTimeInMillis(item.getPerform_time());
                int year1 = calendar.get(Calendar.YEAR);
                tv_date.setText(TimeUtil.Long2StrFormat(item.getPerform_time(), year == year1 ? "MM-dd" : "yyyy-MM-dd"));
                // The photo view appears only for a non-empty photo name. Tapping it opens the
                // zoom viewer on a single URL built from that name, anchored at the tapped view.
                if (item.getPhoto() != null && !item.getPhoto().isEmpty()) {
                    holder.setViewVisible(R.id.tv_img)
                            .getView(R.id.tv_img).setOnClickListener(v -> {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        List<String> url = new ArrayList<>();
                        url.add("http://www.photos.example/ezx_syset/showImage?state=10&filename=" + item.getPhoto());
                        // Passing 0 and 0 turns off the default window animation for the viewer
                        // that opens next.
                        overridePendingTransition(0, 0);
                        ImageZoom.show(OrderInfoActivity.this, 0, url, v);
                    });
                } else {
                    holder.setViewGone(R.id.tv_img);
                }
                // Rows with null or empty content hide the content view, so a reused row never
                // keeps an earlier entry's text.
                if (item.getContent() != null && !item.getContent().isEmpty()) {
                    holder.setText(item.getContent(), R.id.tv_content).setViewVisible(R.id.tv_content);
                } else {
                    holder.setViewGone(R.id.tv_content);
                }
                //测量view
                TextView textView = (TextView) holder.getView(R.id.tv_content);
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linearLayout);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                // Row height is the content view's layout height plus 60dp, converted to pixels
                // through DensityUtils.dp2px.
                layoutParams.height = textView.getLayoutParams().height + DensityUtils.dp2px(60);
                linearLayout.setLayoutParams(layoutParams);
            }
        };
        lvFollow.setAdapter(fadapter);
    }

    private MyBaseAdapter<WorkBean.WoLogBean> fadapter;

    /**
     * Requests the order by wo_id; the Config shows this screen's loading state and reruns
     * loadData when a reload is asked for. On success the menu is set before the fields, and both
     * read the stored workBean.
     */
    private void loadData() {
        RxModel.Http(this, IdeaApi.getApiService().selWoOnly(wo_id)
                , new DefaultObserver<BaseResponse<WorkBean>>(new Config().setOnLoding(this).setIReloading(this::loadData)) {
                    @Override
                    public void onSuccess(BaseResponse<WorkBean> response) {
                        workBean = response.getData1();
                        workBean.setPhoto();
                        setMenuNew();
                        setData();
                    }
                });
    }

    /**
     * Copies the order into the fixed rows, each with no right icon and single-line right text,
     * then shows or hides the optional sections based on the data.
     */
    private void setData() {
        tv_wokename.setLeftString(getString(R.string.wo_name))
                .setRightString(workBean.getWo_name())
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv_number.setLeftString(getString(R.string.wo_number))
                .setRightString(workBean.getSerial_number())
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv_location.setLeftString(getString(R.string.Where_the))
                .setRightString(workBean.getAddressNotNull())
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv_businesstype.setLeftString(getString(R.string.type_of_business))
                .setRightString(workBean.getSkills_nameNotNull())
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv_source.setLeftString(getString(R.string.wo_from)).setRightString(workBean.getWo_from())
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv_createtime.setLeftString(getString(R.string.create_time))
                .setRightString(TimeUtil.Long2StrFormat(workBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"))
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv_createuser.setLeftString(getString(R.string.create_user)).setRightString(workBean.getCreate_user_name())
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv_current_processor.setLeftString(getString(R.string.current_processor)).setRightString(workBean.getAccess_user_name())
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv_state.setLeftString(getString(R.string.wo_state)).setRightString(workBean.getWo_stateStr())
                .setRightIconDrawable(null)
                .setRightSingLines();

        // The content and photo sections are hidden, not left empty, when the order has no content
        // or no photos.
        if (workBean.getContent() != null && !workBean.getContent().isEmpty()) {
            tvContent.setText(workBean.getContent());
        } else {
            linearLayout1.setVisibility(View.GONE);
        }
        // When the log is null or empty, neither the header nor the adapter is updated. With 4
        // entries, the header reads the Follow_up_record string, two spaces, then 4条.
        if (workBean.getWo_log() != null && !workBean.getWo_log().isEmpty()) {
            tvFollow.setText(getString(R.string.Follow_up_record) + "  " + workBean.getWo_log().size() + "条");
            fadapter.setData(workBean.getWo_log());
        }
        if (workBean.getPhotos() != null && !workBean.getPhotos().isEmpty()) {
            setPhotoView();
        } else {
            linearLayout2.setVisibility(View.GONE);
        }

        // The evaluation block appears only for closed orders and shows the access user's name.
        if (workBean.getWo_state() == WoType.CLOSE.type) {//已结单，显示评价
            ll_evaluate.setVisibility(View.VISIBLE);//已结单，显示评价
            tv_name.setText(workBean.getAccess_user_name());
        }
    }


    /**
     * Turns each photo name into a full image URI for the grid. A tap requests the storage
     * permission group, then, posted to the grid's queue, opens the zoom viewer at the tapped
     * index with the same list rebuilt as strings.
     */
    private void setPhotoView() {
        List<Uri> uriList = new ArrayList<>();
        for (String path : workBean.getPhotos()) {
            uriList.add(Uri.parse("http://www.photos.example/ezx_syset/showImage?state=10&filename=" + path));
        }
        multi_image_view.setList(uriList);
        multi_image_view.setItemClickCallback(
                (view, item, list) -> MyPermissionUtils
                        .request(multi_image_view, granted -> multi_image_view.post(
                                () -> {
                                    ArrayList<String> strings = new ArrayList<>();
                                    for (String path : workBean.getPhotos()) {
                                        strings.add("http://www.photos.example/ezx_syset/showImage?state=10&filename=" + path);
                                    }
                                    ImageZoom.show(OrderInfoActivity.this
                                            , item
                                            , strings
                                            , multi_image_view);
                                })
                                , new String[]{"android.permission-group.STORAGE"}));

    }


    /**
     * 结单
     */
    private void close() {
        // Sends the close request for wo_id; only success is handled here, finishing with
        // RESULT_OK so the caller can refresh.
        RxModel.Http(this, IdeaApi.getApiService().updateWoClose(wo_id)
                , new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 退单
     */
    private void Unreg() {
        // Asks for a reason in a single-line text dialog whose input is declared non-empty. On
        // submit, backWO sends wo_id with that text, and a success finishes with RESULT_OK.
        new MaterialDialog.Builder(this)
                .title("退单")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("请输入说明", "", false, (dialog, input) ->
                        RxModel.Http(this, IdeaApi.getApiService().backWO(wo_id, input.toString())
                                , new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                                    @Override
                                    public void onSuccess(BaseResponse<Object> response) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                })
                ).show().getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    /**
     * Shows a plain dialog with the given title, and uses 无 as the body when content is null or
     * empty.
     */
    private void showcontent(String title, String content) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content == null || content.isEmpty() ? "无" : content).show();


    }


    /**
     * Opens FollowInfoActivity for this order under request code 200; onActivityResult reloads the
     * page when that screen returns RESULT_OK.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                startActivityForResult(new Intent(this, FollowInfoActivity.class).putExtra("wo_id", workBean.getWo_id()), 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on; any other result, such as a cancelled follow-up, leaves the
        // screen unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 200:
                        // Request 200 resets the loading view and reloads so the new log entry
                        // appears; request 300 passes RESULT_OK with a RESULT_OK extra up to the
                        // caller and closes.
                        loading.setStatus(4);
                        loadData();
                        break;
                    case 300:
                        setResult(RESULT_OK, new Intent().putExtra("RESULT_OK", "200"));
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Sets the star count and matching label for ratings 1 to 5; any other value, such as 0 or 6,
     * shows one star with the lowest label.
     */
    public void setEvaluate(int evaluate) {
        rb.setStar(evaluate);
        switch (evaluate) {
            case 1:
                tv_ratingBar.setText("差");
                break;
            case 2:
                tv_ratingBar.setText("一般");
                break;
            case 3:
                tv_ratingBar.setText("满意");
                break;
            case 4:
                tv_ratingBar.setText("非常满意");
                break;
            case 5:
                tv_ratingBar.setText("无可挑剔");
                break;
            default:
                rb.setStar(1);
                tv_ratingBar.setText("差");
                break;
        }

    }


}

/*
 * Shows one event's details, its read-by users and its comment thread, and lets the viewer add
 * comments and, when they submitted the event, mark it handled. The event id comes from the
 * launching intent, and `getEventInfo` loads the whole record into the `event` field. `setAdata`
 * then fills the rows, adapters and image grid from that record. `addComment` and `updateEvent`
 * post changes back to the server. After a successful post, `addComment` reloads the record and
 * `updateEvent` closes the screen; both set `RESULT_OK` so the caller can tell something changed.
 */
package com.solvera.ui.workbench.other.event;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.event.DiscussloongBean;
import com.solvera.bean.event.NewEventInfo;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.imageZoom.ImageZoom;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class EventInfoActivity extends MyRXActivity {
    public static final String EXTRA_DATA = "extra_event";
    public static final String EXTRA_IS_ADMIN = "is_admin";
    /**
     * Label/value rows filled in `setAdata`; each hides its right-hand icon there.
     */
    SuperTextView tv_event_title, tv_time, tv_name, tv_type, tv_level, tv_state;

    TextView content, tvSite;
    RecyclerView recyclerview, recyclerview2;
    RadioGroup rg;
    LinearLayout layoutComment;
    EditText etComment;
    //发送
    Button btnSend;
    MultiPictureView multi_image_view;
    /**
     * Comment thread adapter; its data is replaced on every successful load.
     */
    private MyAdapter<DiscussloongBean> discussAdapter;

    /**
     * User id sent with each new comment; reset to the event submitter's id after every load and
     * after every successful post.
     */
    private String userId;
    //回复评论人的Id
    private String toReplayId;
    private MyAdapter<NewEventInfo.ReadUser> uadapter;
    TextView tv_ucount;
    LinearLayout mainContent;
    /**
     * Latest record from the server; stays null until the first load succeeds, and the click and
     * radio handlers return early or depend on it while it is null.
     */
    private NewEventInfo event;
    /**
     * Event id read from the intent extra under `EXTRA_DATA`; it falls back to 0 if the extra is
     * absent.
     */
    private int te_id;

    @Override
    protected void setTitleBar() {
        Updatetitle("事件详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_event_info);
        // The id is read before `ButterKnife.bind`, so it is available by the time `findViewsbyID`
        // triggers the first load.
        te_id = getIntent().getIntExtra(EXTRA_DATA, 0);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Shifts `target` vertically by `value` pixels. Positive values animate over 50 ms; zero or
     * negative values are applied with zero duration.
     */
    public void upAnim(View target, float value) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(target, "translationY", value);
        mAnimator.setDuration(value > 0 ? 50 : 0);
        mAnimator.start();
    }

    @Override
    protected void findViewsbyID() {
        // Lifts the comment bar by the keyboard height so it stays visible. For example, a 600 px
        // keyboard gives a translation of -600, and a closed keyboard gives 0.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> upAnim(layoutComment, height <= 0 ? 0f : -height));
        etComment.setFilters(new InputFilter[]{new EmojiInputFilter()});//表情不能输入
        etComment.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white),8,
                ResourceUtil.getColor(R.color.divider_vertical),1));
        // The keyboard's send action posts the comment like the send button does; returning true
        // consumes the action, and any other action falls through.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                addComment();
                return true;
            }
            return false;
        });
        // Only edits the in-memory event state (1 for `rb1`, 2 for `rb2`); nothing is sent until
        // the save menu calls `updateEvent`.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (event == null)
                return;
            switch (checkedId) {
                case R.id.rb1:
                    event.setEvent_state(1);
                    break;
                case R.id.rb2:
                    event.setEvent_state(2);
                    break;
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        uadapter = new MyAdapter<NewEventInfo.ReadUser>(R.layout.item_read_user) {
            @Override
            protected void convertView(MyBaseViewHolder helper, NewEventInfo.ReadUser item, int position) {
                // The user name and avatar are shown, and the head text and delete views are
                // hidden because this list is read-only.
                helper.setText(item.getUser_name(), R.id.name)
                        .setHeadImageUrls(mContext, "http://images.example/ezx_syset/showImage?state=0&filename=" + item.getHead_picture(), R.id.img_head)
                        .setViewGone(R.id.tv_head, R.id.img_del);

            }
        };
        recyclerview.setAdapter(uadapter);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));
        recyclerview2.addItemDecoration(new DividerItemDecoration(this));
        // Nested scrolling is turned off so the comment list scrolls with the surrounding page
        // instead of on its own.
        recyclerview2.setNestedScrollingEnabled(false);
        discussAdapter = new MyAdapter<DiscussloongBean>(R.layout.new_event_discuss_item) {

            @Override
            protected void convertView(MyBaseViewHolder helper, DiscussloongBean item, int position) {
                helper.setHeadImageUrls(mContext, "http://images.example/ezx_syset/showImage?state=0&filename=" + item.getHead_picture(), R.id.clv_head)
                        .setText(item.getUser_name(), R.id.tv_name)
                        .setText(TimeUtil.getDistanceTime(item.getDiscuss_time()), R.id.tv_time)
                        .setText(item.getReplay(), R.id.tv_content);
            }
        };
        recyclerview2.setAdapter(discussAdapter);

        // Tapping a thumbnail first requests storage access, then opens the zoom viewer on the
        // tapped position. It rebuilds the URL list from `event`'s attachments in the same order
        // used for the grid, so `position` indexes the same image.
        multi_image_view.setItemClickCallback((view, position, urls) ->
                MyPermissionUtils.request(tv_event_title, granted ->
                        multi_image_view.post(() -> {
                            List<String> list = new ArrayList<>();
                            for (String s : event.getAdd_info()) {
                                list.add("http://images.example/ezx_syset/showImage?state=2&filename=" + s);
                            }
                            ImageZoom.show(this, position, list, multi_image_view);
                        }), new String[]{"android.permission-group.STORAGE"}));
        getEventInfo();
    }


    private void getEventInfo() {
        // On failure the observer's reload hook calls this method again, so a retry repeats the
        // whole fetch.
        RxModel.Http(this, IdeaApi.getApiService().getEventToAll(te_id),
                new DefaultObserver<BaseResponse<NewEventInfo>>(new Config().setOnLoding(this).setIReloading(this::getEventInfo)) {


                    @Override
                    public void onSuccess(BaseResponse<NewEventInfo> baseResponse) {
                        event = baseResponse.getData1();
                        // The title bar is set again once data has arrived.
                        setTitleBar();
                        if (event != null) {
                            setAdata(event);
                            if (event.getReadUsers() != null) {
                                // Shows the read count, for example "已读  3人" for three readers;
                                // both this label and the list are left untouched when no reader
                                // list is returned.
                                tv_ucount.setText(String.format("已读  %d人", event.getReadUsers().size()));
                                uadapter.setNewData(event.getReadUsers());

                            }
                        }
                    }
                });
    }

    /**
     * The owner check reads the `event` field while the display uses the parameter; `onSuccess`
     * passes the same object, so they agree.
     */
    private void setAdata(NewEventInfo newEventInfo) {
        // The save menu is added only when the current user submitted the event and it is still
        // undone. On click, `isUndone` is read again, so the state chosen with the radio group by
        // then decides between sending the update and just closing.
        if (App.getInstance().isSelf(event.getUser_id())&&event.isUndone())
            setMenuOnclick("保存", v -> {
                if (!event.isUndone())
                    updateEvent();
                else
                    finish();
            });
        tv_event_title
                .setLeftString("事件标题")
                .setRightString(newEventInfo.getEvent_title())
                .setRightSingLines()
                .setRightIconDrawable(null);
        tv_time.setLeftString("提交时间")
                .setRightString(TimeUtil.getDistanceTime(newEventInfo.getCreate_time()))
                .setRightIconDrawable(null);
        tv_name.setLeftString("提交人员")
                .setRightString(newEventInfo.getUser_name())
                .setRightIconDrawable(null);
        tv_type.setLeftString("事件类型")
                .setRightString(newEventInfo.getEvent_typeString())
                .setRightIconDrawable(null);
        tv_level.setLeftString("事件级别")
                .setRightString(newEventInfo.getEvent_levelString())
                .setRightIconDrawable(null);
        tv_state.setLeftString("处理状态")
                .setRightString(newEventInfo.isUndone() ? "未处理" : "已处理")
                .setRightIconDrawable(null);
        userId = String.valueOf(newEventInfo.getUser_id());
        toReplayId ="";
        // The state selector is shown only to the submitter of an event whose state is not 1. For
        // them, `rb2` is preselected, which runs the listener above and sets the state to 2, and
        // the separate state row is hidden.
        if (newEventInfo.getEvent_state()==1 || !App.getInstance().isSelf(event.getUser_id())) {
            rg.setVisibility(View.GONE);
            tvSite.setVisibility(View.VISIBLE);
        } else {
            rg.check(R.id.rb2);
            tv_state.setVisibility(View.GONE);
        }

        // Two placeholder characters are prepended and painted transparent, indenting the first
        // line of the content by two character widths; the span covers indices 0 to 2, so only the
        // prefix is hidden.
        SpannableStringBuilder ssb = new SpannableStringBuilder("缩进" + newEventInfo.getEvent_content());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        ssb.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(ssb);
        tvSite.setText(newEventInfo.getAddress());
        if (newEventInfo.getAddress().isEmpty())
            tvSite.setVisibility(View.GONE);
        List<Uri> uris = new ArrayList<>();
        for (String s : newEventInfo.getAdd_info()) {
            uris.add(Uri.parse("http://images.example/ezx_syset/showImage?state=2&filename=" + s));
        }
        // With no attachments the grid is hidden, but it still receives the empty list.
        if (uris.isEmpty())
            multi_image_view.setVisibility(View.GONE);
        multi_image_view.setList(uris);

        discussAdapter.setNewData(newEventInfo.getDiscussloong());

    }

    /**
     * Click handler for the send button, matched by view id.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            addComment();
        }
    }

    private void addComment() {
        // An empty input only shows a prompt; this check runs before the null check, so it applies
        // even while nothing has loaded.
        if (etComment.getText().length() == 0) {
            showMsg("请输入评论信息");
            return;
        }
        if (event == null)
            return;
        // Sends the event id, the typed text, the stored user id and the reply target id.
        RxModel.Http(this, IdeaApi.getApiService().addDiscuss(event.getTe_id(), etComment.getText().toString(), userId, toReplayId),
                new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        etComment.setText("");
                        // After a successful post the reply fields go back to their defaults and
                        // the event is reloaded, so the thread shows the new comment.
                        userId = String.valueOf(event.getUser_id());
                        toReplayId ="";
                        getEventInfo();
                        setResult(RESULT_OK);
                    }
                });
    }

    private void updateEvent() {
        // Sends only the id and the state currently held in `event`, which the radio group may
        // have changed; on success the screen returns `RESULT_OK` and closes.
        RxModel.Http(this, IdeaApi.getApiService().updateEventCom(event.getTe_id(), event.getEvent_state()),
                new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }


}

/*
 * Lists the people of one project or department for one day, with a count beside each name, in an
 * online or offline variant chosen by the "type" extra. setContentView reads the id, size and type
 * extras that setTitleBar, findViewsbyID and request depend on. findViewsbyID builds the list with
 * a date header row and loads the data for that date. When size is above one, tapping the header
 * offers the last size days, and picking one reloads the list. name and request are protected, so
 * a subclass can change the row label and the endpoint while keeping this flow.
 */
package com.solvera.ui.home.operation.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.report.RecordCardInfo;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 在线/离线人员信息 (QualityDetailsActivity lists its people and positions the same way)
 */
public class UserInfoActivity extends MyRXActivity {
    private MyAdapter<RecordCardInfo.MessageBean> adapter;
    private SuperTextView tvDate;
    protected int id;//项目或部门id
    private int size;//时间段天数
    protected boolean type;//true:在线人员 false:离线人员

    @Override
    protected void setTitleBar() {
        // type stays false until setContentView reads the extra, so the title is correct only
        // after that has run.
        Updatetitle(type ? "在线人员" : "离线人员");
    }

    /** The name a row shows. */
    protected String name(RecordCardInfo.MessageBean item) {
        return item.getUser_name();
    }

    /** The request for the rows of a day. */
    protected Observable<BaseResponse<RecordCardInfo>> request(String date) {
        // true selects the online endpoint and false the offline one; both take the date text and
        // the id.
        return type ? IdeaApi.getApiService().selRcTrueMessage(date, id) : IdeaApi.getApiService().selRcFalseMessage(date, id);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        // A missing id becomes 0, a missing size 1 (today only) and a missing type false
        // (offline).
        id = getIntent().getIntExtra("id", 0);
        size = getIntent().getIntExtra("size", 1);
        type = getIntent().getBooleanExtra("type", false);
    }

    @Override
    protected void findViewsbyID() {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<RecordCardInfo.MessageBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, RecordCardInfo.MessageBean item, int position) {
                ((SuperTextView) helper.getView(R.id.supertv))
                        .setLeftString(StringUtils.appendNumber(position + 1, name(item)))
                        .setRightString(item.getSize1() + "次")
                        .setRightIconDrawable(null);
            }
        };
        // The header reuses the row layout and is inflated against the recycler view for its
        // layout params, but not attached to it.
        tvDate = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, recyclerview, false);
        // Starts on today; getData sends whatever text the header's right side holds, so this text
        // is also the request parameter.
        tvDate.setLeftString("日期").setRightString(TimeUtil.getTodayString());
        // With a one-day range there is nothing to choose, so the header gets no listener and
        // loses its arrow icon.
        if (size > 1) {
            tvDate.setOnClickListener(v -> showDays());
        } else {
            tvDate.setRightIconDrawable(null);
        }
        adapter.addHeaderView(tvDate);
        // Keeps the date header visible when the list is empty, so another day can still be
        // chosen.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        // The first load runs here, after tvDate exists, because getData reads the date from it.
        getData();
    }

    private void showDays() {
        List<String> days = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Day i is now minus i × 86,400,000 ms, computed in long; size 3 gives today,
            // yesterday and the day before, newest first.
            days.add(TimeUtil.Long2StrFormat(System.currentTimeMillis() - i * 86400000L, "yyyy-MM-dd"));
        }
        new BottomMenuDialog.Builder().addTitle("选择日期").addItems(days).setOnItemClickListener((day, i) -> {
            // The header text is updated first, so the reload below requests the chosen day.
            tvDate.setRightString(day);
            getData();
        }).show(getSupportFragmentManager());
    }

    private void getData() {
        // The date goes from the header text into request, which a subclass may override;
        // this::getData is also the retry action.
        RxModel.Http(this, request(tvDate.getRightString()),
                new DefaultObserver<BaseResponse<RecordCardInfo>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
                    @Override
                    public void onSuccess(BaseResponse<RecordCardInfo> response) {
                        // Replaces all rows with the message list for that day.
                        adapter.setNewData(response.getData1().getMessage());
                    }
                });
    }

    @Override
    public void initData() {

    }
}

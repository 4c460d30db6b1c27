/*
 * Shows a paged, pull-to-refresh list of events fetched from the server, filtered by a date range,
 * a state and a search text that are chosen on ScreenEventActivity. getData builds each request
 * from the three filter fields. It replaces the list for page 1 and appends for later pages, and
 * the adapter's load-more callback moves the shared page counter forward. onActivityResult copies
 * the filters returned by the filter screen (request 2000) into the fields and reloads. A result
 * from the add or detail screens (request 1000) only reloads.
 */
package com.solvera.ui.workbench.other.event;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.event.NewEvent;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;

import java.util.Calendar;

public class NewEventManagerActivity extends MyRXActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * The filter fields are sent with every request and handed to the filter screen; page is
     * shared by getData, the load-more callback and the error rollback.
     */
    private MyAdapter<NewEvent.Event> adapter;
    private String eventState = "";
    private int dayType = 0;
    private String search = "";
    private int page = 1;
    private static final int PAGE_SIZE = 20;

    @Override
    protected void setTitleBar() {
        Updatetitle("事件管理");
        // Passes the current filters so the filter screen opens with them selected; its answer
        // comes back under request 2000.
        setMenuImg2Onclick(R.mipmap.icon_screen3, view -> startActivityForResult(new Intent(this, ScreenEventActivity.class)
                .putExtra("type", dayType).putExtra("state", eventState).putExtra("content", search), 2000));
        // The add button appears only when the permission model allows adding events.
        if (getPmodel().EVENT_ADD) {
            setMenuImgOnclick(R.mipmap.icon_add, v -> startActivityForResult(new Intent(this, NewAddEventActivity.class), 1000));
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);

    }

    @Override
    protected void findViewsbyID() {
        setSwipeRefreshLayout(refresh, this::reloadData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new MyAdapter<NewEvent.Event>(R.layout.layout_event_mannger_item) {
            @Override
            public void convertView(MyBaseViewHolder helper, NewEvent.Event item, final int position) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first card gets a 10dp top margin and later cards 5dp, so the gap above the
                // list matches the 10dp side margins.
                params.setMargins(DensityUtils.dp2px(10), position == 0 ? DensityUtils.dp2px(10) : DensityUtils.dp2px(5), DensityUtils.dp2px(10), 0);
                helper.setText(item.getEvent_title(), R.id.tv_title)
                        .setText(item.getEvent_content(), R.id.tv_content)
                        .setText(TimeUtil.getDistanceTime(item.getCreate_time()), R.id.tv_time)
                        .setText(item.getEvent_state() == 1 ? "已处理" : "未处理", R.id.tv_state)
                        .setBackgroud(ResourceUtil.getColor(item.getEvent_state() == 1 ? R.color.green_color1 : R.color.red_color), R.id.tv_state)
                        .getView(R.id.card).setLayoutParams(params);
            }
        }).setOnLoadMoreListener(() -> {
            // Load-more is skipped while a page-1 refresh runs, so no later page is appended to a
            // list that is about to be replaced.
            if (refresh.isRefreshing()) {
                return;
            }
            // Pre-increment makes page hold the page being requested; onError decrements it again
            // if that request fails.
            getData(++page);
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerView.getParent());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, EventInfoActivity.class);
            intent.putExtra("extra_event", this.adapter.getData().get(position).getTe_id());
            // The admin flag is forwarded from this screen's own launching intent, defaulting to
            // false.
            intent.putExtra("is_admin", getIntent().getBooleanExtra("is_admin", false));
            startActivityForResult(intent, 1000);
        });
        reloadData();
    }

    public void reloadData() {
        getData(1);
    }

    private void getData(final int pageNum) {
        // Resetting page here makes a pull-to-refresh restart the count at 1.
        page = pageNum;
        if (pageNum == 1) {
            refresh.setRefreshing(true);
        }
        // dayType 0 sends empty start and end dates. 2 moves the start back one week and 3 back
        // one month. Any other value, such as 1, leaves start at today. Example: on 15 March with
        // dayType 3, start is 15 February and end is 15 March, both formatted yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        if (dayType == 2) {
            calendar.set(Calendar.WEEK_OF_MONTH, calendar.get(Calendar.WEEK_OF_MONTH) - 1);
        } else if (dayType == 3) {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        }
        String start_time = dayType == 0 ? "" : TimeUtil.Long2StrFormat(calendar.getTimeInMillis(), "yyyy-MM-dd");
        String end_time = dayType == 0 ? "" : TimeUtil.Long2StrFormat(System.currentTimeMillis(), "yyyy-MM-dd");
        // The filter screen's result can carry no state string, so it is normalized before equals
        // is called on it.
        if (eventState == null) {
            eventState = "";
        }
        // State "3" is not sent as a state: the current user's id goes in the first argument and
        // the state argument is empty. Every other state is sent as-is with an empty user id.
        RxModel.Http(this, IdeaApi.getApiService().findIEventCom((eventState.equals("3") ? "" + App.getInstance().getUserID() : ""), start_time, end_time,
                eventState.equals("3") ? "" : eventState, search, pageNum, PAGE_SIZE), new DefaultObserver<BaseResponse<NewEvent>>(new Config().setRefresh(refresh).setShowToast(false)) {

            @Override
            public void onSuccess(BaseResponse<NewEvent> response) {
                setStatusOK();
                if (pageNum == 1) {
                    // Page 1 replaces all rows and scrolls back to the top.
                    adapter.setNewData(response.getData1().getEventMain());
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.addData(response.getData1().getEventMain());
                }
                // A null list counts as zero rows.
                int dataSize = response.getData1().getEventMain() != null ? response.getData1().getEventMain().size() : 0;
                adapter.setEnableLoadMore(true);
                // A page shorter than PAGE_SIZE marks the end of the data, and a full page lets
                // load-more fire again. Example: 20 rows keep paging, while 7 rows end it.
                if (dataSize < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed later page rolls the counter back and shows the load-more retry. A
                // failed first page shows an error status whose retry reloads page 1.
                if (pageNum > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    setStatus(paseError(t), () -> reloadData());
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen leaves both the list and the filters unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                reloadData();
                break;
            case 2000:
                dayType = data.getIntExtra("type", 0);
                eventState = data.getStringExtra("state");
                search = data.getStringExtra("content");
                reloadData();
                break;
        }
    }
}

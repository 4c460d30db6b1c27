/*
 * Lists one person's individual check-in records for a date range, with a location search box and
 * a date selector in the list header. setContentView reads the person and range from the launching
 * intent. findViewsbyID builds two header rows, the adapter and the paging hooks, and loads data
 * when the soft keyboard closes. getPageData sends userID, the current search text and the range,
 * and pages the same way as the count screen: page 1 replaces the list and a reply shorter than
 * PAGE_SIZE ends paging.
 */
package com.solvera.ui.workbench.quality.query;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.polling.RecordHistory;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.ClearEditText;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

public class RecordInfoActivity extends MyRXActivity {

        /**
         * 页数
         */
        private int page = 1;

        /**
         * A reply with fewer rows than this ends paging.
         */
        private static final int PAGE_SIZE = 50;

        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.refresh)
        SwipeRefreshLayout refresh;

        /**
         * These four fields are filled from the launching intent. userID falls back to 0 if
         * "user_id" is missing.
         */
        private String start_date;
        private String end_date;
        private int userID;
        private String userName;

        /**
         * These views are in the inflated header rather than the bound layout, so they are found
         * by hand and not by ButterKnife.
         */
        private ClearEditText et_search;
        private SuperTextView tv_date;

        private MyAdapter<RecordHistory> adapter;

        @Override
        protected void setTitleBar() {
                // Uses userName, which stays null until setContentView reads the "name" extra.
                Updatetitle(String.format("(%s)打卡详情", userName));
        }

        @Override
        protected void setContentView() {
                setContentView(R.layout.recycler);
                ButterKnife.bind(this);
                start_date = getIntent().getStringExtra("start_time");
                end_date = getIntent().getStringExtra("end_date");
                userID = getIntent().getIntExtra("user_id", 0);
                userName = getIntent().getStringExtra("name");
        }

        @Override
        public void findViewsbyID() {
                LinearLayout header = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
                et_search = header.findViewById(R.id.et_search);
                // The header's tv_sort view serves as the date row and is made visible here.
                tv_date = header.findViewById(R.id.tv_sort);
                tv_date.setVisibility(View.VISIBLE);
                ViewUtils.initEditText(et_search, "位置名称" + getString(R.string.search_function));
                tv_date.setLeftString("打卡时段").setRightString(String.format(getString(R.string.time_bucket), start_date, end_date)).setRightHint("请选择");
                // A chosen range goes to reLoadRange, which updates this label and reloads page 1.
                tv_date.setOnClickListener(v -> DatePickerUtils.showDateDialog(v.getContext(), start_date, end_date, this::reLoadRange));

                // A second header reuses the item row layout as the column caption row, so the
                // captions line up with the data columns.
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_recordinfo, null);
                TextView tv_serial = linearLayout.findViewById(R.id.tv_serial);
                TextView tv_address = linearLayout.findViewById(R.id.tv_address);
                TextView tv_check = linearLayout.findViewById(R.id.tv_check);
                TextView tv_upload = linearLayout.findViewById(R.id.tv_upload);
                tv_serial.setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
                tv_address.setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
                tv_check.setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
                tv_upload.setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
                tv_serial.setText("序号");
                tv_address.setText("位置");
                tv_check.setText("打卡时间");
                tv_upload.setText("上传时间");

                setStatusOK();
                setSwipeRefreshLayout(refresh, () -> getPageData(1));
                adapter = new MyAdapter<RecordHistory>(R.layout.item_recordinfo) {
                        @Override
                        public void convertView(MyBaseViewHolder helper, RecordHistory bean, int position) {
                                // The check and upload times are long values shown as "MM-dd
                                // HH:mm:ss". The serial number is position + 1.
                                helper.setText(R.id.tv_serial, String.valueOf(position + 1))
                                        .setText(R.id.tv_address, bean.getPosition_name())
                                        .setText(R.id.tv_check, TimeUtil.Long2StrFormat(bean.getCheck_time(), "MM-dd HH:mm:ss"))
                                        .setText(R.id.tv_upload, TimeUtil.Long2StrFormat(bean.getUpload_time(), "MM-dd HH:mm:ss"));
                        }
                };
                // Pre-increment: after page 1, the next call asks for page 2.
                adapter.setOnLoadMoreListener(() -> getPageData(++page), recyclerview);
                adapter.addHeaderView(header);
                adapter.addHeaderView(linearLayout);
                // Headers stay visible when the list is empty, so the search box and date row can
                // still be used with no results.
                adapter.setHeaderAndEmpty(true);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                                // The list cannot scroll while the search box has focus.
                                return !et_search.isFocused();
                        }
                };
                recyclerview.setLayoutManager(layoutManager);
                recyclerview.addItemDecoration(new DividerItemDecoration(this));
                recyclerview.setAdapter(adapter);
                ViewUtils.setEmptyView(this, adapter, header, recyclerview);

                // A keyboard height of 0 or less means the keyboard has closed. Focus is then
                // cleared, which lets the list scroll again, and page 1 reloads with the typed
                // search text, so closing the keyboard submits the search.
                KeyboardUtils.registerSoftInputChangedListener(this, height -> {
                        if (height <= 0) {
                                et_search.clearFocus();
                                reLoadData();
                        }
                });
        }

        @Override
        public void initData() {

        }

        private void reLoadData() {
                getPageData(1);
        }

        /**
         * Called back by the date dialog with the new range.
         */
        private void reLoadRange(String start, String end) {
                start_date = start;
                end_date = end;
                tv_date.setRightString(String.format(getString(R.string.time_bucket), start_date, end_date));
                reLoadData();
        }

        public void getPageData(int p) {
                // The search text is read again on every call, so load more uses whatever is in
                // the box at that moment.
                page = p;
                RxModel.Http(this, IdeaApi.getApiService().
                        findCheckResultNew(userID, et_search.getText().toString(), start_date, end_date, p, PAGE_SIZE),
                        new DefaultObserver<BaseResponse<List<RecordHistory>>>(new Config().showDialog(this, p == 1 && isLoadingcompleted()).setRefresh(refresh).setShowToast(false)) {
                                @Override
                                public void onSuccess(BaseResponse<List<RecordHistory>> data) {
                                        setStatusOK();
                                        if (p == 1)
                                                adapter.setNewData(data.getData1());
                                        else
                                                adapter.addData(data.getData1());
                                        // A null list counts as 0 rows and ends paging. For
                                        // example, 50 rows calls loadMoreComplete and 20 rows
                                        // calls loadMoreEnd.
                                        int len = data.getData1() == null ? 0 : data.getData1().size();
                                        adapter.setEnableLoadMore(true);
                                        if (len < PAGE_SIZE)
                                                adapter.loadMoreEnd();
                                        else
                                                adapter.loadMoreComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                        super.onError(e);
                                        // A failed later page lowers page so the next load more
                                        // retries it. A failed page 1 shows the error state with a
                                        // retry.
                                        if (p > 1) {
                                                page--;
                                                adapter.loadMoreFail();
                                        } else
                                                setStatus(paseError(e), () -> getPageData(1));
                                }
                        });
        }
}

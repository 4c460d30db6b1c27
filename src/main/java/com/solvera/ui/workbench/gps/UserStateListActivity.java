/*
 * Lists the users whose state equals the page title, by filtering a parcelable list that the
 * launching screen passes in; no request is made. The "title" extra both names the page and serves
 * as the filter value. Rows are numbered from 1 and show the user text with no right icon. The
 * base class's findViewsbyID does all the filtering once, and setStatusOK marks the page loaded.
 */
package com.solvera.ui.workbench.gps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.UserLocationBean;
import com.solvera.utils.StringUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class UserStateListActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ArrayList<UserLocationBean.GpsBean.UserListBean> users;
    private String userState;

    @Override
    protected void setTitleBar() {
        Updatetitle(userState + "详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Used both in the title and as the exact state value that rows must match.
        userState = getIntent().getStringExtra("title");
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        MyAdapter<UserLocationBean.GpsBean.UserListBean> adapter = new MyAdapter<UserLocationBean.GpsBean.UserListBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserLocationBean.GpsBean.UserListBean item, int position) {
                SuperTextView supertv = helper.getView(R.id.supertv);
                // position + 1 is passed so that the numbering starts at 1 rather than 0.
                supertv.setLeftString(StringUtils.appendNumber(position + 1, item.getUser()))
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                        .setRightIconDrawable(null);
            }
        };
        users = getIntent().getParcelableArrayListExtra("data");
        // The filtered copy leaves the intent's list unchanged; a missing "data" extra gives an
        // empty list.
        List<UserLocationBean.GpsBean.UserListBean> userList = new ArrayList<>();
        if (users != null) {
            for (UserLocationBean.GpsBean.UserListBean bean : users) {
                // Matching uses String.equals, so it is exact and case-sensitive.
                if (bean.getState().equals(userState))
                    userList.add(bean);
            }
        }

        recyclerview.setAdapter(adapter);
        // The empty layout is set before the data, so an empty filter result shows it.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        adapter.setNewData(userList);
        setStatusOK();
    }

    @Override
    public void initData() {

    }
}

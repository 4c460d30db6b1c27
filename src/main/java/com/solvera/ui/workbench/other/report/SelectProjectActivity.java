/*
 * Lets the user pick one of the projects held by App, with a search box in the list header that
 * filters by project name. findViewsbyID builds the adapter and header, wires the click and
 * text-change listeners, and then calls getData once for the initial list. Every later edit reruns
 * getData, which rebuilds the filtered list from the full project list each time. A tap returns
 * the project's company id, project id and name to the caller and closes the screen.
 */
package com.solvera.ui.workbench.other.report;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.config.projectBean;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.select_project);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // Each row shows only the project name, in black.
        MyAdapter<projectBean> adapter = new MyAdapter<projectBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, projectBean item, int position) {
                SuperTextView superTextView = helper.getView(R.id.supertv);
                superTextView.setLeftString(item.getProject_name()).setLeftTVColor(ResourceUtil.getColor(R.color.black_color));
            }
        };
        LinearLayout layout = ViewUtils.getEditSearchView(getLayoutInflater(), "请输入项目名称进行" + getString(R.string.search_function));
        EditText etSearch = layout.findViewById(R.id.et_search);
        // The search box sits in the adapter header, so it scrolls with the list.
        adapter.addHeaderView(layout);
        // Keeps the header visible alongside the empty view, so a search that matches nothing can
        // still be edited.
        adapter.setHeaderAndEmpty(true);
        ViewUtils.setEmptyView(getLayoutInflater(), adapter, layout, recyclerview);
        recyclerview.setAdapter(adapter);
        setStatusOK();

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The result Intent carries "company_id", "id" and "name", all read from the tapped
            // item.
            setResult(RESULT_OK,new Intent().putExtra("company_id",adapter.getItem(position).getCompany_id())
                    .putExtra("id",adapter.getItem(position).getProject_id()).putExtra("name",adapter.getItem(position).getProject_name()));
            // finish comes after setResult so the caller receives RESULT_OK together with these
            // extras.
            finish();
                }
        );

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after each edit, using the box's complete current text.
                getData(etSearch,adapter);
            }
        });

        getData(etSearch,adapter);
    }

    private void getData(EditText etSearch, MyAdapter<projectBean> adapter) {
        List<projectBean> data = new ArrayList<>();
        // Matching is a case-sensitive substring test on the project name, and it keeps the order
        // of App's project list.
        for (projectBean projectBean : App.getInstance().getProjects()) {
            if (projectBean.getProject_name().contains(etSearch.getText().toString()))
                data.add(projectBean);
        }
        // Replaces the shown rows with the new filter result.
        adapter.setNewData(data);
    }

    @Override
    public void initData() {

    }
}

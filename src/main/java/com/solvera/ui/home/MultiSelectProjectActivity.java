/*
 * Lets the user tick any number of the app's projects and returns the ticked ones. findViewsbyID
 * sets each project's select flag by matching its id against the list passed in under "data", then
 * shows the projects with a check icon on selected rows. Tapping a row flips its flag. The confirm
 * menu gathers the flagged projects from the adapter and returns them with RESULT_OK, and it
 * refuses an empty selection.
 */
package com.solvera.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.config.projectBean;
import com.solvera.utils.resources.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选项目，选中的项目以 "data" 返回
 */
public class MultiSelectProjectActivity extends MyRXActivity {

    /**
     * Holds the project list; the items' select flags are the whole selection state, and no
     * separate set is kept.
     */
    private MyAdapter<projectBean> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择项目");
        // The confirm handler reads the flags at click time, so it sees every toggle made so far.
        setMenuOnclick("确定", v -> {
            ArrayList<projectBean> result = new ArrayList<>();
            for (projectBean p : adapter.getData()) {
                if (p.isSelect()) result.add(p);
            }
            // An empty selection shows a message and keeps the screen open.
            if (result.isEmpty()) {
                showMsg("请至少选择一个项目");
                return;
            }
            // Returned under the same "data" key this screen reads its initial selection from, so
            // a caller can pass the result straight back in.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("data", result));
            finish();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_multi_select_project);
    }

    @Override
    protected void findViewsbyID() {
        // Null when the caller passes no preselection; then every project starts unselected.
        List<projectBean> selected = getIntent().getParcelableArrayListExtra("data");
        List<projectBean> projects = App.getInstance().getProjects();
        for (projectBean p : projects) {
            // Set for every project, so any flag already on the object is overwritten rather than
            // kept.
            boolean select = false;
            if (selected != null) {
                for (projectBean s : selected) {
                    // Matches by project id, not by object identity; null entries are skipped, and
                    // duplicate ids leave the flag true.
                    select |= s != null && s.getProject_id() == p.getProject_id();
                }
            }
            p.setSelect(select);
        }
        Drawable drawable = ResourceUtil.getDrawable(R.mipmap.icon_select1);
        // setCompoundDrawables needs explicit bounds, taken here from the drawable's minimum size;
        // one drawable instance serves all rows.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        adapter = new MyAdapter<projectBean>(R.layout.textview1, projects) {
            @Override
            protected void convertView(MyBaseViewHolder helper, projectBean item, int position) {
                TextView view = helper.setText(item.getProject_name(), R.id.text).getView(R.id.text);
                view.setCompoundDrawables(null, null, item.isSelect() ? drawable : null, null);
            }
        };
        // Flips the tapped project's flag and redraws only that row.
        adapter.setOnItemClickListener((a, view, position) -> {
            projectBean item = adapter.getItem(position);
            // Ignores a position that has no item.
            if (item == null) return;
            item.setSelect(!item.isSelect());
            adapter.notifyItemChanged(position);
        });
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        setStatusOK();
    }

    @Override
    public void initData() {
    }
}

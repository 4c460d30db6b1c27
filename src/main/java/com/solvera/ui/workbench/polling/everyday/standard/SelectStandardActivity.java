/*
 * Lists the standards passed in the "data" extra under a header naming the task's position, and
 * opens an execution screen for the tapped standard. The "cache" flag chooses the target.
 * StandardExecuteCacheActivity also receives the "data2" and "address" parcelables from this
 * screen's own intent. StandardExecuteActivity receives only the task and the standard's os_id. An
 * empty layout is shown when the list has no items.
 */
package com.solvera.ui.workbench.polling.everyday.standard;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.CheckResultBean;
import com.solvera.bean.patrol.offtasks.Standard;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;

import java.util.ArrayList;

public class SelectStandardActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read once from the "cache" extra; decides which execution screen a tap opens.
     */
    private boolean isCache;
    /**
     * Must be present: the header text reads its position name, and every tap forwards it as the
     * "task" extra.
     */
    private CheckResultBean.TaskBean task;
    private ArrayList<Standard> standards;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择执行标准模版");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        isCache = getIntent().getBooleanExtra("cache", false);
        task = getIntent().getParcelableExtra("task");
        standards = getIntent().getParcelableArrayListExtra("data");
    }

    @Override
    protected void findViewsbyID() {

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        MyAdapter<Standard> adapter = new MyAdapter<Standard>(R.layout.supertextview, standards) {
            @Override
            protected void convertView(MyBaseViewHolder helper, Standard item, int position) {
                ((SuperTextView) helper.getView(R.id.supertv))
                        .setLeftString(item.getStandard_name())
                        .setLeftTextColor(ColorUtils.getColor(R.color.blue_color))
                        .setOnClickListener(v -> {
                            if (isCache) {
                                // Read from this screen's intent at tap time and forwarded
                                // unchanged, together with the task and the tapped standard's
                                // os_id.
                                Parcelable data = getIntent().getParcelableExtra("data2");
                                Parcelable address = getIntent().getParcelableExtra("address");
                                startActivity(new Intent(v.getContext(), StandardExecuteCacheActivity.class)
                                        .putExtra("task", task)
                                        .putExtra("data", data)
                                        .putExtra("address", address).
                                                putExtra("id", item.getOs_id()));
                            } else {
                                startActivity(new Intent(v.getContext(), StandardExecuteActivity.class)
                                        .putExtra("task", task)
                                        .putExtra("id", item.getOs_id()));
                            }
                        });
            }
        };
        // Shown by the adapter in place of rows when standards is empty.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);

        TextView header = new TextView(this);
        // -1 is MATCH_PARENT for both width and height; padding is 16dp on every side, converted
        // to pixels.
        header.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        header.setPadding(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F));
        // Wraps the position name in quotes and passes the sentence through
        // StringUtils.getHTTPString before display.
        header.setText(StringUtils.getHTTPString("“" + task.getPosition_name() + "”关联了以下标准维护，请单个选择操作"));
        header.setTextColor(ColorUtils.getColor(R.color.black_color));

        // Added as an adapter header so it scrolls with the rows and sits above the first
        // standard.
        adapter.addHeaderView(header);

        recyclerview.setAdapter(adapter);

        setStatusOK();
    }

    @Override
    public void initData() {

    }

}

/*
 * Lists help entries by title and opens the tapped one in HelpInfoActivity. The caller passes a
 * serializable List of HelpBean under EXTRA_DATA. findViewsbyID wraps that list in a MyAdapter
 * that shows each title in a SuperTextView row. A click forwards the same bean under
 * HelpInfoActivity's own key.
 */
package com.solvera.ui.home.help;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.utils.resources.ResourceUtil;

import java.io.Serializable;
import java.util.List;

/*
*描述:帮助
*/
public class HelpListActivity extends MyRXActivity {
    RecyclerView recyclerview;
    private MyAdapter<HelpBean> adapter;
    /**
     * Key for the incoming list; it is "data" here while HelpInfoActivity reads "help", so the two
     * keys are not interchangeable.
     */
    public static final String EXTRA_DATA = "data";

    @Override
    protected void findViewsbyID() {
        Serializable data = getIntent().getSerializableExtra(EXTRA_DATA);
        // The cast is unchecked, so a list of another element type only fails later, when
        // convertView reads an item.
        List<HelpBean> list = (List<HelpBean>) data;
        adapter = new MyAdapter<HelpBean>(R.layout.supertextview, list) {
            @Override
            protected void convertView(MyBaseViewHolder helper, HelpBean item, int position) {
                SuperTextView supertv = helper.getView(R.id.supertv);
                supertv.setLeftString(item.getTitle()).setLeftTextColor(ResourceUtil.getColor(R.color.black_color));
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(this, HelpInfoActivity.class);
            // this.adapter is required because the lambda's first parameter is also named adapter;
            // the bean goes into the intent as a Serializable, which HelpBean implements.
            intent.putExtra(HelpInfoActivity.EXTRA_DATA, this.adapter.getItem(i));
            startActivity(intent);
        });
        setStatusOK();
    }

    @Override
    protected void setTitleBar() {
        this.Updatetitle("使用帮助");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        // recyclerview is assigned only here, so findViewsbyID, which uses it, must run after
        // setContentView.
        ButterKnife.bind(this);
    }



    /**
     * Plain title and content pair; being Serializable lets it travel between activities as an
     * intent extra.
     */
    public static class HelpBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

/*
 * Displays a message passed in through intent extras: "title" goes to the title bar, and "title2"
 * and "content" go to the two text views. A missing extra is shown as an empty string rather than
 * being passed on as null.
 */
package com.solvera.ui.workbench.other.report;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.base.MyRXActivity;

public class ReportMessageActivity extends MyRXActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void setTitleBar() {
        String title = getIntent().getStringExtra("title");
        Updatetitle(title == null ? "":title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_report_message);
        // Binding after setContentView is required so that tv_title and tv_content exist.
        ButterKnife.bind(this);
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {
        String title = getIntent().getStringExtra("title2");
        String content = getIntent().getStringExtra("content");
        tvTitle.setText(title == null ? "" : title);
        tvContent.setText(content == null ? "" : content);
    }

    @Override
    public void initData() {

    }


}

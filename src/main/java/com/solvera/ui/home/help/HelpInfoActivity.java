/*
 * Shows one help entry: the HelpBean passed in the intent under EXTRA_DATA fills the title and
 * content views of activity_help_info, and HelpListActivity sends that bean when one of its rows
 * is tapped.
 */
package com.solvera.ui.home.help;

import android.widget.TextView;

import com.solvera.R;
import com.solvera.base.MyRXActivity;

import java.io.Serializable;

/*
*描述:帮助详情页
*/
public class HelpInfoActivity extends MyRXActivity {


    public static final String EXTRA_DATA = "help";

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        // The extra must hold a HelpBean; without it the cast yields null and the setText calls
        // below throw.
        Serializable serializable = getIntent().getSerializableExtra(EXTRA_DATA);
        HelpListActivity.HelpBean helpBean = (HelpListActivity.HelpBean) serializable;
        title.setText(helpBean.getTitle());
        content.setText(helpBean.getContent());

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
        setContentView(R.layout.activity_help_info);
    }
}

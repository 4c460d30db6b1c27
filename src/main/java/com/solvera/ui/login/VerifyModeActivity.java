/*
 * Screen in the password-recovery flow that lists the ways to verify. It reads the phone number
 * passed in the intent and fills the list with a single SMS entry. Each row's button opens
 * SafetyVerifyActivity with that same phone number. The screen also adds itself to the static
 * activity list owned by FindPassActivity.
 */
package com.solvera.ui.login;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.MyBaseAdapter;
import com.solvera.adapter.ViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.ui.user.FindPassActivity;

import java.util.ArrayList;
import java.util.List;

public class VerifyModeActivity extends MyRXActivity {
    private MyBaseAdapter<String> adapter;
    @BindView(R.id.lv_listview)
    ListView lvListview;
    private List<String> names = new ArrayList<>();
    private String phone;

    @Override
    protected void setTitleBar() {
        Updatetitle("验证方式");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_verify_mode);
        ButterKnife.bind(this);
        // The phone extra can be null if the caller did not set it; it is forwarded unchanged to
        // the next screen.
        phone = getIntent().getStringExtra("phone");
        adapter = new MyBaseAdapter<String>(this, R.layout.item_verifymode) {
            @Override
            public void convert(ViewHolder holder, String item, int postion) {
                holder.setText(item, R.id.tv_name).setText("立即验证", R.id.bt_verify);
                // Only the phone is passed, so every row's button starts the same screen no matter
                // which row it sits in.
                holder.getView(R.id.bt_verify).setOnClickListener(v -> {
                    Intent intent = new Intent(VerifyModeActivity.this, SafetyVerifyActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                });
            }
        };
        lvListview.setAdapter(adapter);
        names.add("短信验证");
        adapter.setData(names);
        // Joining the static list shared with FindPassActivity lets code holding that list reach
        // this screen as well.
        FindPassActivity.activities.add(this);
        loading.setStatus(0);
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override
    public void initData() {

    }
}

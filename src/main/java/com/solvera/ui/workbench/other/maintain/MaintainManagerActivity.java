/*
 * Hosts MaintainManagerFragment in its full tab set by passing "type" false, and adds title-bar
 * actions around it. The add button appears only when the WO_LIST_ADD flag is set. It launches
 * through the fragment so the result reaches the fragment's onActivityResult, which reloads the
 * affected lists. The search button opens SearchActivity. Both the back arrow and the system back
 * button return RESULT_OK.
 */
package com.solvera.ui.workbench.other.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.ui.workbench.other.maintain.order.AddWordOrderActivity;

public class MaintainManagerActivity extends MyRXActivity {
    @BindView(R.id.layout)
    FrameLayout layout;
    private MaintainManagerFragment fragment;


    @Override
    protected void setTitleBar() {
        Updatetitle("工单中心");
        if (getPmodel().WO_LIST_ADD) {
            setMenuImgOnclick(R.mipmap.icon_add, view -> {
                // Starting from the fragment delivers the result code to
                // MaintainManagerFragment.onActivityResult rather than to this activity.
                fragment.startActivityForResult(new Intent(MaintainManagerActivity.this, AddWordOrderActivity.class), 1000);
            });
        }
        setMenuImg2Onclick(R.drawable.ic_search_black_24dp, view -> {
            startActivity(new Intent(MaintainManagerActivity.this, SearchActivity.class));
        });

        // Sets RESULT_OK before finishing, so the caller gets the same result as from the system
        // back button.
        setLiftImagebackground(-1, view -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patrol_info);
        ButterKnife.bind(this);
        fragment = new MaintainManagerFragment();
        Bundle bundle = new Bundle();
        // false makes the fragment build its eight-tab layout instead of the five-tab one.
        bundle.putBoolean("type", false);
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout, fragment)
                .show(fragment)
                .commit();
        setStatusOK();
    }

    /**
     * Delegates to the fragment, whose setTabCount needs the tab badges to exist already.
     */
    public void findMiantainNum() {
        fragment.findMiantainNum();
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override
    public void initData() {

    }
}

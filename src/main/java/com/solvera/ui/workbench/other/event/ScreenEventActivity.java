/*
 * Filter screen for the event list. It reads the incoming date type, state and search text from
 * intent extras, checks the matching radio buttons, and tracks later changes in onCheckedChanged.
 * onClick returns the three values as RESULT_OK extras and closes. Both radio groups share one
 * listener, which tells them apart only by the checked button id.
 */
package com.solvera.ui.workbench.other.event;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;

public class ScreenEventActivity extends MyRXActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.rg2)
    RadioGroup rg2;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * dayType runs from 0 to 3 and maps to rb1–rb4. eventState is "", "2", "1" or "3" and maps to
     * rb01–rb04.
     */
    private int dayType = 0;
    private String eventState = "";

    @Override
    protected void setTitleBar() {
        Updatetitle("筛选");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_screen_event);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        btn_confirm.setText(getString(R.string.confirm));
        ViewUtils.initEditText(etSearch, getString(R.string.search_function));

        etSearch.setText(getIntent().getStringExtra("content"));
        // dayType falls back to 0 when the extra is absent.
        dayType = getIntent().getIntExtra("type", 0);
        eventState = getIntent().getStringExtra("state");

        // A dayType outside 0..3 leaves the date group unchecked.
        if (dayType == 0) {
            rg1.check(R.id.rb1);
        } else if (dayType == 1) {
            rg1.check(R.id.rb2);
        } else if (dayType == 2) {
            rg1.check(R.id.rb3);
        } else if (dayType == 3) {
            rg1.check(R.id.rb4);
        }
        // equals is called on eventState, so the caller must pass a non-null state extra. An
        // unknown code leaves the state group unchecked.
        if (eventState.equals("")) {
            rg2.check(R.id.rb01);
        } else if (eventState.equals("2")) {
            rg2.check(R.id.rb02);
        } else if (eventState.equals("1")) {
            rg2.check(R.id.rb03);
        } else if (eventState.equals("3")) {
            rg2.check(R.id.rb04);
        }
        // The listeners are attached after the preselection, so the check calls above do not pass
        // through onCheckedChanged.
        rg1.setOnCheckedChangeListener(this);
        rg2.setOnCheckedChangeListener(this);
        // Each button in both groups gets a checkable background built from the same two colors
        // and a 3dp size.
        for (int i = 0; i < rg1.getChildCount(); i++) {
            rg1.getChildAt(i).setBackground(ShapUtils.getCheck(ResourceUtil.getColor(R.color.blue_shallow_color1),
                    ResourceUtil.getColor(R.color.background), DensityUtils.dp2px(3), null, 0));
        }
        for (int i = 0; i < rg2.getChildCount(); i++) {
            rg2.getChildAt(i).setBackground(ShapUtils.getCheck(ResourceUtil.getColor(R.color.blue_shallow_color1),
                    ResourceUtil.getColor(R.color.background), DensityUtils.dp2px(3), null, 0));
        }
        // When the soft keyboard hides (height 0 or less), the search box loses focus.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height <= 0)
                etSearch.clearFocus();
        });
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    /**
     * The search text is read only here, when the result is built, and is not tracked as it
     * changes.
     */
    public void onClick() {
        setResult(RESULT_OK, new Intent().putExtra("type", dayType).putExtra("state", eventState).putExtra("content", etSearch.getText().toString()));
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One switch serves both groups because the button ids are distinct; ids not listed change
        // nothing.
        switch (checkedId) {
            case R.id.rb1:
                dayType = 0;
                break;
            case R.id.rb2:
                dayType = 1;
                break;
            case R.id.rb3:
                dayType = 2;
                break;
            case R.id.rb4:
                dayType = 3;
                break;

            case R.id.rb01:
                eventState = "";
                break;
            case R.id.rb02:
                eventState = "2";
                break;
            case R.id.rb03:
                eventState = "1";
                break;
            case R.id.rb04:
                eventState = "3";
                break;
        }
    }
}

/*
 * Lets the user edit patrol-task filters (task name, executing department, completion state) and
 * returns them to the caller as an activity result. The incoming extras "name", "state", "id" and
 * "name2" set the starting values. The department comes back from a picker started with request
 * code 510, and the state comes from a bottom menu. The confirm button returns the same four extra
 * keys, so a caller can pass a result straight back in on the next visit.
 */
package com.solvera.ui.workbench.polling.everyday;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.ViewUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.textView.SuperTextView;

public class PatrolScreenActivity extends MyRXActivity {

    @BindView(R.id.btn_confirm)
    SuperButton btn_confirm;
    @BindView(R.id.et_search)
    EditText et_search;
    SuperTextView tv_department;
    SuperTextView tv_state;

    /**
     * Department base id; 0 means no department filter, both when the "id" extra is absent and
     * when the picker returns no tree.
     */
    private int departmentId;
    private String taskName = "";
    /**
     * State code sent back to the caller: empty for all, "0" for completed, "3" for not completed.
     */
    private String taskState = "";
    private String departmentName = "";
    /**
     * Kept in a field so onDestroy can dismiss a menu that is still showing when the activity goes
     * away.
     */
    private BottomMenuDialog bottomMenuDialog;

    @Override
    protected void setTitleBar() {
        Updatetitle("筛选");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patrol_screen);
        ButterKnife.bind(this);
        taskName = getIntent().getStringExtra("name");
        taskState = getIntent().getStringExtra("state");
        departmentId = getIntent().getIntExtra("id", 0);
        String name2 = getIntent().getStringExtra("name2");
        // Kept non-null because it is both displayed and returned as is.
        departmentName = name2 == null ? "" : name2;
        // When the soft keyboard closes (reported height 0 or less), the search box drops focus so
        // its cursor does not linger.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height <= 0) et_search.clearFocus();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) bottomMenuDialog.dismiss();
    }

    @Override
    protected void findViewsbyID() {
        tv_department = (SuperTextView) findViewById(R.id.tv1);
        tv_state = (SuperTextView) findViewById(R.id.tv2);
        ViewUtils.setVisibility(View.VISIBLE, tv_department, tv_state);
        btn_confirm.setText(getString(R.string.confirm));

        ViewUtils.initEditText(et_search, "请输入任务名称" + getString(R.string.search_function));
        // taskName is null when no "name" extra was passed, so it falls back to empty text; the
        // next line puts the cursor after the prefilled text.
        et_search.setText(taskName == null ? "" : taskName);
        et_search.setSelection(et_search.getText().length());

        // The "cancel" extra goes to the picker; its answer is handled in onActivityResult under
        // request code 510.
        tv_department.setLeftString("执行部门")
                .setRightString(departmentName != null && !departmentName.equals("") ? departmentName : "全部")
                .setRightHint("请选择执行部门")
                .setOnClickListener(view -> startActivityForResult(new Intent(this,
                        SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510));

        // Any non-empty code other than "0" gets the not-completed label, so "3" shows "未完成" and
        // an empty or null code shows "全部".
        tv_state.setLeftString("完成状态")
                .setRightString(taskState != null && !taskState.equals("") ? taskState.equals("0") ? "已完成" : "未完成" : "全部")
                .setRightHint("请选择完成状态")
                .setOnClickListener(view -> bottomMenuDialog = new BottomMenuDialog.Builder()
                        .addTitle("任务状态")
                        .addItems("全部", "已完成", "未完成")
                        .setOnItemClickListener((name, position) -> {
                            // Maps the menu position to a code: 0 gives "", 1 gives "0", 2 gives
                            // "3". Picking "未完成" therefore stores "3".
                            taskState = position == 0 ? "" : position == 1 ? "0" : "3";
                            tv_state.setRightString(name);
                        }).show(getSupportFragmentManager()));
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current department unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 510) {
            // A result without a tree resets the filter to id 0 with the "全部" label; otherwise the
            // tree's base id and name are used.
            OrganizeTree organizeTree = data == null ? null : (OrganizeTree) data.getSerializableExtra("data");
            departmentId = organizeTree == null ? 0 : organizeTree.getBase_id();
            departmentName = organizeTree == null ? "全部" : organizeTree.getName();
            tv_department.setRightString(departmentName);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Sends the search box's current text rather than taskName, so edits typed after
                // opening are included.
                setResult(RESULT_OK, new Intent()
                        .putExtra("name", et_search.getText().toString())
                        .putExtra("state", taskState)
                        .putExtra("id", departmentId)
                        .putExtra("name2", departmentName));
                finish();
                break;
        }
    }
}

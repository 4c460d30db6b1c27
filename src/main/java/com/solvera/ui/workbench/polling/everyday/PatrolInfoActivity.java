/*
 * Shows one inspection task's details by adding a PatrolInfoFragment that receives the task id
 * from the "id" extra, or 0 when that extra is absent. The fragment reports back through
 * OnShowMenu, and only then does the activity put an apply-for-missed-check-in menu in its title
 * bar. That menu asks for an explanation and posts it with idApply; on success the menu is hidden
 * and RESULT_OK is set for the caller.
 */
package com.solvera.ui.workbench.polling.everyday;

import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;

/**
 * 巡检任务详情
 */
public class PatrolInfoActivity extends MyRXActivity {

    /**
     * Implemented by the activity's showMenu; the int is passed straight to idApply as its first
     * argument.
     */
    public interface OnShowMenu {
        void ShowMenu(int id_id);
    }

    @Override
    protected void setTitleBar() {
        Updatetitle("任务详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patrol_task_info);
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {
        PatrolInfoFragment fragment = new PatrolInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getIntent().getIntExtra("id", 0));
        fragment.setArguments(bundle);
        fragment.setOnShowMenu(this::showMenu);
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }

    //申请补卡
    private void showMenu(int id_id) {
        // The dialog's input does not allow empty text, so an empty explanation cannot be
        // submitted; the request runs through RxModel with a DefaultObserver built for this
        // activity.
        setMenuOnclick("申请补卡", v -> new MaterialDialog.Builder(this)
                .title("申请补卡")
                .input("请输入补卡说明", "", false, (dialog, input) ->
                        RxModel.Http(this, IdeaApi.getApiService().idApply(id_id, input.toString()),
                                new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                                    @Override
                                    public void onSuccess(BaseResponse<Object> response) {
                                        // Hiding the menu stops a second application from this
                                        // screen; the activity stays open, so RESULT_OK reaches
                                        // the caller only when it finishes.
                                        tv_menu.setVisibility(View.GONE);
                                        setResult(RESULT_OK);
                                    }
                                }))
                .show());
    }

    @Override
    public void initData() {

    }
}

/*
 * Collects a new user's name, PIN, phone, department, role, authorization scope and skills, then
 * submits them in one request. Each picker opens another screen with its own request code, and
 * onActivityResult stores the choice in a field and shows its name. Choosing a department clears
 * role and scope, and neither of those two pickers opens until a department is set. addUser checks
 * the required fields in a fixed order and sends the request only when all checks pass, finishing
 * with RESULT_OK on success.
 */
package com.solvera.ui.workbench.company.user;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.bean.role.RolesBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectRoleActivity;
import com.solvera.utils.MatchingTextUtil;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加用户
 */
public class AddUserActivity extends MyRXActivity {
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.et_pin)
    EditText etPin;
    @BindView(R.id.tv2)
    SuperTextView tv2;
    @BindView(R.id.tv3)
    SuperTextView tv3;
    @BindView(R.id.tv4)
    SuperTextView tv4;
    @BindView(R.id.tv5)
    SuperTextView tv5;
    @BindView(R.id.tv6)
    SuperTextView tv6;
    @BindView(R.id.tv7)
    SuperTextView tv7;
    @BindView(R.id.button)
    SuperButton button;

    /**
     * Zero means no department or no role has been chosen; the checks below rely on that.
     */
    private int ogzId;
    private int roleId;
    /**
     * Null until the scope picker returns, and set back to null when the department changes.
     */
    private ArrayList<OrganizeTree> pros;
    /**
     * Null until skills are picked; unlike pros, it is kept when the department changes.
     */
    private List<Tree> skills;

    @Override
    protected void setTitleBar() {
        Updatetitle("添加用户");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_user);
        // Binding right after the layout is set makes the @BindView fields non-null for the later
        // setup.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        et.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etPin.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etPin.setHint(getString(R.string.input_hint_pin));
        textview.setText(StringUtils.getHTTPString("用户姓名"));
        tv2.setLeftString(StringUtils.getHTTPString("手机号码")).setRightHint("请输入");
        tv3.setLeftString(StringUtils.getHTTPString("所属部门")).setRightHint("请选择");
        tv4.setLeftString(StringUtils.getHTTPString("用户角色")).setRightHint("请选择");
        tv5.setLeftString(StringUtils.getHTTPString("授权范围")).setRightHint("请选择");
        tv6.setLeftString("技能").setRightHint("请选择");
        tv7.setVisibility(View.GONE);
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv2:
                // The current phone text is passed on so the dialog can pre-fill it.
                setPhone(tv2, "手机号码", tv2.getRightString());
                break;
            case R.id.tv3:
                startActivityForResult(new Intent(this, SelectDepartmentActivity.class), 510);
                break;
            case R.id.tv4:
                if (ogzId == 0) {
                    showMsg("请先选择部门");
                    return;
                }
                // The role list is requested by company, not by the chosen department, even though
                // a department must be chosen first.
                startActivityForResult(new Intent(this, SelectRoleActivity.class)
                        .putExtra("company_id", App.getInstance().getCompanyID()), 506);
                break;
            case R.id.tv5:
                if (ogzId == 0) {
                    showMsg("请先选择部门");
                    return;
                }
                // Passes the current scope list, which is null if none is chosen, along with the
                // multi-select and show flags.
                startActivityForResult(new Intent(this, SelectProjectActivity.class)
                        .putExtra("multiSelect", true).putExtra("data", pros)
                        .putExtra("show", true), 509);
                break;
            case R.id.tv6:
                startActivityForResult(new Intent(this, SelectSkillActivity.class)
                        .putExtra("id", getSelectSkillIds()), 511);
                break;
            case R.id.button:
                addUser();
                break;
        }
    }

    private void addUser() {
        // The checks run in order and stop at the first failure; with name and phone filled but no
        // department, only the department message shows.
        if (et.getText().toString().isEmpty()) {
            showMsg(getString(R.string.input_error_username));
        } else if (tv2.getRightString().isEmpty()) {
            showMsg(getString(R.string.input_error_phone));
        } else if (ogzId == 0) {
            showMsg(getString(R.string.input_error_OGZ));
        } else if (roleId == 0) {
            showMsg(getString(R.string.input_error_role));
        } else if (pros == null || pros.isEmpty()) {
            showMsg("授权范围不能为空");
        } else {
            // Service has no addUser endpoint: alterUser with user_id 0 stands in for it
            RxModel.Http(this, IdeaApi.getApiService().alterUser(0, et.getText().toString(), tv2.getRightString(),
                    roleId, ogzId, getIds(), getSkillIds(), "", etPin.getText().toString()),
                    new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }

    public void setPhone(SuperTextView tv, String title, String hint) {
        // autoDismiss(false) keeps the dialog open after a bad number so the user can correct it;
        // only a valid number closes it.
        new MaterialDialog.Builder(this)
                .title(title).autoDismiss(false).inputType(InputType.TYPE_CLASS_PHONE)
                .input("请输入", hint, false, (dialog, input) -> {
                    if (!MatchingTextUtil.isMobile(input.toString())) {
                        showMsg("手机号格式不正确");
                        return;
                    }
                    tv.setRightString(input.toString());
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing, and data is read only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 510) {
            OrganizeTree organize = (OrganizeTree) data.getSerializableExtra("data");
            ogzId = organize.getBase_id();
            tv3.setRightString(organize.getName());
            // A new department makes the earlier role and scope invalid, so both are cleared and
            // must be picked again.
            roleId = 0;
            tv4.setRightString("");
            pros = null;
            tv5.setRightString("");
        } else if (requestCode == 506) {
            RolesBean bean = (RolesBean) data.getSerializableExtra("data");
            roleId = bean.getRole_id();
            tv4.setRightString(bean.getRole_name());
        } else if (requestCode == 509) {
            pros = (ArrayList<OrganizeTree>) data.getSerializableExtra("data");
            String names = "";
            for (OrganizeTree pro : pros) {
                // Names are joined with "、", so picks A and B show as "A、B".
                names += (names.isEmpty() ? "" : "、") + pro.getName();
            }
            tv5.setRightString(names);
        } else if (requestCode == 511) {
            skills = (List<Tree>) data.getSerializableExtra("data");
            String names = "";
            for (Tree tree : skills) {
                names += (names.isEmpty() ? "" : "、") + tree.getName();
            }
            tv6.setRightString(names);
        }
    }

    /**
     * Joins the scope ids with commas, so ids 3 and 7 give "3,7". pros must be non-null here,
     * which addUser checks before calling.
     */
    private String getIds() {
        String ids = "";
        for (OrganizeTree pro : pros) {
            ids += (ids.isEmpty() ? "" : ",") + pro.getId();
        }
        return ids;
    }

    /**
     * Joins getDepth() of each chosen skill with commas, giving an empty string when no skills are
     * chosen.
     */
    private String getSkillIds() {
        String ids = "";
        if (skills != null) {
            for (Tree tree : skills) {
                ids += (ids.isEmpty() ? "" : ",") + tree.getDepth();
            }
        }
        return ids;
    }

    /**
     * Returns the same values as getSkillIds in an int array sized to the selection, with length 0
     * when skills is null.
     */
    private int[] getSelectSkillIds() {
        int[] ids = new int[skills == null ? 0 : skills.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = skills.get(i).getDepth();
        }
        return ids;
    }
}

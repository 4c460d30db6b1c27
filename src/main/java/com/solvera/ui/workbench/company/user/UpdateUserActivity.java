/*
 * Shows one user's profile, loaded by the intent's "id" extra, as a read-only form. A permitted
 * viewer can switch to edit mode from the title-bar menu and change name, pin, phone, department,
 * role, authorization scope and skills before submitting. When a "project_id" extra is given, it
 * also binds or unbinds a card MAC address. The screen is reset by findViewsbyID and filled by
 * getData, which stores userinfo and pros and lets setButton pick the button's label. Picker
 * activities report back through onActivityResult by request code (505, 506, 509, 510, 511),
 * updating the shared userinfo, pros and skills fields that upDateUser later reads.
 */
package com.solvera.ui.workbench.company.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.bean.role.RolesBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectRoleActivity;
import com.solvera.utils.MatchingTextUtil;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.ScanCodeActivity;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The base activity drives the lifecycle hooks overridden here: setContentView, setTitleBar,
 * findViewsbyID and initData.
 */
public class UpdateUserActivity extends MyRXActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.et_pin)
    EditText etPin;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.button)
    SuperButton button;
    @BindView(R.id.tv_2)
    SuperTextView tv2;
    @BindView(R.id.tv_3)
    SuperTextView tv3;
    @BindView(R.id.tv_4)
    SuperTextView tv4;
    @BindView(R.id.tv_5)
    SuperTextView tv5;
    @BindView(R.id.tv_6)
    SuperTextView tv6;
    @BindView(R.id.tv_7)
    SuperTextView tv7;

    /**
     * Assigned on each successful getData response; picker results change its department, company
     * and role ids in place, and upDateUser reads those ids back.
     */
    private UserBean userinfo;
    /**
     * True only after the title-bar menu is tapped; setTitleBar resets it. Most row taps check it
     * to choose between opening a picker and showing a read-only dialog.
     */
    private boolean edit;
    /**
     * Authorization scope. It is rebuilt from the user's organize list in getData, replaced by the
     * 509 result, and set to null by a department change, which then blocks submission.
     */
    private ArrayList<OrganizeTree> pros;
    private BottomMenuDialog menu;
    private OrganizeTree organize;
    /**
     * Stays null until the skill picker returns. While null, skill ids are read from userinfo's
     * own skill list instead.
     */
    private List<Tree> skills;
    /**
     * Defaults to 0 when the extra is absent. Card binding, the card row and the action button all
     * need a positive value.
     */
    private int projectID;
    /**
     * Kept in a field so onDestroy can dismiss whichever confirmation dialog was last shown.
     */
    private MaterialDialog unbindDialog;

    @Override
    public void initData() {

    }

    @Override
    protected void setTitleBar() {
        // Also called after a successful submit, so besides setting up the menu it restores the
        // read-only title and edit flag.
        Updatetitle(R.string.userinfo);
        setMenuOnclick("编辑", v -> {
            edit = true;
            Updatetitle(R.string.Edit_user);
            // The card row and the menu are hidden in edit mode, so edit mode cannot be entered a
            // second time until the screen is reset.
            tv7.setVisibility(View.GONE);
            tv_menu.setVisibility(View.GONE);
            // The button's text is its mode: onClick compares the text against R.string.submit,
            // bundling_card and Unbundling_card to decide what to do.
            button.setText(R.string.submit);
            button.setShapeSelectorNormalColor(ColorUtils.getColor(R.color.blue_color))
                    .setShapeSelectorPressedColor(ColorUtils.getColor(R.color.blue_shallow_color2))
                    .setUseShape();
            et.setEnabled(true);
            etPin.setEnabled(true);
            etPin.setHint(getString(R.string.input_hint_pin));
            textview.setText(StringUtils.getHTTPString("用户姓名"));
            tv2.setLeftString(StringUtils.getHTTPString("手机号码")).setRightIconDrawable(ResourceUtil.getDrawable(R.mipmap.icon_right));
            tv3.setLeftString(StringUtils.getHTTPString("所属部门")).setRightIconDrawable(ResourceUtil.getDrawable(R.mipmap.icon_right));
            tv4.setLeftString(StringUtils.getHTTPString("用户角色")).setRightIconDrawable(ResourceUtil.getDrawable(R.mipmap.icon_right));
            tv5.setLeftString(StringUtils.getHTTPString("授权范围")).setRightIconDrawable(ResourceUtil.getDrawable(R.mipmap.icon_right));
            tv6.setRightIconDrawable(ResourceUtil.getDrawable(R.mipmap.icon_right));
            tv7.setRightIconDrawable(ResourceUtil.getDrawable(R.mipmap.icon_right));
        });
        // Resets to view mode whenever this runs, including the post-submit refresh.
        edit = false;
        // Without update permission, neither editing nor card binding is reachable from this
        // screen. setButton repeats the check for the button.
        if (!getPmodel().COMPANY_USER_UPDATE) {
            button.setVisibility(View.GONE);
            tv_menu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_update_user);
        ButterKnife.bind(this);
        // A missing extra yields 0, which keeps all card features hidden in setButton.
        projectID = getIntent().getIntExtra("project_id", 0);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so Android does not report a leaked
        // window.
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void findViewsbyID() {
        // Also rerun after a submit. The user is reloaded here, while the lines below put every
        // field back into its disabled, icon-free view state.
        getData();
        // Hidden until getData's result reaches setButton, which decides visibility from projectID
        // and permission.
        button.setVisibility(View.GONE);
        etPin.setFilters(new InputFilter[]{new EmojiInputFilter()});
        textview.setText("用户姓名");
        et.setEnabled(false);
        etPin.setEnabled(false);
        etPin.setHint("");
        tv2.setLeftString("手机号码").setRightHint("请选择").setRightIconDrawable(null);
        tv3.setLeftString("所属部门").setRightHint("请选择").setRightIconDrawable(null);
        tv4.setLeftString("用户角色").setRightHint("请选择").setRightIconDrawable(null);
        tv5.setLeftString("授权范围").setRightHint("请选择").setRightIconDrawable(null);
        tv6.setLeftString("技能").setRightHint("请选择").setRightIconDrawable(null);
        tv7.setLeftString("卡片mac地址").setRightHint("未绑定").setRightHintColor(ColorUtils.getColor(R.color.red_color)).setRightIconDrawable(null).setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_2:
                if (edit) {
                    setPhone(tv2, "手机号码", tv2.getRightString());
                }
                break;
            case R.id.tv_3:
                if (edit) {
                    // A bound card blocks a department change. Confirming only unbinds the card,
                    // so the user must tap again afterwards to pick the department.
                    if (!userinfo.getCard_mac().isEmpty()) {
                        unbindDialog = new MaterialDialog.Builder(this)
                                .title(R.string.hint)
                                .content("更换部门需要先解绑卡片，是否立即解绑卡片？")
                                .positiveText(R.string.confirm)
                                .negativeText(R.string.cancel)
                                .positiveColorRes(R.color.red_color)
                                .negativeColor(Color.GRAY)
                                .onPositive((dialog, which) -> unbindCard())
                                .cancelable(false).show();
                    } else {
                        // The result, code 510, clears role and scope in onActivityResult because
                        // both depend on the department.
                        startActivityForResult(new Intent(this, SelectDepartmentActivity.class)
                                .putExtra("id", userinfo.getUser_id()), 510);
                    }
                }
                break;
            case R.id.tv_4:
                if (edit) {
                    // Role and scope pickers both need a chosen department; ogz_id 0 means none.
                    if (userinfo.getOgz_id() == 0) {
                        showMsg("请先选择部门");
                        return;
                    }
                    startActivityForResult(new Intent(this, SelectRoleActivity.class)
                            .putExtra("company_id", App.getInstance().getCompanyID()), 506);
                }
                break;
            case R.id.tv_5:
                if (edit) {
                    if (userinfo.getOgz_id() == 0) {
                        showMsg("请先选择部门");
                        return;
                    }
                    startActivityForResult(new Intent(this, SelectProjectActivity.class)
                            .putExtra("multiSelect", true).putExtra("data", pros)
                            .putExtra("show", true), 509);
                } else {
                    // In view mode, the full text opens in a dialog only when the first line of
                    // the right text is ellipsized; untruncated text needs no popup.
                    if (tv5.getRightTV().getLayout().getEllipsisCount(0) == 0) {
                        return;
                    }
                    showcontent(tv5.getLeftString(), tv5.getRightString());
                }
                break;
            case R.id.tv_6:
                if (edit) {
                    startActivityForResult(new Intent(this, SelectSkillActivity.class)
                            .putExtra("id", getSelectSkillIds()), 511);
                } else {
                    if (tv6.getRightTV().getLayout().getEllipsisCount(0) == 0) {
                        return;
                    }
                    showcontent(tv6.getLeftString(), tv6.getRightString());
                }
                break;
            case R.id.button:
                // The text was set either by the edit-mode menu action (submit) or by setButton
                // (bind or unbind), depending on the current card state.
                if (button.getText().toString().equals(getString(R.string.submit))) {
                    upDateUser();
                } else if (button.getText().toString().equals(getString(R.string.bundling_card))) {
                    selectBindCard();
                } else if (button.getText().toString().equals(getString(R.string.Unbundling_card))) {
                    unbindDialog = new MaterialDialog.Builder(this)
                            .title(R.string.hint)
                            .content("是否要解绑该用户与卡片之间的关联？").positiveText(R.string.confirm)
                            .negativeText(R.string.cancel)
                            .positiveColorRes(R.color.red_color)
                            .negativeColor(Color.GRAY)
                            .onPositive((dialog, which) -> unbindCard())
                            .cancelable(false)
                            .show();
                }
                break;
        }
    }

    private void selectBindCard() {
        // Offers two ways to get a MAC: scanning, which asks for the camera permission group and
        // then starts the scanner with request code 505, or typing it into setText.
        menu = new BottomMenuDialog.Builder()
                .addTitle("请选择绑定方式")
                .addItem("扫描二维码添加", v -> MyPermissionUtils.request(tv7, g -> {
                    startActivityForResult(new Intent(this, ScanCodeActivity.class), 505);
                }, new String[]{"android.permission-group.CAMERA"}))
                .addItem("输入采集卡mac地址", v -> setText(tv7, "添加采集卡mac地址", tv7.getRightString())).show(getSupportFragmentManager());
    }

    private void bindCard(String mac) {
        // Colons are stripped from the formatted MAC before sending. For example,
        // AA:BB:CC:DD:EE:FF is sent as AABBCCDDEEFF.
        RxModel.Http(this, IdeaApi.getApiService().setUserCardBind(projectID, userinfo.getUser_id(), mac.replace(":", "")),
                new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Marks the caller's result OK and reloads, so setButton switches the
                        // button to unbind.
                        setResult(RESULT_OK);
                        getData();
                    }

                    @Override
                    public void onFail(BaseResponse<Object> response) {
                        // Error code 10009 with data1 present means the card is already taken, and
                        // data1 is shown as the current holder. All other failures use the default
                        // handling.
                        if (response.getData1() != null
                                && response.getError_code() == 10009) {
                            showMsgL("卡片已经被" + response.getData1().toString() + "绑定");
                        } else {
                            super.onFail(response);
                        }
                    }
                });
    }

    private void unbindCard() {
        // Sends the stored MAC through getMacClearUpperCase, together with the project and user
        // ids.
        RxModel.Http(this, IdeaApi.getApiService().releaseBind(projectID, userinfo.getUser_id(), StringUtils.getMacClearUpperCase(userinfo.getCard_mac())),
                new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        setResult(RESULT_OK);
                        showMsg("解绑成功！");
                        getData();
                    }
                });
    }

    private void showcontent(String s, String rightString) {
        // A null or empty value is shown as the "无" placeholder rather than as an empty dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(this).title(s).content(rightString == null || rightString.isEmpty() ? "无" : rightString)
                .show();
    }

    private void upDateUser() {
        // Checks run in order: name, phone, department, role, then scope. The first failure shows
        // its message and nothing is sent.
        if (et.getText().toString().isEmpty()) {
            showMsg(getString(R.string.input_error_username));
            return;
        }

        if (tv2.getRightString().isEmpty()) {
            showMsg(getString(R.string.input_error_phone));
            return;
        }

        if (userinfo.getOgz_id() == 0) {
            showMsg(getString(R.string.input_error_OGZ));
            return;
        }

        if (userinfo.getRole_id() == 0) {
            showMsg(getString(R.string.input_error_role));
            return;
        }

        if (pros == null || pros.isEmpty()) {
            showMsg("授权范围不能为空");
            return;
        }
        // Both the edited phone from tv2 and the phone loaded in userinfo are sent. Scope and
        // skills are sent as comma-joined id strings.
        RxModel.Http(this,
                IdeaApi.getApiService().alterUser(userinfo.getUser_id(), et.getText().toString(),
                        tv2.getRightString(), userinfo.getRole_id(), userinfo.getOgz_id(),
                        getproIds(), getSkillIds(), userinfo.getUser_phone(), etPin.getText().toString()),
                new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        setResult(RESULT_OK);
                        // Returns the screen to view mode and reloads the saved user.
                        setTitleBar();
                        findViewsbyID();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker results are ignored entirely.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Department result: scope and role are cleared first, since both must be chosen again for
        // the new department. The department's base id is then written to both ogz_id and
        // company_id.
        if (requestCode == 510) {
            pros = null;
            tv5.setRightString("");
            userinfo.setRole_id(0);
            tv4.setRightString("");
            organize = (OrganizeTree) data.getSerializableExtra("data");
            userinfo.setOgz_id(organize.getBase_id());
            userinfo.setCompany_id(organize.getBase_id());
            userinfo.setOgz_name(organize.getName());
            tv3.setRightString(userinfo.getOgz_name());
        } else if (requestCode == 509) {
            pros = (ArrayList<OrganizeTree>) data.getSerializableExtra("data");
            tv5.setRightString(getProStr());
        } else if (requestCode == 506) {
            RolesBean bean = (RolesBean) data.getSerializableExtra("data");
            userinfo.setRole_id(bean.getRole_id());
            // The label falls back to an empty string when no role bean is returned.
            tv4.setRightString(bean != null ? bean.getRole_name() : "");
        } else if (requestCode == 511) {
            // Replacing skills makes getSkillIds and getSelectSkillIds read from this list from
            // now on.
            skills = (List<Tree>) data.getSerializableExtra("data");
            tv6.setRightString(getSkillNames());
        } else if (requestCode == 505) {
            // Scanner result; the bundle's result_type selects success or failure.
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // result_type: 1 = scan succeeded, 2 = scan failed
            if (bundle.getInt("result_type") == 1) {
                String code = bundle.getString("result_string");
                // A "MAC:" prefix is removed before validation. For example, "MAC:AABBCCDDEEFF"
                // becomes "AABBCCDDEEFF", whose 12 characters pass the length check.
                if (code != null && code.startsWith("MAC:")) {
                    code = code.split("MAC:")[1];
                }
                if (code == null || code.isEmpty() || code.length() < 12) {
                    showMsg("不是有效的mac地址，请认真核对！");
                    return;
                }
                // The code is formatted first; bindCard strips the colons again before the
                // request.
                bindCard(StringUtils.getMacFormat(code));
            } else if (bundle.getInt("result_type") == 2) {
                showMsg("解析二维码失败");
            }
        }
    }

//    修改手机号
    public void setPhone(SuperTextView et, String title, String hint) {
        // autoDismiss(false) keeps the dialog open on invalid input. It closes only after isMobile
        // accepts the number, and only the row text changes until submit.
        new MaterialDialog.Builder(this)
                .title(title).autoDismiss(false).inputType(InputType.TYPE_CLASS_PHONE)
                .input("请输入", hint, false, (dialog, input) -> {
                    if(!MatchingTextUtil.isMobile(input.toString())){
                        showMsg("手机号格式不正确");
                        return;
                    }
                    et.setRightString(input.toString());
                    dialog.dismiss();
                })
                .show();
    }

//    输入并绑定卡片mac地址
    public void setText(SuperTextView et, String title, String hint) {
        new MaterialDialog.Builder(this)
                .title(title)
                .input("请输入", hint, false, (dialog, input) -> {
                    // The input is normalized first, so separators typed by the user do not count
                    // toward the 12-character minimum.
                    String mac = StringUtils.getMacClearFormat(input.toString());
                    if (mac.length() >= 12) {
                        bindCard(StringUtils.getMacFormat(mac));
                    } else {
                        showMsg("输入的mac地址长度不正确，请认真核对！");
                    }
                })
                .show();
    }

    public void getData() {
        // Also used as the reload action on load failure, via setIReloading.
        setStatusLoading();
        RxModel.Http(this,
                IdeaApi.getApiService().selUserOnly(getIntent().getIntExtra("id", 0)),
                new DefaultObserver<BaseResponse<UserBean>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
                    @Override
                    public void onSuccess(BaseResponse<UserBean> response) {
                        // Scope entries are copied from the response's organize list into pros.
                        // That list is then nulled on the bean before it is kept as userinfo.
                        pros = new ArrayList<>();
                        for (UserBean.UserPROBean bean : response.getData1().getUserOgzs()) {
                            pros.add(new OrganizeTree(bean.getOrganize_id(), bean.getOrganize_name()));
                        }
                        response.getData1().setUserOgzs(null);
                        userinfo = response.getData1();
                        et.setText(response.getData1().getUser_name());
                        etPin.setText(response.getData1().getPin());
                        tv2.setRightString(response.getData1().getUser_phone());
                        tv3.setRightString(response.getData1().getOrganize_name());
                        tv4.setRightString(response.getData1().getRole_name());
                        tv5.setRightString(getProStr());
                        tv6.setRightString(response.getData1().getUserSKLStr());
                        tv7.setRightString(response.getData1().getCardMacFormat());
                        // Runs after tv7 is filled, because the button's label and color are read
                        // from tv7's text.
                        setButton();
                    }
                });
    }

    private void setButton() {
        // The card row appears only in view mode and only with a project.
        tv7.setVisibility(!edit && projectID > 0 ? View.VISIBLE : View.GONE);
        button.setVisibility(projectID > 0 && getPmodel().COMPANY_USER_UPDATE ? View.VISIBLE : View.GONE);
        // In edit mode the label is submit. Otherwise it is bind when tv7 is empty and unbind when
        // a MAC is shown.
        button.setText(edit ? R.string.submit : tv7.getRightString().isEmpty() ?
                R.string.bundling_card : R.string.Unbundling_card);
        // The color follows the card state even in edit mode: blue when no card is bound, red
        // otherwise.
        button.setShapeSelectorNormalColor(ColorUtils.getColor(tv7.getRightString().isEmpty() ?
                R.color.blue_color : R.color.red_color))
                .setShapeSelectorPressedColor(ColorUtils.getColor(tv7.getRightString().isEmpty() ?
                        R.color.blue_shallow_color2 : R.color.red_color2))
                .setUseShape();
    }

    /**
     * A null list gives "无", while an empty list gives an empty string. Names are joined with "、",
     * so names A and B give "A、B".
     */
    public String getProStr() {
        if (pros == null) {
            return "无";
        }
        String name = "";
        for (OrganizeTree pro : pros) {
            // A separator is added before every name except the first, so there is no trailing
            // separator.
            name = name.isEmpty() ? name : name + "、";
            name += pro.getName();
        }
        return name;
    }

    /**
     * Ids are joined with commas, so ids 3 and 7 give "3,7". A null list gives an empty string.
     */
    public String getproIds() {
        if (pros == null) {
            return "";
        }
        String name = "";
        for (OrganizeTree pro : pros) {
            name = name.isEmpty() ? name : name + ",";
            name += pro.getId();
        }
        return name;
    }

    public String getSkillNames() {
        if (skills == null) {
            return "无";
        }
        String name = "";
        for (Tree tree : skills) {
            name = name.isEmpty() ? name : name + "、";
            name += tree.getName();
        }
        // Unlike getProStr, an empty skill list also shows the "无" placeholder.
        if (name.isEmpty()) {
            name = "无";
        }
        return name;
    }

    /**
     * Before the picker returns, ids come from userinfo's skill list. Afterwards, each picked
     * Tree's getDepth value is used as the id.
     */
    public String getSkillIds() {
        String name = "";
        if (skills == null) {
            for (UserBean.UserSKLBean bean : userinfo.getUserSkls()) {
                name = name.isEmpty() ? name : name + ",";
                name += bean.getSkills_id();
            }
        } else {
            for (Tree tree : skills) {
                name = name.isEmpty() ? name : name + ",";
                name += tree.getDepth();
            }
        }
        return name;
    }

    /**
     * Uses the same source choice as getSkillIds but returns an array. The array is sent to the
     * skill picker so it can preselect the current skills.
     */
    public int[] getSelectSkillIds() {
        int[] ints = new int[skills == null ? userinfo.getUserSkls().size() : skills.size()];
        if (skills == null) {
            for (int i = 0; i < userinfo.getUserSkls().size(); i++) {
                ints[i] = userinfo.getUserSkls().get(i).getSkills_id();
            }
        } else {
            for (int i = 0; i < skills.size(); i++) {
                ints[i] = skills.get(i).getDepth();
            }
        }
        return ints;
    }
}

/*
 * The "my" tab: it shows the stored user's name and phone and offers rows for personal info,
 * messages, the agreement, about and settings, plus a logout button. setContentView inflates the
 * layout and keeps the views. findViewsbyID labels the rows and sends every click to onClick. The
 * personal and settings screens are started from the host activity with request codes 1000 and
 * 2000, so their results reach the activity rather than this fragment. Logout asks for
 * confirmation and then calls Exit on the host MainActivity.
 */
package com.solvera.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.R;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.user.UserBean;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.MainActivity;
import com.solvera.ui.user.AboutActivity;
import com.solvera.ui.user.AgreementandPrivacyPolicyActivity;
import com.solvera.ui.user.PersonalActivity;
import com.solvera.view.textView.SuperTextView;

/**
 * 我的
 */
public class MyFragment extends MyRXFragment {
    /**
     * Assigned in setContentView, which must run before findViewsbyID and initData use them.
     */
    private SuperTextView tvUser, tvMessage, tvAgreement, tvAbout, tvSettings;
    private View btLogout;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the layout's root tag are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_my, null);
        tvUser = view.findViewById(R.id.tv_user);
        tvMessage = view.findViewById(R.id.tv_message);
        tvAgreement = view.findViewById(R.id.tv_agreement);
        tvAbout = view.findViewById(R.id.tv_about);
        tvSettings = view.findViewById(R.id.tv_settings);
        btLogout = view.findViewById(R.id.bt_logout);
        return view;
    }

    @Override
    protected void findViewsbyID() {
        tvMessage.setLeftString("我的消息");
        tvAgreement.setLeftString("用户协议及隐私政策");
        tvAbout.setLeftString("关于我们");
        tvSettings.setLeftString("设置");
        // The fragment itself is the click listener for all six views, and onClick tells them
        // apart by id.
        for (View view : new View[]{tvUser, tvMessage, tvAgreement, tvAbout, tvSettings, btLogout}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void lazyLoad() {
        // Sets up the title bar here rather than when the view is created, and hides the back
        // button.
        showTitleBar();
        Updatetitle("我的");
        hideReturnMenu();
        setStatusOK();
    }

    @Override
    public void initData() {
        // Reads the user from shared preferences each time initData runs, so the row shows
        // whatever was last stored.
        UserBean user = UserSharePrefences.getInstash(getContext()).getUser();
        tvUser.setLeftString(user.getUser_name()).setLeftBottomString(user.getUser_phone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user:
                // Started through the activity rather than the fragment, so the result with code
                // 1000 goes to the activity's onActivityResult.
                getActivity().startActivityForResult(new Intent(getContext(), PersonalActivity.class), 1000);
                break;
            case R.id.tv_message:
                startActivity(new Intent(getContext(), MessageListActivity.class));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(getContext(), AgreementandPrivacyPolicyActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.tv_settings:
                // Code 2000 likewise reaches the activity, where SettingsActivity's boolean
                // "state" extra arrives.
                getActivity().startActivityForResult(new Intent(getContext(), SettingsActivity.class), 2000);
                break;
            case R.id.bt_logout:
                // Only the positive button acts; it casts the host to MainActivity, so this
                // fragment must be hosted there.
                new MaterialDialog.Builder(getContext()).content("确定要退出登录吗？")
                        .positiveText(R.string.confirm).negativeText("取消").negativeColor(Color.GRAY)
                        .onPositive((dialog, which) -> ((MainActivity) getActivity()).Exit()).show();
                break;
        }
    }
}

/*
 * Shows a searchable contact list sorted by the pinyin initial of each name, and returns the
 * chosen user or users to the caller in the "data" result extra. setContentView reads the mode
 * flags from the intent, then initData picks a network loader by findMode. Each loader passes its
 * user list to setMyadapter, which filters, tags and sorts the list and wraps it in a new
 * ContactAdapter. The adapter's map of selected users is shared state: the title-bar menu, list
 * taps and setCount all read or change it. The confirm button returns the adapter's contacts,
 * while in single mode one tap returns one user at once.
 */
package com.solvera.ui.workbench.company.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.User;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.user.ContactAdapter;
import com.solvera.view.sortlistview.CharacterParser;
import com.solvera.view.sortlistview.ClearEditText;
import com.solvera.view.sortlistview.PinyinComparator;
import com.solvera.view.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择联系人
 */

public class SelectContactActivity extends MyRXActivity implements View.OnClickListener {

    /**
     * These are intent extra keys, and below them are the findMode values that initData dispatches
     * on; a mode value that is not listed loads nothing, the same as FIND_USER_MODE_ALL.
     */
    public static final String SELECT_MODE_SINGLE = "isSingle";
    public static final String DATA_USERS = "users";
    public static final String FIND_USER_MODE = "find_user_mode";//查寻联系人模式  1按项目查联系，2非本项目人员  0所有人
    public static final String URL = "url";
    public static final String SELECT_USERS = "select_users";
    public static final int FIND_USER_MODE_PROJECT = 1;//项目联系人
    public static final int FIND_USER_MODE_DEPARTMENT = 4;//组织机构人员
    public static final int FIND_USER_MODE_EXTERNAL = 2;//非组织机构人员
    public static final int FIND_USER_MODE_ROLES = 3;//根据角色获取人员
    public static final int FIND_USER_MODE_ALL = 0;//所有人
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    TextView textView;
    SideBar sideBar;
    TextView dialog;
    ListView sortListView;
    ClearEditText mClearEditText;
    @BindView(R.id.ll_bt)
    LinearLayout ll_bt;

    private int findMode = FIND_USER_MODE_ALL;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Holds the full list after filtering, tagging and sorting in setMyadapter; filterData always
     * searches this list, not the rows on screen. It stays null until a load succeeds with a
     * non-null list.
     */
    private List<UserBean> userinfobeanlist;
    private ContactAdapter adapter;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private List<UserBean> users;//不再选择显示 已选的
    /**
     * isall and isEmpty come from the "all" and "empty" extras; either one adds a menu action that
     * finishes at once with a placeholder user.
     */
    private boolean isall;
    private boolean isSingle;
    private boolean shieldSupper;
    private View emptyView;
    private boolean isEmpty;


    @Override
    protected void setTitleBar() {
        // Reads isSingle, isall and isEmpty, which setContentView fills from the intent, so those
        // flags must be read before this runs.
        Updatetitle("选择联系人");
        if (!isSingle) {
            setMenuOnclick("全选", view -> {
                // Does nothing until a load has produced a list.
                if (userinfobeanlist == null || userinfobeanlist.isEmpty()) {
                    return;
                }
                String str = tv_menu.getText().toString();
                // The label text doubles as the toggle state: while it reads select-all, a tap
                // selects; otherwise it clears. The label flips on each tap.
                boolean isAll = str.equals("全选");
                tv_menu.setText(isAll ? R.string.deselect_all : R.string.select_all);
                if (isAll) {
                    for (UserBean user : userinfobeanlist) {
                        // Select-all skips users whose checkbox the adapter disables, so the
                        // selected count can stay below the list size; deselect clears the whole
                        // map.
                        if (adapter.getcheckboxEnabled(user)) {
                            adapter.map.put(user.getUser_id(), user);
                        }
                    }
                } else {
                    adapter.map.clear();
                }
                adapter.notifyDataSetChanged();
                setCount();
            });
        } else {
            ll_bt.setVisibility(View.GONE);
        }
        if (isall | isEmpty) {
            // The "all" flag returns a UserBean with id 0 and the all-project-staff label; the
            // "empty" flag returns id 0 with an empty name.
            setMenuOnclick(isall ? "选择全部" : "取消选择", view -> {
                Intent data = new Intent();
                data.putExtra("data", new UserBean(0, isall ? "项目所有人员" : ""));
                setResult(RESULT_OK, data);
                finish();
            });
        }
    }

    @Override
    protected void findViewsbyID() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_contact);
        ButterKnife.bind(this);
        // Missing extras default to multi-select, FIND_USER_MODE_ALL, no supervisor filter, and
        // both menu flags off; all of them are read here, before initViews wires the list.
        users = (List<UserBean>) getIntent().getSerializableExtra(DATA_USERS);
        shieldSupper = getIntent().getBooleanExtra("shieldSupper", false);
        isSingle = getIntent().getBooleanExtra(SELECT_MODE_SINGLE, false);
        findMode = getIntent().getIntExtra(FIND_USER_MODE, FIND_USER_MODE_ALL);
        isall = getIntent().getBooleanExtra("all", false);
        isEmpty = getIntent().getBooleanExtra("empty", false);
        initViews();
    }

    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Taps on users that the adapter disables are ignored. Any other tap resets a deselect-all
        // label back to select-all, then either returns the user at once in single mode or toggles
        // the user in adapter.map.
        sortListView.setOnItemClickListener((parent, view, position, id) -> {
            UserBean userBean = (UserBean) adapter.getItem(position);
            if (!adapter.getcheckboxEnabled(userBean)) {
                return;
            }
            if (tv_menu.getText().toString().equals("取消全选")) {
                tv_menu.setText(getString(R.string.select_all));
            }
            if (isSingle) {
                Intent data = new Intent();
                data.putExtra("data", userBean);
                setResult(RESULT_OK, data);
                finish();
            } else {
                if (adapter.isCheckd((UserBean) adapter.getItem(position))) {
                    adapter.map.remove(Integer.valueOf(userBean.getUser_id()));
                } else {
                    adapter.map.put(userBean.getUser_id(), userBean);
                }
                adapter.notifyDataSetChanged();
                setCount();
            }
        });
        sideBar.setTextView(dialog);

        emptyView = findViewById(R.id.empty);
        sortListView.setEmptyView(emptyView);
        // 根据输入框输入值的改变来过滤搜索
        mClearEditText = findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters again on every keystroke, always starting from the full loaded list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @SuppressLint({"SetTextI18n", "StringFormatMatches"})
    private void setCount() {
        // The button shows the selected count over the adapter's current row count; for example, 3
        // selected out of 10 shown rows reads 确定(3/10).
        textView.setText("已选择：" + adapter.getSelectCount());
        bt_confirm.setText(String.format("确定(%s/%s)", adapter.getSelectCount(), adapter.getCount()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // The cast to ArrayList lets the list go in as a serializable extra, which the
                // caller reads under "data".
                ArrayList<UserBean> listContacts = (ArrayList<UserBean>) adapter.getContacts();
                Intent data = new Intent();
                data.putExtra("data", listContacts);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<UserBean> filledData(List<UserBean> userinfobean) {
        // Tags each user in place with the upper-case first letter of the pinyin of its name, or
        // "#" when the pinyin is empty or does not start with a letter from A to Z. For example,
        // pinyin "li" gives "L", and pinyin starting with a digit gives "#". The same list object
        // is returned.
        for (int i = 0; i < userinfobean.size(); i++) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(userinfobean.get(i).getUser_name());
            String sortString = "";
            if (!pinyin.isEmpty()) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                userinfobean.get(i).setInitialName(sortString.toUpperCase());
            } else {
                userinfobean.get(i).setInitialName("#");
            }
        }
        return userinfobean;

    }

    /**
     * 根据输入框中的值来过滤数据并且更新ListView
     */
    private void filterData(String filterStr) {
        if (userinfobeanlist == null) {
            return;
        }
        List<UserBean> filterDateList = new ArrayList<>();
        // An empty filter shows the whole loaded list itself rather than a copy, so the sort below
        // reorders userinfobeanlist.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = userinfobeanlist;
        } else {
            filterDateList.clear();
            for (UserBean sortModel : userinfobeanlist) {
                String name = sortModel.getUser_name();
                String user_phone = sortModel.getUser_phone();
                if (name == null) {
                    name = "";
                }
                if (user_phone == null) {
                    user_phone = "";
                }
                // A user matches when the name contains the text ignoring case, when the name's
                // pinyin starts with it ignoring case, or when the phone contains it exactly. For
                // example, "zh" matches a name whose pinyin is zhang. A null name or phone counts
                // as empty.
                if (name.toUpperCase().contains(filterStr.toUpperCase()) || characterParser.getSelling(name).toUpperCase()
                        .startsWith(filterStr.toUpperCase()) || user_phone.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public void initData() {
        // FIND_USER_MODE_ALL and any unknown mode call no loader, so setMyadapter never runs and
        // no adapter is created.
        switch (findMode) {
            case FIND_USER_MODE_ALL:
            default:

                break;
            case FIND_USER_MODE_PROJECT:
                loadGroupUser();
                break;
            case FIND_USER_MODE_EXTERNAL:
                loadExternalUser();
                break;
            case FIND_USER_MODE_ROLES:
                loadRolesUser();//根据角色获取人
                break;
            /**
             * 按组织机构查询人员
             */
            case FIND_USER_MODE_DEPARTMENT:
                loadDepartmentUser();
                break;
        }
    }

    /**
     * 根据角色获取人
     */
    private void loadRolesUser() {
        // The roles string comes from the "data" extra and is sent with the current organize ID
        // from App; the retry action calls this same method again.
        String Roles = getIntent().getStringExtra("data");
        RxModel.Http(this, IdeaApi.getApiService().selUser("", "", "" + App.getInstance().getOrganizeID(), Roles), new DefaultObserver<BaseResponse<User>>(new Config().setOnLoding(this).setIReloading(() -> loadRolesUser())) {
            @Override
            public void onSuccess(BaseResponse<User> userBaseResponse) throws Exception {
                setMyadapter(userBaseResponse.getData1().getUsers());
                setCount();
            }
        });
    }

    /**
     * 组织机构查询人员
     */
    private void loadDepartmentUser() {
        // A missing department_id extra sends 0.
        int ogz_id = getIntent().getIntExtra("department_id", 0);
        RxModel.Http(this, IdeaApi.getApiService().selUserByOgz(ogz_id), new DefaultObserver<BaseResponse<List<UserBean>>>(new Config().setOnLoding(this).setIReloading(() -> loadDepartmentUser())) {
            @Override
            public void onSuccess(BaseResponse<List<UserBean>> userBaseResponse) {
                setMyadapter(userBaseResponse.getData1());
                setCount();
            }
        });
    }

    /**
     * 获取非本项目人员列表
     */
    private void loadExternalUser() {
        RxModel.Http(this, IdeaApi.getApiService().selNotProPersonnel(), new DefaultObserver<BaseResponse<List<UserBean>>>(new Config().setOnLoding(this).setIReloading(() -> loadExternalUser())) {
            @Override
            public void onSuccess(BaseResponse<List<UserBean>> userBaseResponse) {
                setMyadapter(userBaseResponse.getData1());
                setCount();
            }
        });
    }

    /**
     * 查项目联系人
     */
    public void loadGroupUser() {
        // Sends the same request as loadRolesUser, but with an empty roles value.
        RxModel.Http(this, IdeaApi.getApiService().selUser("", "", "" + App.getInstance().getOrganizeID(), ""), new DefaultObserver<BaseResponse<User>>(new Config().setOnLoding(this).setIReloading(this::loadGroupUser)) {
            @Override
            public void onSuccess(BaseResponse<User> userBaseResponse) throws Exception {
                setMyadapter(userBaseResponse.getData1().getUsers());
                setCount();
            }
        });
    }

    /**
     * Removes only the first user whose role_id is 1. The break right after remove stops the loop
     * before the iterator is used again, which would otherwise throw
     * ConcurrentModificationException. The list passed in must be modifiable.
     */
    private void remoreSupper(List<UserBean> userBeans) {
        for (UserBean bean : userBeans) {
            if (bean.getRole_id() == 1) {
                userBeans.remove(bean);
                break;
            }
        }
    }

    public void setMyadapter(List<UserBean> userinfobean) {
        // A role_id extra other than -1 keeps only users with that role, in a new list; a null or
        // empty list skips this filter.
        int filterRole = getIntent().getIntExtra("role_id", -1);
        if (filterRole != -1 && userinfobean != null && !userinfobean.isEmpty()) {
            List<UserBean> userBeans = new ArrayList<>();
            for (UserBean bean : userinfobean) {
                if (bean.getRole_id() == filterRole) {
                    userBeans.add(bean);
                }
            }
            userinfobean = userBeans;
        }
        // A null list gives an empty adapter and leaves userinfobeanlist unchanged, so search and
        // select-all keep using whatever list they had before.
        if (userinfobean == null) {
            adapter = new ContactAdapter(this, new ArrayList<>(), users, (List<UserBean>) getIntent().getSerializableExtra(SELECT_USERS));
        } else {
            if (shieldSupper) {
                remoreSupper(userinfobean);
            }
            // Removal and tagging change the passed list itself, and that same list then becomes
            // userinfobeanlist.
            userinfobeanlist = filledData(userinfobean);
            // 根据a-z进行排序源数据
            Collections.sort(userinfobeanlist, pinyinComparator);
            adapter = new ContactAdapter(this, userinfobeanlist, users, (List<UserBean>) getIntent().getSerializableExtra(SELECT_USERS));
        }
        // Each load creates a new adapter, so selections held in the old adapter's map are not
        // carried over.
        sortListView.setAdapter(adapter);
        adapter.setSingle(isSingle);
        sideBar.setOnTouchingLetterChangedListener(s -> {
            // The touched letter maps through the adapter to a row position; -1 leaves the list
            // where it is.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position);
            }
        });
    }
}

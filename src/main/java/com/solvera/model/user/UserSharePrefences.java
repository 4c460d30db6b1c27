/*
 * Stores the signed-in user's profile, login flags and cached JSON strings in the private
 * SharedPreferences file "user", through one lazily created shared instance. saveUser writes a
 * UserBean field by field and keeps it as an in-memory copy. getUser returns that copy or, when
 * there is none, rebuilds one from the stored values. The other methods read or write single keys:
 * the login and first-open flags, an update flag, the tree, group and permission JSON, and a
 * per-user cache flag. cleanUser wipes the whole file and the in-memory copy.
 */
package com.solvera.model.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvera.App;
import com.solvera.bean.user.UserBean;

public class UserSharePrefences {


    private SharedPreferences mSharedPreferences;
    private static UserSharePrefences mUserSharePrenser;

    private final String ADMIN = "administrator";
    private final String GROUPS = "groups";
    private final String TREES = "trees";
    private final String PERMISSION = "permission";
    private final String ACCOUT = "account";
    private final String ACCOUNT_PASS = "account_pass";
    private final String COMPANY_NAME = "company_simple_name";


    private final String COMPANY_ID = "company_id";
    private final String USER_ID = "user_id";
    private final String USER_NAME = "user_name";
    private final String USER_PASS = "user_pass";
    private final String HDRAW_MAC = "mac";
    private final String HADRW_NAME = "hard_name";

    private final String PIC_URL = "pic_url";
    private final String GUARDIAN = "guardian";// 监护者
    private final String DISCOVER = "discover";
    private final String USER_TRUE_NAME = "user_true_name";
    private final String USER_PLACE = "user_place";
    private final String ROLE_ID = "role_id";
    private final String ROLE_NAME = "role_name";
    private final String UPDATA = "updata";
    private final String LAST_PROJECT = "last_project";
    private final String LOGIN_STATE = "login_state";
    private final String LOGIN_LOGO = "logo";
    private final String TOKEN = "token";
    /**
     * In-memory copy of the user, filled by saveUser or lazily by getUser and dropped by
     * cleanUser. When it is null, it must be rebuilt from storage.
     */
    private UserBean mUserBean;

    /**
     * Unlike the apply calls elsewhere, commit writes synchronously, so the flag is on disk when
     * this returns. Its result is ignored.
     */
    public void login() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(LOGIN_STATE, true);
        mEditor.commit();
    }

    public void outLogin() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(LOGIN_STATE, false);
        mEditor.commit();
    }

    /**
     * 登陆状态判断
     */
    public boolean loginState() {
        // False until login runs, and false again after outLogin or cleanUser.
        return mSharedPreferences.getBoolean(LOGIN_STATE, false);
    }

    private UserSharePrefences(Context mContext) {
        mSharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call only. Later calls return that instance and ignore
     * their context.
     */
    public static UserSharePrefences getInstash(Context mContext) {
        if (mUserSharePrenser == null) {
            mUserSharePrenser = new UserSharePrefences(mContext);
        }
        return mUserSharePrenser;
    }

    //===========初次进入app的状态记录
    public void saveOpenState() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("isFirstOpen", false);
        mEditor.commit();
    }

    public boolean isFirstOpen() {
        // True until saveOpenState stores false. cleanUser removes the key, so this reads true
        // again afterwards.
        return mSharedPreferences.getBoolean("isFirstOpen" , true);
    }

    //==============更新
    public boolean getUpdata() {
        // Set by newUpdata, reset by clearUpdata, and false when absent.
        return mSharedPreferences.getBoolean(UPDATA, false);
    }

    public void clearUpdata() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(UPDATA, false);
        mEditor.commit();
    }

    public void newUpdata() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(UPDATA, true);
        mEditor.commit();
    }

    public void saveUser(UserBean user) {
        // Fields missing from the new bean are carried over from the cached copy. If the cache
        // holds company name X and the user has null, the user gets X before saving.
        if (mUserBean != null && user.getCompany_name() == null)
            user.setCompany_name(mUserBean.getCompany_name());
        if (mUserBean != null && user.getLogin_pass() == null)
            user.setLogin_pass(mUserBean.getLogin_pass());
        user.initCardMac();
        mUserBean = user;
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(COMPANY_NAME, user.getCompany_name());

        mEditor.putInt(COMPANY_ID, user.getCompany_id());
        mEditor.putString(USER_NAME, user.getLogin_name());
        mEditor.putInt(USER_ID,user.getUser_id());
        // A null password is skipped, so the stored one stays.
        if (user.getLogin_pass() != null) {
            mEditor.putString(USER_PASS, user.getLogin_pass());
        }

        mEditor.putString(HDRAW_MAC, mUserBean.getCard_mac());
        mEditor.putString(PIC_URL, mUserBean.getHead_picture());
        if (mUserBean.getHard_name() != null) {
            mEditor.putString(HADRW_NAME, mUserBean.getHard_name());
        }
        mEditor.putString(USER_TRUE_NAME, mUserBean.getUser_name());
        mEditor.putInt(ROLE_ID, mUserBean.getRole_id());
        mEditor.putString(ROLE_NAME, mUserBean.getRole_name());
        mEditor.putString(USER_PLACE, mUserBean.getUser_place());
        mEditor.putString("hard_name", mSharedPreferences.getString("hard_name", null));
        mEditor.putString("phone" , user.getUser_phone());
        mEditor.putInt(LAST_PROJECT, user.getLast_project());
        mEditor.putString(LOGIN_LOGO, user.getLogo());
        mEditor.putString(TOKEN , user.getToken());
        mEditor.putString(ACCOUT, user.getAccount());
        mEditor.putString(ACCOUNT_PASS, user.getAccountPass());
        mEditor.putInt(COMPANY_ID,user.getCompany_id());
        // apply updates the in-memory map at once and writes to disk in the background, so the
        // read below sees the values just put.
        mEditor.apply();
        mUserBean.setHard_name(mSharedPreferences.getString(HADRW_NAME, null));
    }

    /**
     * Removes every key in the file, not only the user fields, including the login, first-open,
     * update and cache flags.
     */
    public void cleanUser() {
        mUserBean = null;
        mSharedPreferences.edit().clear().apply();
    }

    /**
     * Putting null removes a key. The cached mUserBean is not touched, so getUser keeps returning
     * the old password and id until that copy is replaced or dropped.
     */
    public void cleaUserPass() {
        mSharedPreferences.edit().putString(USER_PASS, null)
                .putString(ACCOUNT_PASS, null)
                .putInt(USER_ID, 0)
                .apply();
    }

    public void updateUser(UserBean mUser) {
        saveUser(mUser);
        this.mUserBean = mUser;
    }

    /**
     * Returns the same cached object on each call, so callers share it and can change it. Absent
     * values fall back to defaults: company id -1, user and role id 0, and null or empty strings
     * depending on the field.
     */
    public UserBean getUser() {
        if (mUserBean != null) return mUserBean;

        mUserBean = new UserBean();
        mUserBean.setLogin_name(mSharedPreferences.getString(USER_NAME, null));
        mUserBean.setLogin_pass(mSharedPreferences.getString(USER_PASS, null));
        mUserBean.setUser_id(mSharedPreferences.getInt(USER_ID,0));
        mUserBean.setCompany_name(mSharedPreferences.getString(COMPANY_NAME, null));
        mUserBean.setCompany_id(mSharedPreferences.getInt(COMPANY_ID,-1));
        mUserBean.setCard_mac(mSharedPreferences.getString(HDRAW_MAC, null));
        mUserBean.setHard_name(mSharedPreferences.getString(HADRW_NAME, ""));
        mUserBean.setHead_picture(mSharedPreferences.getString(PIC_URL, null));
        mUserBean.setUser_name(mSharedPreferences.getString(USER_TRUE_NAME, null));
        //添加角色对象
        mUserBean.setRole_id(mSharedPreferences.getInt(ROLE_ID, 0));
        mUserBean.setRole_name(mSharedPreferences.getString(ROLE_NAME, ""));
        mUserBean.setUser_place(mSharedPreferences.getString(USER_PLACE, null));

        mUserBean.setAccount(mSharedPreferences.getString(ACCOUT,""));
        mUserBean.setAccountPass(mSharedPreferences.getString(ACCOUNT_PASS,""));
        mUserBean.setUser_phone(mSharedPreferences.getString("phone", ""));
        mUserBean.setLast_project(mSharedPreferences.getInt(LAST_PROJECT,0));
        mUserBean.setLogo(mSharedPreferences.getString(LOGIN_LOGO,""));
        mUserBean.setToken(mSharedPreferences.getString(TOKEN,""));
        return mUserBean;
    }

    /**
     * The cached copy is updated only when it is loaded. Otherwise getUser picks up the stored
     * values later.
     */
    public void saveMac(String mac, String Name) {
        if (mUserBean != null) {
            mUserBean.setCard_mac(mac);
            mUserBean.setHard_name(Name);
        }
        mSharedPreferences.edit().putString(HDRAW_MAC, mac).putString(HADRW_NAME, Name)
                .apply();
    }

    public boolean getAdministrator() {
        // False when the key was never stored.
        return mSharedPreferences.getBoolean(ADMIN, false);
    }

    /**
     * Tree, group and permission JSON are stored as raw strings without parsing, and each getter
     * returns null when its value is absent.
     */
    public void setTreesJson(String json) {
        mSharedPreferences.edit().putString(TREES, json).apply();
    }

    public String getTreesJson() {
        return mSharedPreferences.getString(TREES, null);
    }

    public void setGroupJson(String mGroups) {
        mSharedPreferences.edit().putString(GROUPS, mGroups).apply();
    }

    public String getGroupJson() {
        return mSharedPreferences.getString(GROUPS, null);
    }

    public void setPermissionJson(String mPmssJson) {
        mSharedPreferences.edit().putString(PERMISSION, mPmssJson).apply();
    }

    public String getPermissionJson() {
        return mSharedPreferences.getString(PERMISSION, null);
    }

    /**
     * Removes the permission and group JSON, since null removes a key, but leaves the trees JSON.
     */
    public void cleaUserGroups() {
        mSharedPreferences.edit().putString(PERMISSION, null)
                .putString(GROUPS, null)
                .apply();
    }

    /**
     * The flag key includes the id that App.getInstance().getUserID() returns, so id 42 gives
     * "CANCEL_CACHE_42" and each user has a separate flag. cleaUserPass leaves this flag, while
     * cleanUser removes it.
     */
    public void setCacheState(){
        mSharedPreferences.edit().putBoolean("CANCEL_CACHE_"+App.getInstance().getUserID(),true).apply();
    }
    public void cancelCacheState(){
        mSharedPreferences.edit().putBoolean("CANCEL_CACHE_"+App.getInstance().getUserID(),false).apply();
    }
    public boolean isCancelCacheState(){
        // False for a user whose flag was never set.
        return mSharedPreferences.getBoolean("CANCEL_CACHE_"+App.getInstance().getUserID(),false);
    }
}

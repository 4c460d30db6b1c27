/*
 * Holds one user's account, role, organization and profile data as a serializable, cloneable bean,
 * and derives display text and avatar state from it. Most String getters turn a null field into an
 * empty string, and the two list getters turn a null list into a new empty list, so callers can
 * chain calls without null checks. Equality and hashing depend only on user_id. The helper methods
 * normalise the card MAC, join the project and skill lists into delimited strings, and switch,
 * fill or load avatar views from user_name and head_picture.
 */
package com.solvera.bean.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvera.R;
import com.solvera.bean.SortName;
import com.solvera.utils.StringUtils;
import com.solvera.view.MyTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户Bean
 */

@SuppressWarnings("unused")
public class UserBean extends SortName implements Serializable, Cloneable {
    /**
     * A fixed serialVersionUID lets Java serialization read stored or passed instances back as
     * long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private int user_id;//用户id
    private String user_name;//用户名称
    private String head_picture;//头像图片编号
    private String token;
    private String pin;//支付密码pin
    private int role_id;//角色id
    private String role_name;//角色名称
    private String phone_mac;
    private String card_mac;
    private String account;
    private String accountPass;
    private String user_sex;//性别
    private String user_phone;//电话
    private String user_place;//地址
    private String birthday;//生日
    private String id_card;//身份证号码
    private String native_place;//籍贯
    private String login_name;//登录名
    private String login_pass;//登录密码
    private String user_pass;//用户密码
    private String logo;
    private String hard_name;
    private String organize_name;//所属单位
    private int project_id;//项目id

    private int ogz_id;//组织id
    private String ogz_name;//组织名称
    private int company_id;//公司id
    private int pwd_state;//支付密码状态

    /**
     * UI selection flag; it plays no part in equals or hashCode, so two beans with the same
     * user_id are equal whatever their selection.
     */
    private boolean select;//是否选中
    private int last_project;//上次项目id
    private String soft_version;//软件版本
    private String company_name;//公司名称
    private String tu_data1;

    /**
     * Either list may be null after construction or deserialization; the getters below hide that,
     * but the string-joining helpers read these fields directly and check for null themselves.
     */
    private List<UserSKLBean> userSkls;//用户工种信息
    private List<UserPROBean> userOgzs;//用户项目信息

    /**
     * Leaves every int at 0 and every reference at null; the null-masking getters keep callers
     * working on such a bare instance.
     */
    public UserBean() {

    }

    public UserBean(int user_id, String user_name) {
        this.user_id = user_id;
        this.user_name = user_name;
    }

    public UserBean(int user_id, String user_name, String user_headpicture) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.head_picture = user_headpicture;
    }

    /**
     * role_name goes through its setter while the other fields are assigned directly; the setter
     * currently stores the value unchanged.
     */
    public UserBean(int user_id, String user_name, String user_phone, String role_name) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_phone = user_phone;
        setRole_name(role_name);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountPass() {
        return accountPass;
    }

    public void setAccountPass(String accountPass) {
        this.accountPass = accountPass;
    }

    /**
     * When the cleared MAC from StringUtils is at most 12 characters, the StringUtils formatted
     * form is returned; a longer value comes back cleared and upper-cased instead. getCard_mac
     * turns a null field into "" before either call.
     */
    public String getCardMacFormat() {
        return StringUtils.getMacClearFormat(getCard_mac()).length() <= 12 ? StringUtils.getMacFormat(getCard_mac()) : StringUtils.getMacClearFormat(getCard_mac()).toUpperCase();
    }

    public void initial() {
        // Sets the SortName initial from the first character of the name, upper-cased;
        // getUser_name never returns null, so an unset name gives an empty initial rather than an
        // exception.
        setInitialName(getUser_name().isEmpty() ? "" : getUser_name().substring(0, 1).toUpperCase());
    }

    /**
     * True only when pwd_state is exactly 1; 0, the default, and any other value give false.
     */
    public boolean isNotPwd() {
        return pwd_state == 1;
    }

    public String getPin() {
        return pin == null ? "" : pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLast_project() {
        return last_project;
    }

    public void setLast_project(int last_project) {
        this.last_project = last_project;
    }

    public String getId_card() {
        return id_card == null ? "" : id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOgz_idStr() {
        // Treats 0, the unset default, as absent: 0 gives "" and 42 gives "42".
        return ogz_id != 0 ? ogz_id + "" : "";
    }

    public int getOgz_id() {
        return ogz_id;
    }

    public void setOgz_id(int ogz_id) {
        this.ogz_id = ogz_id;
    }

    public String getNative_place() {
        return native_place == null ? "" : native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getOgz_name() {
        return ogz_name == null ? "" : ogz_name;
    }

    public void setOgz_name(String ogz_name) {
        this.ogz_name = ogz_name;
    }

    public String getOrganize_name() {
        return organize_name == null ? "" : organize_name;
    }

    public void setOrganize_name(String organize_name) {
        this.organize_name = organize_name;
    }

    public boolean isNotEmptyProject() {
        // Only positive ids count as a project, so both 0 and negative values give false.
        return project_id > 0;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public boolean isManage() {
        // Compares against the same literal as isSuperuser; getRole_name never returns null, so a
        // missing role simply gives false.
        return "企业管理员".equals(getRole_name());
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass is never equal to a plain
        // UserBean even with the same user_id.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserBean userBean = (UserBean) obj;
        return user_id == userBean.getUser_id();
    }

    @Override
    public int hashCode() {
        // Uses the id itself so that equal beans, which share a user_id, always hash alike, as
        // HashSet and HashMap require.
        return user_id;
    }

    // 将12位的卡MAC统一为大写并以冒号分隔
    public void initCardMac() {
        // Null and empty values are left as they are.
        if (card_mac != null && !card_mac.isEmpty()) {
            // Strips both ASCII and full-width colons before counting, so "aa:bb:cc:dd:ee:ff" and
            // "aabbccddeeff" both reduce to 12 characters.
            String mac = card_mac.replace(":", "").replace("：", "").toUpperCase();
            // Values that do not reduce to exactly 12 characters keep their original text; they
            // are not even upper-cased.
            if (mac.length() == 12) {
                StringBuilder macBulder = new StringBuilder();
                for (int i = 0; i < mac.length(); i++) {
                    char ch = mac.charAt(i);
                    macBulder.append(ch);
                    // A colon follows every odd index except the last: for "AABBCCDDEEFF" colons
                    // go after indexes 1, 3, 5, 7 and 9, giving "AA:BB:CC:DD:EE:FF" with no
                    // trailing colon.
                    if (i % 2 != 0 && i < mac.length() - 1) {
                        macBulder.append(":");
                    }
                }
                card_mac = macBulder.toString();
            }
        }
    }

    public List<UserPROBean> getUserOgzs() {
        // A null field gives a new list on every call, so items added to the returned list are not
        // stored in this bean until setUserOgzs is called.
        return userOgzs == null ? new ArrayList<>() : userOgzs;
    }

    public void setUserOgzs(List<UserPROBean> userOgzs) {
        this.userOgzs = userOgzs;
    }

    /**
     * Joins organize names with "、"; a null or empty list gives "". Two entries named A and B give
     * "A、B".
     */
    public String getUserPROStr() {
        String pros = "";
        if (userOgzs != null && !userOgzs.isEmpty()) {
            for (UserPROBean sklEntity : userOgzs) {
                if (pros.isEmpty()) {
                    pros = sklEntity.getOrganize_name();
                } else {
                    pros += "、" + sklEntity.getOrganize_name();
                }
            }
        }
        return pros;
    }

    /**
     * Same walk as getUserPROStr but joins organize ids with commas, for example "3,7"; a null or
     * empty list gives "".
     */
    public String getUserPROIds() {
        String pros = "";
        if (userOgzs != null && !userOgzs.isEmpty()) {
            for (UserPROBean sklEntity : userOgzs) {
                if (pros.isEmpty()) {
                    pros = sklEntity.getOrganize_id() + "";
                } else {
                    pros += "," + sklEntity.getOrganize_id();
                }
            }
        }
        return pros;
    }

    public List<UserSKLBean> getUserSkls() {
        // As with getUserOgzs, a null field yields a fresh list that is not kept.
        return userSkls == null ? new ArrayList<>() : userSkls;
    }

    public void setUserSkls(List<UserSKLBean> userSkls) {
        this.userSkls = userSkls;
    }

    /**
     * Joins each skill's all_name with "、"; unlike getUserPROStr, a null or empty list returns the
     * fixed text "无" rather than "".
     */
    public String getUserSKLStr() {
        if (userSkls != null && !userSkls.isEmpty()) {
            String sks = "";
            for (UserSKLBean sklEntity : userSkls) {
                if (sks.isEmpty()) {
                    sks = sklEntity.getAll_name();
                } else {
                    sks += "、" + sklEntity.getAll_name();
                }
            }
            return sks;
        }
        return "无";
    }

    /**
     * Comma-joins skill ids in list order, for example "12,15"; a null or empty list gives "".
     */
    public String getUserSKLIds() {
        String sks = "";
        if (userSkls != null && !userSkls.isEmpty()) {
            for (UserSKLBean sklEntity : userSkls) {
                if (sks.isEmpty()) {
                    sks = sklEntity.getSkills_id() + "";
                } else {
                    sks += "," + sklEntity.getSkills_id();
                }
            }
        }
        return sks;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name == null ? "" : role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getSoft_version() {
        // Unlike most String getters here, this one and the login, password, company name and
        // phone MAC getters return the raw field, which may be null.
        return soft_version;
    }

    public void setSoft_version(String soft_version) {
        this.soft_version = soft_version;
    }

    public String getCard_mac() {
        return card_mac == null ? "" : card_mac;
    }

    public void setCard_mac(String card_mac) {
        this.card_mac = card_mac;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getPwd_state() {
        return pwd_state;
    }

    public void setPwd_state(int pwd_state) {
        this.pwd_state = pwd_state;
    }

    public String getTu_data1() {
        return tu_data1 == null ? "" : tu_data1;
    }

    public void setTu_data1(String tu_data1) {
        this.tu_data1 = tu_data1;
    }

    public String getHead_picture() {
        return head_picture == null ? "" : head_picture;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }

    public String getHard_name() {
        return hard_name == null ? "" : hard_name;
    }

    public void setHard_name(String hard_name) {
        this.hard_name = hard_name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getLogin_pass() {
        return login_pass;
    }

    public void setLogin_pass(String login_pass) {
        this.login_pass = login_pass;
    }

    public String getPhone_mac() {
        return phone_mac;
    }

    public void setPhone_mac(String phone_mac) {
        this.phone_mac = phone_mac;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_phone() {
        return user_phone == null ? "" : user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_place() {
        return user_place == null ? "" : user_place;
    }

    public void setUser_place(String user_place) {
        this.user_place = user_place;
    }

    public String getUser_sex() {
        return user_sex == null ? "" : user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public boolean isSuperuser() {
        return getRole_name().equals("企业管理员");
    }

    /**
     * Does nothing unless v is an ImageView. With no picture name, Glide first loads the default
     * head icon, and then the URL request below is sent to the same view as well.
     */
    public void setImage(Context context, View v) {
        if (!(v instanceof ImageView)) {
            return;
        }
        if (head_picture == null || head_picture.isEmpty()) {
            Glide.with(context).load(R.mipmap.icon_head).into((ImageView) v);
        }
        // head_picture is appended to the query string exactly as stored; the placeholder and
        // error options show the default head icon while loading and when the request fails.
        String url = "http://www.app-host.example/ezx_syset/showImage?state=0&filename=" + head_picture;
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head)).into((ImageView) v);
    }

    public String getShortName() {
        if (user_name == null || user_name.isEmpty()) {
            return "";
        }
        // Keeps the last two characters of the name, or the whole name when it has one character:
        // "Alice" gives "ce" and "X" gives "X".
        return user_name.length() == 1 ? user_name : user_name.substring(user_name.length() - 2, user_name.length());
    }

    public void setColorAndName(View v, int color) {
        // Other view types are ignored; a MyTextView gets the short name and the given colour.
        if (v instanceof MyTextView) {
            MyTextView tvHead = (MyTextView) v;
            tvHead.setText(getShortName());
            tvHead.setColor(color);
        }
    }

    public void setName(View v) {
        if (v instanceof TextView) {
            ((TextView) v).setText(getShortName());
        }
    }

    /**
     * Shows the text view and hides the image view when either the name or the picture is missing,
     * and the reverse when both are present; null views are skipped. Returns false only when a
     * name exists without a picture, and true in the other two cases.
     */
    public boolean isshowImg(View imgHead, View tvHead) {
        if (user_name == null || user_name.isEmpty()) {
            if (imgHead != null) {
                imgHead.setVisibility(View.GONE);
            }
            if (tvHead != null) {
                tvHead.setVisibility(View.VISIBLE);
            }
            return true;
        } else if (head_picture == null || head_picture.isEmpty()) {
            if (imgHead != null) {
                imgHead.setVisibility(View.GONE);
            }
            if (tvHead != null) {
                tvHead.setVisibility(View.VISIBLE);
            }
            return false;
        } else {
            if (imgHead != null) {
                imgHead.setVisibility(View.VISIBLE);
            }
            if (tvHead != null) {
                tvHead.setVisibility(View.GONE);
            }
            return true;
        }
    }

    @Override
    public UserBean clone() throws CloneNotSupportedException {
        // Object.clone copies fields one by one, so the clone shares the userSkls and userOgzs
        // lists with the original, and changes to those lists show up in both.
        return (UserBean) super.clone();
    }

    /**
     * Static nested type, so it holds no reference to a UserBean; it must be Serializable because
     * UserBean serializes its userOgzs list.
     */
    public static class UserPROBean implements Serializable {
        private String organize_name;
        private int organize_id;

        public String getOrganize_name() {
            return organize_name == null ? "" : organize_name;
        }

        public void setOrganize_name(String organize_name) {
            this.organize_name = organize_name;
        }

        public int getOrganize_id() {
            return organize_id;
        }

        public void setOrganize_id(int organize_id) {
            this.organize_id = organize_id;
        }
    }

    /**
     * Skill entry for userSkls; getUserSKLStr reads all_name and getUserSKLIds reads skills_id.
     * Only parent_name is null-masked here, so the other String getters may return null.
     */
    public static class UserSKLBean implements Serializable {
        private String skills_name;//名称
        private int skills_id;//id
        private String all_name;//全称
        private String parent_name;//所属大类
        private int parent_sk_id;

        public String getParent_name() {
            return parent_name == null ? "" : parent_name;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }

        public String getSkills_name() {
            return skills_name;
        }

        public void setSkills_name(String skills_name) {
            this.skills_name = skills_name;
        }

        public int getSkills_id() {
            return skills_id;
        }

        public void setSkills_id(int skills_id) {
            this.skills_id = skills_id;
        }

        public String getAll_name() {
            return all_name;
        }

        public void setAll_name(String all_name) {
            this.all_name = all_name;
        }

        public int getParent_sk_id() {
            return parent_sk_id;
        }

        public void setParent_sk_id(int parent_sk_id) {
            this.parent_sk_id = parent_sk_id;
        }
    }
}

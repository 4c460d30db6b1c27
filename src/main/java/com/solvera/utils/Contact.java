/*
 * Holds app-wide constants: directory paths under external storage, short string keys and int
 * codes. The paths are built by string concatenation when the class is initialized, each one
 * extending BASE_PATH or another path, so a chain such as the upload cache moves along with its
 * parent. The keys and codes carry no behavior; they only have to agree with whatever code reads
 * or compares them.
 */
package com.solvera.utils;

import android.os.Environment;

public class Contact {
    /**
     * Computed once at class initialization, without a trailing separator; it isn't final, but
     * reassigning it later would leave BASE_PATH and every path below unchanged, since they were
     * already built from its old value.
     */
    private static String BASE_URL = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Example: a storage root of "/storage/emulated/0" gives "/storage/emulated/0/epatrol/"; every
     * directory constant here ends in a slash so a file name can be appended directly.
     */
    public static final String BASE_PATH = BASE_URL + "/epatrol/";

    public static final String PATH_APK_VIDEO = BASE_PATH + "video/";
    public static final String PATH_APK_DOWNLOAD = BASE_PATH + "apk/";
    public static final String PATH_DOWNLOAD = BASE_PATH + "download/";
    public static final String PATH_DATABASE = BASE_PATH + "database/";
    public static final String PATH_STATEMENT_DOWNLOAD = BASE_PATH + "statement/";
    public static final String PATH_RECORD_DOWNLOAD = BASE_PATH + "record/";
    public static final String PATH_PIC_DOWN = BASE_PATH + "image/";
    public static final String PATH_HADR_DOWNLOAD = BASE_PATH + "hard/";
    public static final String PATH_LOG = BASE_PATH + "log/";
    public static final String PATH_UPLOAD = BASE_PATH + "upload/";
    /**
     * Built on PATH_UPLOAD, not BASE_PATH, so changing the upload folder also moves this cache and
     * PATH_CACHE_FILE.
     */
    public static final String PATH_UPLOAD_CACHE = PATH_UPLOAD + "cache/";
    /**
     * A file path, not a directory, so it has no trailing slash: BASE_PATH followed by
     * "upload/cache/head_portrait.png".
     */
    public static final String PATH_CACHE_FILE = PATH_UPLOAD_CACHE + "head_portrait.png";

    /**
     * Only the word "cache", not a path; the upload cache directory is PATH_UPLOAD_CACHE.
     */
    public static final String CACHE = "cache";

    public static final String CONTENT = "content";         //内容
    public static final String TITLE = "title";         //标题
    public static final String TYPE = "type";      //类型 详见具体功能
    public static final String INDEX = "index";        //索引
    public static final String SIZE = "size";        //条数
    public static final String DATE = "date";   // 一般日期类数据
    public static final String SHOW = "show";        //是否显示
    public static final String DATA = "data";        //一般数据
    public static final String NAME = "name";        //一般名称、用户名
    public static final String ADDRESS = "address";        //一般地址
    public static final String PASS = "pass";        //通过
    public static final String CANCEL = "cancel";        //取消
    public static final String STATE = "state";        //一般状态

    public static final String TASK = "task";        //任务列表

    public static final String MULTI_SELECT = "multiSelect";        //多选显示
    public static final String SINGLE = "single";        //单独处理
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";        //微信分享AppID
    public static final String QQ_APPID = "YOUR_QQ_APPID";        //QQ分享AppID
    /**
     * As plain ints, two of these codes with the same value can't be told apart by any comparison,
     * so a new code needs a value not already taken in this class.
     */
    public static final int SELECT_IMG = 0x1f4;        //图片返回
    public static final int ERROR = 0x1f8;        //错误提示返回
    public static final int SELECT_TYPE = 0x1f5;        //类别返回
    public static final int SELECT_NORM = 0x1f6;        //规范选择返回
    public static final int SELECT_RANGE = 0x1f7;        //范围选择返回
    public static final int SELECT_ADDRESS = 0x1f9;        //路段计时返回
    public static final int SELECT_ROLE = 0x1fa;        //角色范围选择返回
    public static final int SELECT_TEMPLATE = 0x1fb;        //包含模板范围
    public static final int SELECT_MAINTAIN = 0x1fc;        //维修模板范围
    public static final int SELECT_PROJECT = 0x1fd;        //项目范围
    public static final int SELECT_DEPARTMENT = 0x1fe;        //部门范围
    public static final int SELECT_CONTACTS = 0x200;        //添加联系人
    public static final int SELECT_SKILL = 0x1ff;        //选取工种
    public static final int SELECT_CLASS = 0x201;        //选取班级
    public static final int SELECT_GROUP = 0x209;        //选取群组
    public static final int SELECT_EXECUTIONTYPE = 0x20a;        //选取类型


    /**
     * These shortcut codes, 0x202 to 0x207, continue the same numeric run as the selection codes
     * around them.
     */
    public static final int WORK_FINISH = 0x202;        //完成快捷方式
    public static final int WORK_UNREG = 0x203;        //反交接快捷方式
    public static final int WORK_ADD = 0x204;        //新增快捷方式
    /**
     * REFRESH and EXIT sit at 0x3e8 and 0x7d0, well away from the run from 0x1f4 to 0x20c used by
     * most codes here.
     */
    public static final int REFRESH = 0x3e8;        //刷新
    public static final int EXIT = 0x7d0;        //退出应用


    public static final int OFF_CARD = 0x208;        //下班打卡
    public static final int DELET = 0x20b;        //删除
    public static final int SELECT = 0x20c;        //选取


    public static final int WORK_DISPATCH = 0x205;        //派遣快捷方式
    public static final int WORK_URGE = 0x206;        //督办快捷方式
    public static final int WORK_APPROVE = 0x207;        //审核快捷方式
    public static final int REFRESH2 = 0x7d0;        //刷新
    /**
     * Keys ending in 2 give a second slot for the same kind of value as NAME, TITLE, DATE and
     * DATA.
     */
    public static final String NAME2 = "name2";        //一般名称2
    public static final String TITLE2 = "title2";        //标题2
    public static final String DATE2 = "date2";       //时间2
    public static final String DATA2 = "data2";          //数据2


    public static final String PORT = "port";      //端口
    public static final String IP = "ip";            //主机地址
    public static final String ADD = "add";//添加
    public static final String EMPTY = "empty";//清空


    public static final String NFC_DATA = "nfc_data";


    public static final String INTENT_LOGIN_AGAIN = "intent_login_again";//登录过期
    public static final String INTENT_LOGIN_MESSAGE = "intent_login_message";//其他设备登录


    public static final String ALL = "all";
    public static final String USER = "user";
    /**
     * The key text is "isadmin", not "admin", so anything matching on the raw string must use that
     * spelling.
     */
    public static final String ADMIN = "isadmin";
    public static final String QUERY="query";
    public static final String BLACK_CARD = "black_card";
    public static final String ACTION = "action";      //动作
    public static final String COMPANY_ID = "company_id";      //公司id
    public static final String PROJECT_ID = "project_id";      //项目id
    public static final String USER_ID = "user_id";      //用户id
    public static final String DEPARTMENT_ID = "department_id";      //部门id
    public static final String ROLE_ID = "role_id";      //角色id
    public static final String DUTY_ID = "duty_id";      //任务职责id
    public static final String PARENT_ID = "parent_id";
    public static final String ID = "id";
    public static final String START_DATE = "start_time";
    public static final String END_DATE = "end_date";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String URL = "url";
    public static final String PAGE = "page";
    public static final String UPDATA = "updata";


}

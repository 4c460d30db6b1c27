/*
 * Describes one inspection item of a standard: the expected-value rule, the values that count as
 * abnormal, who handles it and when, the outcome, and attached images. isAbnormalValue and
 * getResultValue classify a recorded value against the comma-separated abnormal_value list. Most
 * String getters map null to an empty string, and the four image-list getters create and keep an
 * empty list on first use. The object is Parcelable, so writeToParcel and the Parcel constructor
 * must stay in lockstep. The long constructor sets every non-image field.
 */
package com.solvera.bean.patrol.offtasks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.solvera.R;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandardDetail implements Parcelable {
    /**
     * Boxed so it can be null; the parcel code writes it with writeValue and reads it back by
     * cast, which keeps null intact.
     */
    private Long id;
    private int sdt_id;//项目标准分类表
    private String sdt_type;//项目标准分类表
    private String os_id; //标准编号
    private int sdd_id; //标准具体细则表
    private String inspect_name;//巡检项目名称
    private String inspect_contents;//巡检内容
    private int expression;//正常值范围类型;1:单选，2：范围值;3:输入值
    private String expression_value;//范围值表达式
    private String default_value;//默认值,若有多个使用逗号隔开
    private String abnormal_value;//异常值,若有多个使用逗号隔开,默认值
    private int state;//本月是否要执行; 1:执行,2:不执行
    private String create_time;//创建时间
    private int company_id;//所属公司ID
    private int project_id;//所属项目ID
    private int user_id;//责任人ID
    private String user_name;//任务执行人
    private String position_name;//职务名称
    private int position_id;//职务ID
    private int duty_id;
    private String duty_name;//专工  中级  初级
    private String ogz_name;//区域编码
    private String ogz_id;//区域编码
    private long pt_id; //设备ID
    private String standard_name; //标准名称

    private String start_time;
    private String end_time;
    private String handle_time;
    private String remarks;//备注

    private String ending_type;//详单项处理结果（0:全部接收，1:正常，2异常），由安全巡检传入，其余传0
    private String ending;//详单项处理结果说明

    /**
     * The four image lists start null and are created only by their getters; the long constructor
     * leaves them unset.
     */
    private ArrayList<AlbumFile> imageFiles;
    private List<Uri> imageUrls;
    private List<Uri> imageThumbUrls;
    private List<String> imagePaths;
    private boolean updateStatus;

    /**
     * Splits the abnormal values on commas and checks for an exact, case-sensitive match with no
     * trimming; with abnormal_value "leak,crack", "crack" is abnormal but " crack" is not, and a
     * null content gives false because the split list holds no null entries.
     */
    public boolean isAbnormalValue(String content) {
        List<String> abnormalList = Arrays.asList(getAbnormal_value().split(","));
        return abnormalList.contains(content);
    }

    /**
     * Uses the same exact-match test as isAbnormalValue but returns the app's abnormal or normal
     * string resource instead of a boolean, so the two methods must change together if the
     * matching rule changes.
     */
    public String getResultValue(String content) {
        List<String> abnormalList = Arrays.asList(getAbnormal_value().split(","));
        return StringUtils.getString(abnormalList.contains(content) ? R.string.abnormal : R.string.normal);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCompany_id() {
        return company_id;
    }

    /**
     * Returns the object so calls can be chained; setEnding_type, setProject_id, setRemarks,
     * setHandle_time, setUser_id and setEnding do the same, while the other setters return
     * nothing.
     */
    public StandardDetail setCompany_id(int company_id) {
        this.company_id = company_id;
        return this;
    }

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getEnding_type() {
        return ending_type == null ? "" : ending_type;
    }

    public StandardDetail setEnding_type(String ending_type) {
        this.ending_type = ending_type;
        return this;
    }

    /**
     * Returns the raw value, which may be null, unlike the name and text getters; getCreate_time,
     * the time getters and getOgz_id also return their raw values.
     */
    public String getOs_id() {
        return os_id;
    }

    public void setOs_id(String os_id) {
        this.os_id = os_id;
    }

    public int getSdt_id() {
        return sdt_id;
    }

    public void setSdt_id(int sdt_id) {
        this.sdt_id = sdt_id;
    }

    public String getSdt_type() {
        return sdt_type == null ? "" : sdt_type;
    }

    public void setSdt_type(String sdt_type) {
        this.sdt_type = sdt_type;
    }

    public int getSdd_id() {
        return sdd_id;
    }

    public void setSdd_id(int sdd_id) {
        this.sdd_id = sdd_id;
    }

    public String getInspect_name() {
        return inspect_name == null ? "" : inspect_name;
    }

    public void setInspect_name(String inspect_name) {
        this.inspect_name = inspect_name;
    }

    public String getInspect_contents() {
        return inspect_contents == null ? "" : inspect_contents;
    }

    public void setInspect_contents(String inspect_contents) {
        this.inspect_contents = inspect_contents;
    }

    public int getExpression() {
        return expression;
    }

    public void setExpression(int expression) {
        this.expression = expression;
    }

    public String getExpression_value() {
        return expression_value == null ? "" : expression_value;
    }

    public void setExpression_value(String expression_value) {
        this.expression_value = expression_value;
    }

    public String getDefault_value() {
        return default_value == null ? "" : default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    /**
     * Mapping null to an empty string lets isAbnormalValue and getResultValue split the value
     * without a null check.
     */
    public String getAbnormal_value() {
        return abnormal_value == null ? "" : abnormal_value;
    }

    public void setAbnormal_value(String abnormal_value) {
        this.abnormal_value = abnormal_value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getProject_id() {
        return project_id;
    }

    public StandardDetail setProject_id(int project_id) {
        this.project_id = project_id;
        return this;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public StandardDetail setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    /**
     * Stores the new list in the field, so items a caller adds are kept and later parcelled; the
     * other three image getters follow the same pattern.
     */
    public ArrayList<AlbumFile> getImageFiles() {
        if (null == imageFiles) {
            imageFiles = new ArrayList<>();
        }
        return imageFiles;
    }

    public void setImageFiles(ArrayList<AlbumFile> imageFiles) {
        this.imageFiles = imageFiles;
    }

    public List<Uri> getImageUrls() {
        if (null == imageUrls) {
            imageUrls = new ArrayList<>();
        }
        return imageUrls;
    }

    public void setImageUrls(List<Uri> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImagePaths() {
        if (null == imagePaths) {
            imagePaths = new ArrayList<>();
        }
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public List<Uri> getImageThumbUrls() {
        if (null == imageThumbUrls) {
            imageThumbUrls = new ArrayList<>();
        }
        return imageThumbUrls;
    }

    public void setImageThumbUrls(List<Uri> imageThumbUrls) {
        this.imageThumbUrls = imageThumbUrls;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public StandardDetail setHandle_time(String handle_time) {
        this.handle_time = handle_time;
        return this;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPosition_name() {
        return position_name == null ? "" : position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }


    public String getOgz_name() {
        return ogz_name == null ? "" : ogz_name;
    }

    public void setOgz_name(String ogz_name) {
        this.ogz_name = ogz_name;
    }

    public String getEnding() {
        return ending == null ? "" : ending;
    }

    public StandardDetail setEnding(String ending) {
        this.ending = ending;
        return this;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDuty_name() {
        return duty_name == null ? "" : duty_name;
    }

    public void setDuty_name(String duty_name) {
        this.duty_name = duty_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public StandardDetail setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }

    public int getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(int duty_id) {
        this.duty_id = duty_id;
    }

    public long getPt_id() {
        return pt_id;
    }

    public void setPt_id(long pt_id) {
        this.pt_id = pt_id;
    }

    /**
     * Here the area code is a String, while Standard keeps its own ogz_id as an int.
     */
    public String getOgz_id() {
        return ogz_id;
    }

    public void setOgz_id(String ogz_id) {
        this.ogz_id = ogz_id;
    }

    public String getStandard_name() {
        return standard_name == null ? "" : standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format and must match the reads in the Parcel constructor exactly;
     * any added field must go in the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.sdt_id);
        dest.writeString(this.sdt_type);
        dest.writeString(this.os_id);
        dest.writeInt(this.sdd_id);
        dest.writeString(this.inspect_name);
        dest.writeString(this.inspect_contents);
        dest.writeInt(this.expression);
        dest.writeString(this.expression_value);
        dest.writeString(this.default_value);
        dest.writeString(this.abnormal_value);
        dest.writeInt(this.state);
        dest.writeString(this.create_time);
        dest.writeInt(this.company_id);
        dest.writeInt(this.project_id);
        dest.writeInt(this.user_id);
        dest.writeString(this.remarks);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.updateStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.user_name);
        dest.writeString(this.position_name);
        dest.writeString(this.end_time);
        dest.writeString(this.ogz_name);
        dest.writeString(this.start_time);
        dest.writeString(this.duty_name);
        dest.writeInt(this.duty_id);
        dest.writeLong(this.pt_id);
        dest.writeString(this.ogz_id);
        dest.writeString(this.standard_name);
        dest.writeInt(this.position_id);
        // Null image lists are written as a null marker and read back as null, after which the
        // getters recreate empty lists.
        dest.writeTypedList(this.imageFiles);
        dest.writeTypedList(this.imageUrls);
        dest.writeTypedList(this.imageThumbUrls);
        dest.writeStringList(this.imagePaths);
        dest.writeString(this.handle_time);
        dest.writeString(this.ending);
        dest.writeString(this.ending_type);
    }

    protected StandardDetail(Parcel in) {
        // The cast relies on the matching writeValue call for the same Long field; a null id comes
        // back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.sdt_id = in.readInt();
        this.sdt_type = in.readString();
        this.os_id = in.readString();
        this.sdd_id = in.readInt();
        this.inspect_name = in.readString();
        this.inspect_contents = in.readString();
        this.expression = in.readInt();
        this.expression_value = in.readString();
        this.default_value = in.readString();
        this.abnormal_value = in.readString();
        this.state = in.readInt();
        this.create_time = in.readString();
        this.company_id = in.readInt();
        this.project_id = in.readInt();
        this.user_id = in.readInt();
        this.remarks = in.readString();
        this.updateStatus = in.readByte() != 0;
        this.user_name = in.readString();
        this.position_name = in.readString();
        this.end_time = in.readString();
        this.ogz_name = in.readString();
        this.start_time = in.readString();
        this.duty_name = in.readString();
        this.duty_id = in.readInt();
        this.pt_id = in.readLong();
        this.ogz_id = in.readString();
        this.standard_name = in.readString();
        this.position_id = in.readInt();
        // AlbumFile and Uri entries are rebuilt through their own CREATOR objects, so the lists
        // hold new instances.
        this.imageFiles = in.createTypedArrayList(AlbumFile.CREATOR);
        this.imageUrls = in.createTypedArrayList(Uri.CREATOR);
        this.imageThumbUrls = in.createTypedArrayList(Uri.CREATOR);
        this.imagePaths = in.createStringArrayList();
        this.handle_time = in.readString();
        this.ending = in.readString();
        this.ending_type = in.readString();
    }

    /**
     * Returns the same flag as isUpdateStatus.
     */
    public boolean getUpdateStatus() {
        return this.updateStatus;
    }

    /**
     * Leaves every field at its default: ints 0, updateStatus false, strings and lists null; the
     * getters map most null strings and all null image lists to empty values.
     */
    public StandardDetail() {
    }

    /**
     * Copies every argument straight into its field with no null handling.
     */
    public StandardDetail(Long id, int sdt_id, String sdt_type, String os_id, int sdd_id, String inspect_name, String inspect_contents, int expression, String expression_value, String default_value, String abnormal_value, int state, String create_time, int company_id, int project_id, int user_id, String remarks, boolean updateStatus, String user_name, String position_name, String end_time, String ogz_name, String start_time, String duty_name, int duty_id, long pt_id, String ogz_id, String standard_name, int position_id, String handle_time, String ending, String ending_type) {
        this.id = id;
        this.sdt_id = sdt_id;
        this.sdt_type = sdt_type;
        this.os_id = os_id;
        this.sdd_id = sdd_id;
        this.inspect_name = inspect_name;
        this.inspect_contents = inspect_contents;
        this.expression = expression;
        this.expression_value = expression_value;
        this.default_value = default_value;
        this.abnormal_value = abnormal_value;
        this.state = state;
        this.create_time = create_time;
        this.company_id = company_id;
        this.project_id = project_id;
        this.user_id = user_id;
        this.remarks = remarks;
        this.updateStatus = updateStatus;
        this.user_name = user_name;
        this.position_name = position_name;
        this.end_time = end_time;
        this.ogz_name = ogz_name;
        this.start_time = start_time;
        this.duty_name = duty_name;
        this.duty_id = duty_id;
        this.pt_id = pt_id;
        this.ogz_id = ogz_id;
        this.standard_name = standard_name;
        this.position_id = position_id;
        this.handle_time = handle_time;
        this.ending = ending;
        this.ending_type = ending_type;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and Standard passes it to
     * createTypedArrayList to unpack its details list.
     */
    public static final Parcelable.Creator<StandardDetail> CREATOR = new Parcelable.Creator<StandardDetail>() {
        @Override
        public StandardDetail createFromParcel(Parcel source) {
            return new StandardDetail(source);
        }

        @Override
        public StandardDetail[] newArray(int size) {
            return new StandardDetail[size];
        }
    };
}

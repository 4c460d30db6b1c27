/*
 * Describes a project entry as a Parcelable. It combines organization and project ids, names, a
 * selection flag and an org_state permission code. Nested entries of the same type can sit in
 * ogzs, so one instance may carry a tree. writeToParcel and the Parcel constructor must handle the
 * nine fields in the same order. The child list is written with writeTypedList and rebuilt with
 * createTypedArrayList using this class's CREATOR, which recurses through each level.
 */
package com.solvera.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：工程的实体类
 *
 */
public class projectBean implements Parcelable {

    private int organize_id;
    private int project_id;
    private int company_id;
    private int com_organize_id;
    private String project_name;                                                        // 项目名称
    /**
     * Parcelled as a single byte: 1 for true and 0 for false.
     */
    private boolean select;                                                             // 该项目是否被选中
    private String organize_name;                                                       // 人员当前职位
    private int org_state;                                                              // 0 有工程创建的权限 1 无工程创建的权限
    private List<projectBean> ogzs;

    /**
     * Only an org_state of 0 grants permission; 1 or any other value returns false.
     */
    public boolean isHaveProjectPermission() {
        return org_state == 0;
    }

    public int getOrg_state() {
        return org_state;
    }

    public void setOrg_state(int org_state) {
        this.org_state = org_state;
    }

    public List<projectBean> getOgzs() {
        // Returns a new empty list on each call when none is set; it is not stored back, so items
        // added to it are lost.
        return ogzs == null ? new ArrayList<>() : ogzs;
    }

    public void setOgzs(List<projectBean> ogzs) {
        this.ogzs = ogzs;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getCom_organize_id() {
        return com_organize_id;
    }

    public void setCom_organize_id(int com_organize_id) {
        this.com_organize_id = com_organize_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getOrganize_id() {
        return organize_id;
    }

    public void setOrganize_id(int organize_id) {
        this.organize_id = organize_id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name == null ? "" : project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getOrganize_name() {
        return organize_name == null ? "" : organize_name;
    }

    public void setOrganize_name(String organize_name) {
        this.organize_name = organize_name;
    }

    @Override
    public String toString() {
        // Shows only the project name and the selection flag; ids, state and children are left
        // out.
        return "projectBean{" + "project_name='" + project_name + '\'' + ", select=" + select + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.organize_id);
        dest.writeInt(this.project_id);
        dest.writeInt(this.company_id);
        dest.writeInt(this.com_organize_id);
        dest.writeString(this.project_name);
        // The flag is written as a byte, and the constructor reads any nonzero byte back as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeString(this.organize_name);
        dest.writeInt(this.org_state);
        // Each child is written by its own writeToParcel; a null list is written as a marker and
        // read back as null, which getOgzs then replaces with an empty list.
        dest.writeTypedList(this.ogzs);
    }

    public projectBean() {
    }

    protected projectBean(Parcel in) {
        this.organize_id = in.readInt();
        this.project_id = in.readInt();
        this.company_id = in.readInt();
        this.com_organize_id = in.readInt();
        this.project_name = in.readString();
        this.select = in.readByte() != 0;
        this.organize_name = in.readString();
        this.org_state = in.readInt();
        // CREATOR is a static field initialized when the class loads, so it is ready here even
        // though it is declared below.
        this.ogzs = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<projectBean> CREATOR = new Parcelable.Creator<projectBean>() {
        @Override
        public projectBean createFromParcel(Parcel source) {
            return new projectBean(source);
        }

        @Override
        public projectBean[] newArray(int size) {
            return new projectBean[size];
        }
    };
}

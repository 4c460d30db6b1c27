/*
 * Models one node of a tree built from nested children lists, so that an expandable list adapter
 * can show it and Android components can pass it as a Parcelable. InitData must run on the root
 * once the tree is built or unparcelled, so that depths and sub-items are set.
 */
package com.solvera.bean.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ThirdpartyOGZBean extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity, Parcelable {

    private int id;
    private int parent_id;
    private String name;
    private String type;
    private List<ThirdpartyOGZBean> children;
    private String parent_name;
    private int depth;

    //添加索引
    public void InitData(int depth) {
        this.depth = depth;
        if (children != null && !children.isEmpty()) {
            for (ThirdpartyOGZBean bean : children) {
                addSubItem(bean);
                bean.InitData(depth + 1);
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ThirdpartyOGZBean> getChildren() {
        // Returns a new empty list when none is set, so adding to that result does not change this
        // node.
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(List<ThirdpartyOGZBean> children) {
        this.children = children;
    }

    public String getParent_name() {
        return parent_name == null ? "" : parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }


    @Override
    public int getLevel() {
        return depth;
    }

    @Override
    public int getItemType() {
        // Every node reports the same view type, whatever its depth or type.
        return 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.parent_id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeTypedList(this.children);
        dest.writeString(this.parent_name);
        dest.writeInt(this.depth);
    }

    public ThirdpartyOGZBean() {
    }

    protected ThirdpartyOGZBean(Parcel in) {
        this.id = in.readInt();
        this.parent_id = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        // Rebuilds the nested children through CREATOR, which calls this constructor again for
        // each child.
        this.children = in.createTypedArrayList(ThirdpartyOGZBean.CREATOR);
        this.parent_name = in.readString();
        this.depth = in.readInt();
    }

    public static final Parcelable.Creator<ThirdpartyOGZBean> CREATOR = new Parcelable.Creator<ThirdpartyOGZBean>() {
        @Override
        public ThirdpartyOGZBean createFromParcel(Parcel source) {
            return new ThirdpartyOGZBean(source);
        }

        @Override
        public ThirdpartyOGZBean[] newArray(int size) {
            return new ThirdpartyOGZBean[size];
        }
    };
}

/*
 * Cell of the workbench grid. The one-argument constructor makes a group-title cell and the
 * three-argument one makes an app-entry cell. getItemType returns that kind so a multi-type
 * adapter can pick a layout.
 */
package com.solvera.bean.main;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 工作台的一格：分组标题或应用入口
 */
public class ApplyItem implements MultiItemEntity {
    /**
     * 应用入口
     */
    private static final int TYPE_CONTENT = 0;
    /**
     * 分组标题，占满一行
     */
    private static final int TYPE_GROUP_NAME = 1;

    private int type;
    private String title;
    private String name;
    private int imageresource;
    private Intent intent;

    /**
     * Group cells leave name, imageresource and intent unset, so getIntent returns null for them.
     */
    public ApplyItem(String title) {
        this.type = TYPE_GROUP_NAME;
        this.title = title;
    }

    /**
     * Entry cells leave title null.
     */
    public ApplyItem(String name, int imageresource, Intent intent) {
        this.type = TYPE_CONTENT;
        this.name = name;
        this.imageresource = imageresource;
        this.intent = intent;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getImageresource() {
        return imageresource;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Shows a short toast saying the feature is not yet available.
     */
    public void showMsg() {
        ToastUtils.showShort("该功能暂未开放");
    }

    /**
     * Shows a short toast saying the project has no video surveillance server configured.
     */
    public void showVedioMsg() {
        ToastUtils.showShort("该项目未配置视频监控服务器");
    }
}

/*
 * Saves a check-in card to the local database, then either hands it to CacheModel for matching or
 * uploads it at once. saveCard and saveJIZHANG both insert first and write the returned row id
 * back onto the card, so the later status update hits the same row. UploadCard posts the card as a
 * one-element JSON array; on success it marks the card uploaded and may open the result-entry
 * screen.
 */
package com.solvera.model.recode;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.drasano.bluetoothlibrary.BleHelper;
import com.solvera.App;
import com.solvera.bean.patrol.CardBean;
import com.solvera.bean.patrol.CheckResultBean;
import com.solvera.db.greendao.DbUtils;
import com.solvera.model.CacheModel;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.service.NetIntentService;
import com.solvera.ui.workbench.polling.everyday.standard.SelectStandardActivity;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadCardMode {
    private final String TAG = getClass().toString();
    private final CacheModel cmodel = CacheModel.getInstash();

    public void saveCard(String tab_id, String time) {
        CardBean card = new CardBean(tab_id, time, CacheModel.getInstash().getCardState());
        card.setId(DbUtils.getInstance().insert(card));
        ToastUtils.showShort("打卡数据保存成功!");
        // While caching is on, the card goes to match with true and is not uploaded here.
        if (cmodel.isCacheing()) {
            cmodel.match(card, true);
        } else UploadCard(card);
    }

    public void saveJIZHANG(long ep_id, String tab_id) {
        // The time is the current moment, formatted as yyyy-MM-dd HH:mm:ss.
        CardBean card = new CardBean(tab_id, TimeUtil.Long2StrFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), CacheModel.getInstash().getCardState());
        card.setId(DbUtils.getInstance().insert(card));
        ToastUtils.showShort("打卡数据保存成功!");
        // A positive ep_id routes the card to match with that id; zero or a negative value uploads
        // it directly.
        if (ep_id > 0) cmodel.match(card, ep_id);
        else UploadCard(card);
    }

    private void UploadCard(final CardBean card) {
        // The counter rises before the request and falls in both onSuccess and onError, so each
        // upload adds one and removes one whichever way it ends.
        NetIntentService.UPLOADING_CARD_COUNT++;
        List<CardBean> cardBeans = new ArrayList<>();
        cardBeans.add(card);
        RxModel.Http(IdeaApi.getApiService().addListRecordPlanTask(new Gson().toJson(cardBeans)), new DefaultObserver<BaseResponse<CheckResultBean>>() {
            @Override
            public void onSuccess(BaseResponse<CheckResultBean> response) {
                ToastUtils.showShort("打卡数据上传成功!");
                // Status code 1 marks the local row as uploaded; on error the status stays
                // unchanged, and the record remains stored locally.
                DbUtils.getInstance().update(card.setStatuCode(1));//存入数据库
                NetIntentService.UPLOADING_CARD_COUNT--;
                BleHelper.getInstance().onSuccessfulUpload();
                // A non-empty item list means check results must be entered; before it is passed
                // along, the task is stamped with the current user and a modification time of 1.
                if (response.getData1() != null && !response.getData1().getTems().isEmpty()) {//调出录入检查结果的弹窗
                    if (response.getData1().getTask() != null) {
                        response.getData1().getTask().setUser_id(App.getInstance().getUserID());
                        response.getData1().getTask().setModification_time(1L);
                    }
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an Activity.
                    Utils.getApp().startActivity(new Intent(Utils.getApp(), SelectStandardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("task", response.getData1().getTask()).putExtra("data", response.getData1().getTems()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showLong("打卡数据上传失败,数据已保存到本地,请在近期打卡中查看!");
                NetIntentService.UPLOADING_CARD_COUNT--;
            }
        });
    }
}

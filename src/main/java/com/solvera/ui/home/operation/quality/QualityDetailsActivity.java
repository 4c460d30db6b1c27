package com.solvera.ui.home.operation.quality;

import com.solvera.bean.report.RecordCardInfo;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.IdeaApi;
import com.solvera.ui.home.operation.info.UserInfoActivity;

import io.reactivex.Observable;

/**
 * 未打卡人员/未巡查位置详情
 */
public class QualityDetailsActivity extends UserInfoActivity {
    //type true:未打卡人员 false:未巡查位置

    @Override
    protected void setTitleBar() {
        Updatetitle(type ? "未打卡人员" : "未巡查位置");
    }

    @Override
    protected String name(RecordCardInfo.MessageBean item) {
        return type ? item.getUser_name() : item.getPosition_name();
    }

    @Override
    protected Observable<BaseResponse<RecordCardInfo>> request(String date) {
        // Keep this in step with name(): each type pairs its request with the field that name()
        // reads.
        return type ? IdeaApi.getApiService().selRcFalseMessage(date, id) : IdeaApi.getApiService().selRecordFalseMessage(date, id);
    }
}

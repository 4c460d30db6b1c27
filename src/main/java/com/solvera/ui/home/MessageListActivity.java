/*
 * Shows three message categories, each with its unread total and its latest message, from one
 * server call. getData requests the totals, takes the first element of the returned list and fills
 * the three rows through setItem. The Config passes this activity as the loading indicator and
 * getData itself as the reload action.
 */
package com.solvera.ui.home;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.msg.MsgHomeBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.TimeUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 我的消息：工作、小秘书、管理三类消息的未读数和最新一条
 */
public class MessageListActivity extends MyRXActivity {
    /**
     * Rows for the work, secretary and management categories, found in findViewsbyID before
     * getData fills them.
     */
    private SuperTextView tvWork, tvSecretary, tvManage;

    @Override
    protected void setTitleBar() {
        Updatetitle("我的消息");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_list);
    }

    @Override
    protected void findViewsbyID() {
        tvWork = findViewById(R.id.tv_work);
        tvSecretary = findViewById(R.id.tv_secretary);
        tvManage = findViewById(R.id.tv_manage);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // Passing this::getData as the reload action lets a retry repeat exactly the same request.
        RxModel.Http(this, IdeaApi.getApiService().findNrMyMessageTotal(), new DefaultObserver<BaseResponse<List<MsgHomeBean>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<List<MsgHomeBean>> response) {
                List<MsgHomeBean> list = response.getData1();
                // A null or empty list falls back to a new MsgHomeBean, so the rows still render
                // from its defaults.
                MsgHomeBean bean = list == null || list.isEmpty() ? new MsgHomeBean() : list.get(0);
                setItem(tvWork, "工作消息", bean.getWorkNrTotal(), bean.getWorkFirstNrMessage());
                setItem(tvSecretary, "小秘书", bean.getSecretaryNrTotal(), bean.getSecretaryFirstMessage());
                setItem(tvManage, "管理消息", bean.getManageNrTotal(), bean.getManageFirstMessage());
            }
        });
    }

    /**
     * Builds one row: the name gets a count only when total is positive, so total 3 gives
     * "工作消息(3)"; empty content shows "暂无消息", and the time appears as MM-dd HH:mm only when
     * positive. The first message and its content must not be null.
     */
    private void setItem(SuperTextView tv, String name, int total, MsgHomeBean.FirstMessageBean first) {
        tv.setLeftString(total > 0 ? name + "(" + total + ")" : name)
                .setLeftBottomString(first.getContent().isEmpty() ? "暂无消息" : first.getContent())
                .setRightString(first.getMessage_time() > 0 ? TimeUtil.Long2StrFormat(first.getMessage_time(), "MM-dd HH:mm") : "");
    }
}

/*
 * Closes a work order by collecting a star rating. setContentView reads the OrderInfo passed under
 * "order", and findViewsbyID then fills the handler name, finish time and avatar from it, so it
 * depends on that extra already being read. Each rating change goes through setEvaluate, which
 * stores the whole-star value and shows a matching label. Submitting sends the order id, the label
 * text and the numeric rating to closeWo. Only a successful response returns RESULT_OK and
 * finishes the screen.
 */
package com.solvera.ui.workbench.other.maintain;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.maintain.OrderInfo;
import com.solvera.model.RxModel;
import com.solvera.model.maintain.MaintainModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.SupportMultipleScreensUtil;
import com.solvera.view.CircleImageView;
import com.solvera.view.MyTextView;
import com.solvera.view.RatingBar;

/**
 * Description 关闭工单
 */
public class EvaluateActivity extends MyRXActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_head)
    MyTextView tvHead;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.tv_rating_bar)
    TextView tvRatingBar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set from the intent extra in setContentView; every later method dereferences it without a
     * null check.
     */
    private OrderInfo order;
    private MaintainModel model;
    /**
     * Stays 0 until the user changes the rating, so a submit with no rating sends 0.
     */
    private int evaluate;


    @Override
    protected void setTitleBar() {

        Updatetitle("关闭工单");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        SupportMultipleScreensUtil.scale(contentview);
        setStatusOK();
        model = MaintainModel.getInstash();
        order = (OrderInfo) getIntent().getSerializableExtra("order");
    }

    @Override
    protected void findViewsbyID() {
        tvName.setText(order.getAccept_user_name());
        String time = order.getFinish_time();
        // Guards against a null finish time so the length can still be logged.
        Log.e("lenght",(time != null ? time.length() : 0)+"");
        // Only a finish time of exactly 21 characters is trimmed, losing its last two characters,
        // so it becomes 19 characters long; any other length is shown unchanged, and a null shows
        // as the text "null".
        if (order.getFinish_time() != null&&order.getFinish_time().length()==21) {
            time = order.getFinish_time().substring(0, order.getFinish_time().length() - 2);
        }
        tvTime.setText(time + "  处理完毕");
        // When isshowImg returns true the avatar image is loaded into imgHead; otherwise the name
        // is set on tvHead instead.
        if (order.isshowImg(imgHead, tvHead)) {
            order.setImage(this, imgHead);
        } else {
            order.setName(tvHead);
        }
        // The cast drops any fractional part, so a rating of 3.5 is stored as 3.
        rb.setOnRatingChangeListener(ratingCount -> setEvaluate((int) ratingCount));

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                close();
                break;
            default:
                break;
        }
    }


    private void close() {

        // The label text and evaluate are read at click time, so they reflect the last rating
        // change; if no rating was chosen, the layout's default label text is sent.
        RxModel.Http(this,
                IdeaApi.getApiService().closeWo(order.getWo_id(), tvRatingBar.getText().toString(), evaluate),
                new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        EvaluateActivity.this.setResult(RESULT_OK);
                        EvaluateActivity.this.finish();
                    }
                });
    }


    /**
     * Any int is stored in evaluate, but only 1 to 5 change the label; for example, 3 shows "满意",
     * while 0 updates evaluate and leaves the previous label in place.
     */
    public void setEvaluate(int ratingCount) {
        evaluate = ratingCount;
        switch (ratingCount) {
            case 1:
                tvRatingBar.setText("差");
                break;
            case 2:
                tvRatingBar.setText("一般");
                break;
            case 3:
                tvRatingBar.setText("满意");
                break;
            case 4:
                tvRatingBar.setText("非常满意");
                break;
            case 5:
                tvRatingBar.setText("无可挑剔");
                break;
            default:
                break;
        }

    }
}

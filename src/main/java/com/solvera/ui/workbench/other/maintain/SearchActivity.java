/*
 * Work-order search screen. A keyword, an optional single executor and an optional date range are
 * kept on the activity, and each change calls search(). search() sends these filters with the
 * project and company ids from App to selWoSearch and replaces the list with the returned orders.
 * The executor comes back from SelectContactActivity through onActivityResult, and the range comes
 * from DatePickerUtils through reLoadRange. Tapping a row opens OrderInfoActivity for that order.
 */
package com.solvera.ui.workbench.other.maintain;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.UserBean;
import com.solvera.bean.work.WorkListBean;
import com.solvera.bean.work.WorkListBean.WoosBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.ui.workbench.other.maintain.order.OrderInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.sortlistview.ClearEditText;
import com.solvera.view.textView.SuperTextView;

/**
 * 工单搜索
 */
public class SearchActivity extends MyRXActivity {

    /**
     * ButterKnife.bind in setContentView assigns these through SearchActivity_ViewBinding, which
     * also routes clicks on tv_scontent, tvUser and tvDate to onClick.
     */
    ClearEditText filterEdit;
    RecyclerView recyclerview;
    TextView tv_scontent;
    SuperTextView tvUser;
    SuperTextView tvDate;
    LinearLayout linearLayout;

    private MyAdapter<WoosBean> adapter;
    /**
     * Both start as empty strings and are sent to the server as they stand until reLoadRange sets
     * a range.
     */
    private String start_date, end_date;
    /**
     * Null means no executor filter, and search() then sends 0 as the user id.
     */
    private UserBean user;

    @Override
    protected void setTitleBar() {
        Updatetitle("工单搜索");

        setMenuImgOnclick(R.mipmap.icon_screen3, v -> {
            // The menu icon flips the filter panel between VISIBLE and GONE, so a second tap hides
            // it again.
            linearLayout.setVisibility(linearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_user:
                // The picked contact returns in onActivityResult under request code 1000, with the
                // extras shown.
                startActivityForResult(new Intent(SearchActivity.this, SelectContactActivity.class)
                        .putExtra("isSingle", true)
                        .putExtra("empty", true)
                        .putExtra("find_user_mode", 1)
                        , 1000);

                break;
            case R.id.tv_date:
                // The picker starts from the current range and hands the new one to reLoadRange,
                // which also runs the search.
                DatePickerUtils.showDateDialog(view.getContext(), start_date, end_date, this::reLoadRange);
                break;
            case R.id.tv_scontent:
                search();
                break;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search2);
        ButterKnife.bind(this);

        end_date = "";
        start_date = "";
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {

        tvUser.setLeftString("选择执行人")
                .setRightHint("请选择");        
        
        tvDate.setLeftString("日期")
                .setRightHint("请选择");


        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty box hides the prompt. Otherwise the prompt shows the text, for example
                // "立即搜索：pump", and tapping it searches.
                if (filterEdit.getText().toString().isEmpty()) {
                    tv_scontent.setVisibility(View.GONE);
                } else {
                    tv_scontent.setVisibility(View.VISIBLE);
                    tv_scontent.setText("立即搜索：" + filterEdit.getText().toString());
                }
            }
        });

        // Only the keyboard's search action is consumed; other actions return false so their
        // default handling continues.
        filterEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                search();
                return true;
            }
            return false;
        });


        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new MyAdapter<WoosBean>(R.layout.item_task) {
            @Override
            public void convertView(MyBaseViewHolder helper, WoosBean item, int position) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Side margins are 10dp. The top margin is 10dp for the first row (position 0) and
                // 5dp for every later row, so position 3 gets 5dp.
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);

                // Each row shows the name, the creator and the creation time as MM-dd HH:mm, with
                // the state text and color on tv_error. The action button and text4 are hidden on
                // this screen.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "工单名称：", item.getWo_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建人：", item.getUser_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建时间：", TimeUtil.Long2StrFormat(item.getCreate_time(), "MM-dd HH:mm")), R.id.text3)
                        .setText(item.getStateText(), R.id.tv_error)
                        .setBackgroud(item.getStateColor(), R.id.tv_error)
                        .setViewVisibles(R.id.tv_error)
                        .setViewGone(R.id.bt_action, R.id.text4)

                        .getView(R.id.cardview)
                        .setLayoutParams(params);

            }
        }).setOnItemClickListener((adapter, view, i) -> {
            onClickListener(i);
        });

        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
    }


    private void onClickListener(int position) {

        // The position indexes the adapter's current data, so it refers to the list from the
        // latest search.
        WoosBean mWoosBean = adapter.getData().get(position);
        // Opens the order under WoType.ALL with request code 2000; onActivityResult does not act
        // on that code.
        startActivityForResult(new Intent(this, OrderInfoActivity.class)
                .putExtra("type", WoType.ALL.type)
                .putExtra("id", mWoosBean.getWo_id()), 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored, and the current filters stay unchanged.
        if (resultCode != RESULT_OK)//未选择值
        {
            return;
        }
        if (requestCode == 1000) {

            user = (UserBean) data.getSerializableExtra("data");
            tvUser.setRightString(user.getUser_name());
            // A returned user with id 0 clears the executor filter: the field goes back to null
            // and the label back to the hint before searching.
            if (user.getUser_id() == 0){
                user=null;
                tvUser.setRightString("请选择");
            }
            search();

        }

    }

    private void reLoadRange(String start, String end) {
        start_date = start;
        end_date = end;

        tvDate.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        search();
    }

    private void search() {
        // Hides the keyboard and the search prompt first, because a search can start from the
        // prompt, the keyboard action or a filter change.
        KeyboardUtils.hideSoftInput(this);

        String filterStr = filterEdit.getText().toString();
        tv_scontent.setVisibility(View.GONE);
        RxModel.Http(this, IdeaApi.getApiService().selWoSearch(
                user == null ? 0 : user.getUser_id(),
                App.getInstance().getProjectID(),
                WoType.ALL.type,
                WoType.ALL.type,
                start_date,
                end_date,
                1,
                20000,
                0,
                filterStr,
                "",
                "",
                App.getInstance().getCompanyID()), new DefaultObserver<BaseResponse<WorkListBean>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<WorkListBean> response) {
                // Replaces the whole list instead of appending, so each search shows only its own
                // results.
                adapter.setNewData(response.getData1().getWoos());
            }
        });
    }
}

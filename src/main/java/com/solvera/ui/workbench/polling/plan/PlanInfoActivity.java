/*
 * Shows the details of one inspection plan, chosen by the integer "id" extra. findViewsbyID sets
 * up the list adapter and calls getAllData. getAllData fetches the plan and builds a header of
 * label/value rows from it. From that success handler it also starts two more requests:
 * getTemplate fills the list with position templates, and getGroupUsers runs for group plans and
 * lets the group row show the group's members. The field data holds the fetched plan, which later
 * handlers read. When an edit made in UpdatePlanActivity succeeds, this screen returns RESULT_OK
 * to its caller and closes.
 */
package com.solvera.ui.workbench.polling.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.group.GroupBean;
import com.solvera.bean.patrol.plan.PatrolTemplateBean;
import com.solvera.bean.plan.PlanInfoBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 巡检计划详情
 */
public class PlanInfoActivity extends MyRXActivity {
    /**
     * Null until the first getAllData success assigns it; the group-row click handler in
     * getGroupUsers reads its group name, so that click can only exist after this is set.
     */
    private PlanInfoBean data;
    private MyAdapter<PatrolTemplateBean> adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public void initData() {

    }

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.plan_info);
        // The edit icon appears only when the user has the update permission. It forwards the same
        // plan id under request code 1000, which onActivityResult checks.
        if (getPmodel().PATROL_PLAN_UPDATA)
            setMenuImgOnclick(R.drawable.icon_edit_event, v -> startActivityForResult(new Intent(PlanInfoActivity.this, UpdatePlanActivity.class).putExtra("id", getIntent().getIntExtra("id", 0)), 1000));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each list row is one PatrolTemplateBean: the position name, plus either its template
        // names or a placeholder when it has none. The add and delete buttons are hidden because
        // this screen is read-only.
        adapter = new MyAdapter<PatrolTemplateBean>(R.layout.item_plan_template) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PatrolTemplateBean item, int position) {
                GradientDrawable drawable=new GradientDrawable();
                drawable.setCornerRadii(new float[]{0,0,DensityUtils.dp2px(8),DensityUtils.dp2px(8),DensityUtils.dp2px(8),DensityUtils.dp2px(8),0,0});
                drawable.setColor(ResourceUtil.getColor(R.color.red_color));

                GradientDrawable drawable2=new GradientDrawable();
                drawable2.setColor(ResourceUtil.getColor(R.color.red_color));
                drawable2.setCornerRadii(new float[]{DensityUtils.dp2px(8),DensityUtils.dp2px(8),0,0,0,0,DensityUtils.dp2px(8),DensityUtils.dp2px(8)});

                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(-1,-2);
                // Horizontal margins are 16dp, and the top margin is 16dp for the first row and
                // 5dp for the rest, so the first card sits farther from the header.
                params.setMargins(DensityUtils.dp2px(16),DensityUtils.dp2px(position==0?16:5),DensityUtils.dp2px(16),0);
                // When getOs_names() is empty, the label is the "no linked inspection standard"
                // text and the coloured tail is empty; otherwise it is the template-name label
                // followed by the names.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color,item.getOs_names().isEmpty()?"暂无关联巡检标准":"模版名称：",item.getOs_names().isEmpty()?"":item.getOs_names()),R.id.tv_address)
                        .setText(item.getPosition_name(),R.id.tv_name)
                        .setViewVisible(R.id.tv_del ,false)
                        .setViewVisible(R.id.tv_add,false)
                        .setBackgroudDrawable(getDrawable(false), R.id.v1)
                        .setBackgroudDrawable(getDrawable(true), R.id.v2)
                        .setBackgroudDrawable(ShapUtils.getSelectShap(ResourceUtil.getColor(R.color.orange_color), ResourceUtil.getColor(R.color.orange_shallow_color), null,DensityUtils.dp2px(12),null,0,null,0),R.id.tv_add)
                        .setBackgroudDrawable(ShapUtils.getSelectShap(ResourceUtil.getColor(R.color.red_color), ResourceUtil.getColor(R.color.red_color2), null,DensityUtils.dp2px(12),null,0,null,0),R.id.tv_del)
                        .setBackgroudDrawable(ShapUtils.getSelectShap(ResourceUtil.getColor(R.color.white_color), ResourceUtil.getColor(R.color.gray), null,DensityUtils.dp2px(5),null,0,null,0),R.id.cardview)
                        .getView(R.id.cardview).setLayoutParams(params);
            }

            // Built once per adapter by getDrawable and then shared by every row, so binding a row
            // never allocates these two backgrounds again.
            private Drawable right,left;

            // Creates each drawable on first use. The true argument gives `right`, whose radii
            // array has nonzero values in its first, second, seventh and eighth slots. The false
            // argument gives `left`, whose nonzero values are in the third to sixth slots.
            // convertView puts `left` on v1 and `right` on v2.
            private Drawable getDrawable(boolean b){
                if(right==null){
                    right= ShapUtils.getRadiuDrawable(ResourceUtil.getColor(R.color.background),new float[]{DensityUtils.dp2px(8),DensityUtils.dp2px(8),0,0,0,0,DensityUtils.dp2px(8),DensityUtils.dp2px(8)});

                }

                if(left==null){
                    left=ShapUtils.getRadiuDrawable(ResourceUtil.getColor(R.color.background),new float[]{0,0,DensityUtils.dp2px(8),DensityUtils.dp2px(8),DensityUtils.dp2px(8),DensityUtils.dp2px(8),0,0});
                }

                return b?right:left;    
            }
        };
        recyclerview.setAdapter(adapter);
        // Must come after setAdapter, because getAllData changes the adapter's header and data.
        getAllData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful edit (request 1000) matters. This screen passes RESULT_OK up and
        // finishes, so PollingPlanMannagerActivity, which started it with code 1000, reloads its
        // list. Cancelled edits leave the screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }



    //对话框查看
    private void getText(String title, String content) {
        new MaterialDialog.Builder(this).title(title).content(content).show();
    }

    /**
     * Returns one 40dp-high row with `lift` on the left and `right` as single-line text on the
     * right, with the right icon cleared. Each header row in getAllData is made by this method.
     */
    public View getHeaderView(String lift, String right){
        SuperTextView stv=(SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview,null);
        stv.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dp2px(40)));
        stv.setLeftString(lift).setRightSingLines().setRightIconDrawable(null).setRightString(right);
        return stv;
    }

        private void showcontent(String title, String content) {
        // A null or empty content is shown as "无" so the dialog never has a blank body.
        new MaterialDialog.Builder(this).title(title).content(content == null || content.isEmpty() ? "无" : content).show();
    }

    public void getAllData() {
        // This is also the reload callback of both the plan and template requests. Clearing the
        // headers first stops a retry from stacking a second header on top of the old one.
        adapter.removeAllHeaderView();
        RxModel.Http(this, IdeaApi.getApiService().selInsOnly(getIntent().getIntExtra("id", 0)), new DefaultObserver<BaseResponse<PlanInfoBean>>(new Config().setOnLoding(this).setIReloading(this::getAllData)) {
            @Override
            public void onSuccess(BaseResponse<PlanInfoBean> response) {
                data = response.getData1();
                // Fired before the header is built. The template list and the header fill in
                // independently, whichever response arrives first.
                getTemplate(data.getPositionIds());
                LinearLayout layout=new LinearLayout(PlanInfoActivity.this);
                layout.setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
                // Dividers go between rows and after the last row, but not above the first.
                layout.setShowDividers( LinearLayout.SHOW_DIVIDER_MIDDLE|LinearLayout.SHOW_DIVIDER_END);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(getHeaderView("计划名称",data.getPlan_name()));
                // A group plan shows the group name and gets the id tv_group so getGroupUsers can
                // find this row later. Otherwise the executing department is shown and no member
                // lookup is made.
                if (data.isGroup()){
                    View view=getHeaderView(getString(R.string.Execution_group),data.getGroup_name());
                    view.setId(R.id.tv_group);
                    layout.addView(view);
                    getGroupUsers(data.getGroup_id());
                }else{
                    layout.addView(getHeaderView("执行部门",data.getOgz_name()));
                }
                layout.addView(getHeaderView("开始日期",data.getStart_date()));
                layout.addView(getHeaderView("结束日期",data.getEnd_date()));
                layout.addView(getHeaderView("任务模式",data.getPlan_modelStr()));
                if (data.getPlan_model() == 0) {
                    layout.addView(getHeaderView("周期",data.getCycleStr()));
                    layout.addView(getHeaderView("执行频次",data.getFrequencyStr()));
                    // Only model 0 has time slots. getTimes() is split on "/", and each segment
                    // becomes its own "执行时段" row.
                    String[] timeSplit = data.getTimes().split("/");
                    for (int i = 0; i < timeSplit.length; i++) {
                        layout.addView(getHeaderView("执行时段",timeSplit[i]));
                        if (!data.isGroup()) {
                            // A user row is added under a slot only when the user count equals the
                            // slot count, pairing user i with slot i. Example:
                            // "08:00-10:00/14:00-16:00" with two users gives slot, user, slot,
                            // user. With three users, no user rows appear. An empty user name is
                            // skipped.
                            if (data.getUsers().size() == timeSplit.length && !data.getUsers().get(i).getUser_name().isEmpty())
                                layout.addView(getHeaderView("执行人员",data.getUsers().get(i).getUser_name()));
                        }
                    }
                } else {
                    // For any other model, only the first user is shown, and only when the list is
                    // not empty.
                    if (!data.isGroup()) {
                        if (!data.getUsers().isEmpty())
                            layout.addView(getHeaderView("执行人员",data.getUsers().get(0).getUser_name()));
                    }
                }
                layout.addView(getHeaderView("巡检顺序",data.getPo_descStr()));
                // The whole plan summary is a single header view above the template rows.
                adapter.addHeaderView(layout);
            }
        });
    }

    private void getGroupUsers(int gid) {
        // Errors here show no toast, so a failed member lookup just leaves the group row without a
        // click action.
        RxModel.Http(this, IdeaApi.getApiService().selDutyGroupAndUser(gid), new DefaultObserver<BaseResponse<GroupBean>>(new Config().setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<GroupBean> response) throws Exception {
                // With no group entries, the row stays unclickable.
                if (response.getData1().getDataList().isEmpty()) {
                    return;
                }
                // Looks up the tv_group row inside the current header; if the header is not there,
                // nothing is attached.
                View view = adapter.getHeaderLayout().findViewById(R.id.tv_group);
                if (view != null)
                    view.setOnClickListener(v -> {
                        // Shows only the first group entry's user_names, titled with the plan's
                        // group name.
                        showcontent(data.getGroup_name(), response.getData1().getDataList().get(0).getUser_names());
                    });

            }

        });
    }

    public void getTemplate(String pids) {
        // Asks for the templates of the plan's position ids within the current user's
        // organization. Its reload callback is getAllData, so a retry refetches the header as well
        // as the list.
        RxModel.Http(this, IdeaApi.getApiService().selInsSetPositionsTemplate(pids, App.getInstance().getUserOgzID()), new DefaultObserver<BaseResponse<List<PatrolTemplateBean>>>(new Config().setOnLoding(this).setIReloading(this::getAllData)) {
            @Override
            public void onSuccess(BaseResponse<List<PatrolTemplateBean>> response) {
                // Replaces, rather than appends, the row data.
                adapter.setNewData(response.getData1());
            }
        });
    }
}

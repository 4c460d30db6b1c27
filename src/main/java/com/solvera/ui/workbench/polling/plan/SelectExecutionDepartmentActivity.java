/*
 * Shows a flat list of organization units and hands the tapped one back to the caller as the
 * "data" extra with RESULT_OK. The rows come from the organize trees already held by App, not from
 * a request, when the views are built. If the starting intent's boolean extra "cancel" is true, a
 * title-bar item instead returns RESULT_OK with no data. That item appears only if setContentView
 * has read the flag before setTitleBar runs.
 */
package com.solvera.ui.workbench.polling.plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;

import java.util.ArrayList;
import java.util.List;

/*
 *	选择执行部门
 *
 * */

public class SelectExecutionDepartmentActivity extends MyRXActivity {
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    private MyAdapter<OrganizeTree> adapter;
   /**
    * Copied from the "cancel" intent extra in setContentView, defaulting to false, and read by
    * setTitleBar.
    */
   private boolean cancel;
    @Override
    protected void setTitleBar() {
        Updatetitle(getString(R.string.select_execution_department));
        // The extra-free result lets a caller tell "clear the choice" apart from a picked unit,
        // which always carries "data".
        if(cancel){
            setMenuOnclick("取消选择",view->{
                setResult(RESULT_OK);
                finish();
            });
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Must be read here, before setTitleBar checks it, or the menu item never shows.
        cancel=getIntent().getBooleanExtra("cancel",false);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<OrganizeTree>(R.layout.supertextview) {
            @Override protected void convertView(MyBaseViewHolder helper, OrganizeTree item, int position) {
                SuperTextView superTextView=helper.getView(R.id.supertv);
                superTextView.setLeftString(item.getName()).setLeftTextColor(ColorUtils.getColor(R.color.black_color));
                superTextView.setOnClickListener((v -> {
                    // Passing the item through putExtra requires OrganizeTree to be Serializable
                    // or Parcelable for an overload to match.
                    setResult(RESULT_OK,new Intent().putExtra("data",item));
                    finish();
                }));
            }
        }).setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        // Uses App's cached list, so an empty or unset cache shows the empty layout rather than
        // fetching.
        adapter.setNewData(App.getInstance().getOrganizeTrees());
        // Marks loading as finished, since no network call runs on this path.
        setStatusOK();
    }
    @Override public void initData() {
    }
    private void getData(){
        // A failed request can be retried through the reload hook, which calls this method again.
        RxModel.Http(this, IdeaApi.getApiService().selOrganizeTree(App.getInstance().getOrganizeID()), new DefaultObserver<BaseResponse<List<OrganizeTree>>>(new  Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override public void onSuccess(BaseResponse<List<OrganizeTree>> response) throws Exception {
                // A null or empty body clears the list below.
                if(response.getData1()!=null&&!response.getData1().isEmpty()){
                    List<OrganizeTree> trees = App.getInstance().getTrees();
                    List<OrganizeTree> list=new ArrayList<>();
                    // Only children of the first returned root are considered, kept if equal to an
                    // entry in App.getTrees(). For example, children [A,B,C] against trees [B,X]
                    // keeps [B].
                    for (OrganizeTree tree: response.getData1().get(0).getChildren()) {
                        for (OrganizeTree tree1:trees) {
                            if(tree.equals(tree1)){
                                list.add(tree);
                                break;
                            }
                        }
                    }
                    // With no match the full child list is shown. For example, trees [X] against
                    // children [A,B,C] shows A, B and C.
                    SelectExecutionDepartmentActivity.this.adapter.setNewData(list.isEmpty()?response.getData1().get(0).getChildren():list);
                }else{
                    SelectExecutionDepartmentActivity.this.adapter.setNewData(null);
                }
            }
        });
    }
}

/*
 * Shows a paged, searchable list of inspection standard templates from selStandardsOgz and lets
 * the user toggle any number of them into resultList. That list starts as the parcelable list in
 * the intent's "data". Page 1 replaces the rows, and later pages append. A page shorter than
 * PAGE_SIZE ends load-more, and a failed later page rolls the page counter back. Hiding the soft
 * keyboard reloads page 1 with the search text. Confirm returns the selection, or null if it is
 * empty, while the cancel item returns an empty list.
 */
package com.solvera.ui.workbench.polling.plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Template;
import com.solvera.bean.patrol.offtasks.Standard;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.ViewUtils;

import java.util.ArrayList;

/**
 *     类的介绍：选择模板
 */
public class SelectTemplateTaskActivity extends MyRXActivity{
    /**
     * A page with fewer rows than this is treated as the last.
     */
    private  static final int PAGE_SIZE=20;

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.btn_confirm) SuperButton btn_confirm;
    private MyAdapter<Standard>adapter;
    /**
     * Membership uses Standard.equals, both for the checkbox state and for toggling.
     */
    private ArrayList<Standard> resultList=new ArrayList<>();
    private EditText etSearch;
    /**
     * The last page requested. It is reset by getPageData and decremented when a later page fails.
     */
    private int page=1;
    private int standard_type;
    @Override protected void setTitleBar() {
        Updatetitle("选择巡检标准模版");
        setMenuOnclick("取消选择",v->{
           // An empty list here, against null from confirm with nothing checked, lets the caller
           // tell cancel apart from an empty confirm.
           setResult(RESULT_OK,new Intent().putExtra("data",new ArrayList()));
           finish();
        });
    }

    @Override protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // May be null when the extra is absent. Every reader checks for null first.
        resultList=getIntent().getParcelableArrayListExtra("data");
        // Template type filter sent with each request, 0 when absent.
        standard_type=getIntent().getIntExtra("type",0);
    }

    @Override protected void findViewsbyID() {
        btn_confirm.setText(R.string.confirm);
        btn_confirm.setVisibility(View.VISIBLE);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter=new MyAdapter<Standard>(R.layout.item_template_select) {
            @Override protected void convertView(MyBaseViewHolder helper, Standard item, int position) {
                helper.setText("模版名称："+item.getStandard_name(),R.id.tv_name)
                        .setText("模版类型："+item.getStandard_typeForName(),R.id.tv_type)
                        .setText("执行部门："+item.getOgz_name(),R.id.tv_department)
                        .setText("检测项数量："+item.getDetails().size(),R.id.tv_count)
                        .setCheckBox(resultList!=null&&resultList.contains(item),R.id.cb_checkbox);
            }
        }).setEmptyView(R.layout.empty_layout,(ViewGroup) recyclerview.getParent());
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, i) ->  {
            Standard standard=adapter.getItem(i);
            if(standard!=null){
                // Created on first toggle when no selection came in.
                if(resultList==null){
                    resultList=new ArrayList<>();
                }
                if(resultList.contains(standard)){
                    resultList.remove(standard);
                }else{
                    resultList.add(standard);
                }
            }
            // Redraws just the tapped row so its checkbox follows the toggle.
            adapter.refreshNotifyItemChanged(i);
        });
        // The page is advanced before the request. onError undoes this if that page fails.
        adapter.setOnLoadMoreListener(() -> getPageData(++page),recyclerview);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        etSearch=(EditText) layout.findViewById(R.id.et_search);
        ViewUtils.initEditText(etSearch,"模版名称搜索"+getString(R.string.search_function));
        adapter.addHeaderView(layout);
        // Keeps the search header visible together with the empty view, so a search with no
        // results can still be changed.
        adapter.setHeaderAndEmpty(true);
        KeyboardUtils.registerSoftInputChangedListener(this, supportSoftInputHeight -> {
            // A height of zero or less means the keyboard closed. The search box loses focus and
            // page 1 is fetched with its text.
            if(supportSoftInputHeight<=0){
                etSearch.clearFocus();
                reLoadData();
            }
        });
    }
    private void reLoadData(){
        getPageData(1);
    }
    @Override public void initData() {

    }
    public void getPageData(int p){
        // Storing p makes a reload from page 1 restart the count.
        page=p;
        // The loading dialog shows only for page 1 once the first load has completed, so load-more
        // uses the list footer instead.
        RxModel.Http(this, IdeaApi.getApiService().selStandardsOgz(etSearch.getText().toString(),0,standard_type,p,PAGE_SIZE), new DefaultObserver<BaseResponse<Template>>(new Config().setOnLoding(this).setIReloading(()->getPageData(p)).showDialog(this,isLoadingcompleted()&&p==1)){
            @Override public void onSuccess(BaseResponse<Template> response)  {
                setStatusOK();
                if (p==1)
                    adapter.setNewData(response.getData1().getMes());
                else
                    adapter.addData(response.getData1().getMes());
                // For example, 20 rows calls loadMoreComplete and 7 rows calls loadMoreEnd.
                int n=response.getData1().getMes().size();
                adapter.setEnableLoadMore(true);
                if(n<PAGE_SIZE){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            }
            @Override public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed page 3 sets page back to 2, so the next load-more asks for 3 again.
                if(p>1){
                    page--;
                    adapter.loadMoreFail();
                }else{
                    // A failed first page shows the error state, with a retry that reloads page 1.
                    setStatus(paseError(throwable),()->reLoadData());
                }
            }
        });
    }
    public void onClick() {
        // An empty or missing selection is returned as null.
        setResult(RESULT_OK,new Intent().putExtra("data",resultList!=null&&!resultList.isEmpty()?resultList:null));
        finish();
    }
}

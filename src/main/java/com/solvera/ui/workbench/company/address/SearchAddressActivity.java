/*
 * Lists every address from one request and filters them on the device as the user types, matching
 * the text against the address name or mac. getData replaces the addresses list, and filter
 * rebuilds the shown list from it, so both a new reply and each edit end in filter. Tapping a row
 * opens the address editor, and a successful edit triggers a fresh fetch.
 */
package com.solvera.ui.workbench.company.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.AddressBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.ViewUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址筛选：按名称或mac过滤地址，点击进入地址详情
 */
public class SearchAddressActivity extends MyRXActivity {

    private EditText etSearch;
    private MyAdapter<AddressBean> adapter;
    /**
     * Holds the full, unfiltered result of the last fetch. It starts empty so that filter works
     * before the reply arrives.
     */
    private List<AddressBean> addresses = new ArrayList<>();

    @Override
    protected void setTitleBar() {
        Updatetitle("筛选地址");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_address);
    }

    @Override
    protected void findViewsbyID() {
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        ViewUtils.initEditText(etSearch, "地址名称或mac" + getString(R.string.search_function));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<AddressBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, AddressBean item, int position) {
                ((SuperTextView) helper.getView(R.id.supertv)).setLeftString(item.getPosition_name())
                        .setRightString(item.getTypeStr());
            }
        };
        adapter.setOnItemClickListener((a, view, i) -> startActivityForResult(new Intent(this, UpdateAddressActivity.class)
                .putExtra("id", adapter.getItem(i).getPosition_id()), 1000));
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, with no delay, and only on the in-memory list; no
                // request is made while the user types.
                filter();
            }
        });
        getData();
    }

    private void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selPositionCondition(),
                new DefaultObserver<BaseResponse<List<AddressBean>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
                    @Override
                    public void onSuccess(BaseResponse<List<AddressBean>> response) {
                        setStatusOK();
                        // A null payload becomes an empty list, so filter then shows no rows
                        // instead of failing.
                        addresses = response.getData1() == null ? new ArrayList<>() : response.getData1();
                        // Applies whatever text is already in the box, so a reload after an edit
                        // keeps the current search.
                        filter();
                    }
                });
    }

    private void filter() {
        // Colons are dropped and case is ignored, so typing "aa:bb" searches for "AABB".
        String key = etSearch.getText().toString().replace(":", "").toUpperCase();
        List<AddressBean> list = new ArrayList<>();
        for (AddressBean bean : addresses) {
            // A row matches when its upper-cased name or its upper-cased mac contains the key.
            if (bean.getPosition_name().toUpperCase().contains(key) || bean.getPosition_mac().toUpperCase().contains(key)) {
                list.add(bean);
            }
        }
        // The filtered copy replaces the adapter data; the addresses list itself is never
        // narrowed.
        adapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 belongs to the editor opened from a row tap.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            getData();
        }
    }

    @Override
    public void initData() {

    }
}

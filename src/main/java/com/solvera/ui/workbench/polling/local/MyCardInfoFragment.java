/*
 * Shows the current user's punch-card records from the local greenDAO database as a date-labelled
 * list, and resolves each card number to a position name. reFresh first makes sure position data
 * is cached in PointProvider, fetching it from the server when the cache is empty, and then calls
 * findDBCard. findDBCard queries records matching the user, company and project, newest first, and
 * replaces the adapter's data. The adapter is built in findViewsbyID before the SHOW argument can
 * trigger reFresh, and lazyLoad reloads the same way.
 */
package com.solvera.ui.workbench.polling.local;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.CeilingItemDecoration;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.patrol.CardBean;
import com.solvera.bean.patrol.CardBeanDao;
import com.solvera.db.greendao.DbUtils;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DbObserver;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.PointProvider;
import com.solvera.utils.resources.ResourceUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class MyCardInfoFragment extends MyRXFragment {

    /**
     * Argument key. When it is true in the arguments, findViewsbyID loads data immediately instead
     * of waiting for lazyLoad.
     */
    public  static  final String SHOW = "SHOW_CARD_DATA";


    /**
     * Assigned by MyCardInfoFragment_ViewBinding when ButterKnife.bind runs in setContentView.
     */
    RecyclerView recyclerview;
    private MyAdapter<CardBean> adapter;


    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_cardinformation, null);
        // Fills recyclerview through MyCardInfoFragment_ViewBinding, which throws if the inflated
        // layout has no R.id.recyclerview.
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.tv_serial)).setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
        ((TextView) view.findViewById(R.id.tv_card)).setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
        ((TextView) view.findViewById(R.id.tv_time)).setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
        ((TextView) view.findViewById(R.id.tv_state)).setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
        return view;
    }

    @Override
    protected void lazyLoad() {
        reFresh();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The label for each position is that record's date, or an empty string when the adapter
        // has no item at that position.
        CeilingItemDecoration ceilingDecoration = new CeilingItemDecoration(getContext(), position -> {
            CardBean bean = adapter.getItem(position);
            return null == bean ? "" : bean.getDate();
        }).setDrawLine(true);
        recyclerview.addItemDecoration(ceilingDecoration);
        recyclerview.addItemDecoration(new DividerItemDecoration(getContext()));
        (adapter = new MyAdapter<CardBean>(R.layout.item_mycardinfo) {
            @Override
            protected void convertView(MyBaseViewHolder helper, CardBean item, int position) {
                // Looks up the position by card number. Its name is shown only when a position is
                // found and its company ID equals the current company; otherwise the
                // invalid-address string is shown.
                AddressBean bean =PointProvider.getPostionsByTabId(item.getCardNumber());

                // The serial number is 1-based, so position 0 shows "1". A status code of 1 is
                // shown as uploaded in blue, and any other code as not uploaded in red.
                helper.setText(String.valueOf(position + 1), R.id.tv_serial)
                        .setText((item.getStatuCode()==1 ? "已上传" : "未上传"), R.id.tv_state)
                       .settextColor(ResourceUtil.getColor((item.getStatuCode()==1 ? R.color.blue_color : R.color.red_color)), R.id.tv_state)
                       .setText( bean!=null &&bean.getCompany_id()== App.getInstance().getCompanyID()?bean.getPosition_name():getString(R.string.invalid_address), R.id.tv_card)
                       .setText(item.getMinute(), R.id.tv_time);
               }
        }).setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setAdapter(adapter);
        // Data loads now only for an explicit SHOW=true. A missing bundle or a missing key counts
        // as false.
        Bundle bundle = getArguments();
        if (bundle != null){

            if (bundle.getBoolean(MyCardInfoFragment.SHOW,false)) {
                reFresh();
            }

        }
    }


    public void reFresh() {
        setStatusOK();
        // An empty position cache is filled from the server first, so convertView can turn card
        // numbers into position names.
        if (PointProvider.isNull()){
            RxModel.Http(this, IdeaApi.getApiService().selPositionCondition(), new DefaultObserver<BaseResponse<List<AddressBean>>>(new Config().setShowToast(false)) {
                @Override
                public void onSuccess(BaseResponse<List<AddressBean>> response) {
                    setStatusOK();
                    // The save and the query run in order on a new thread, so findDBCard starts
                    // only after the positions are stored. A null data list skips the save but
                    // still queries.
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.getData1()!=null){
                                PointProvider.savePostions(response.getData1());
                            }
                            findDBCard();
                        }
                    }.start();



                }
                @Override
                public void onError(Throwable e) {
                    // A failed fetch still loads the records. Rows whose card numbers have no
                    // cached position then show the invalid-address text.
                    super.onError(e);
                    setStatusOK();
                    findDBCard();
                }
            });
        }else{
            // The cache is already filled, so the records load directly.
            findDBCard();
            setStatusOK();
        }
        }
    public void findDBCard() {
        // The filters use the user, company and project IDs from App.getInstance(). orderDesc on
        // Time puts the newest record first.
        final QueryBuilder<CardBean> builder = DbUtils.getInstance().getDao(CardBean.class).queryBuilder();
        builder.where(CardBeanDao.Properties.UserID.eq(App.getInstance().getUserID()))
                .where(CardBeanDao.Properties.CompanyID.eq(App.getInstance().getCompanyID()))
                .where(CardBeanDao.Properties.GroupId.eq(App.getInstance().getProjectID()))
                .orderDesc(CardBeanDao.Properties.Time);
        // The query result goes to onSuccess, which replaces the adapter's whole list through
        // setNewData rather than appending to it.
        DbUtils.quary(this, builder, new DbObserver<List<CardBean>>() {
            @Override
            public void onSuccess(List<CardBean> cardBeans) {
                adapter.setNewData(cardBeans);
            }
        });

    }

}

/*
 * Hosts one MyCardInfoFragment that lists locally stored punch-card records, and keeps that list
 * current through a Bluetooth callback registered with the shared BleHelper. findViewsbyID creates
 * and attaches the fragment with the SHOW flag set, so it loads at once, and then adds the
 * callback. onDestroy removes the same callback, so the two calls must stay paired.
 */
package com.solvera.ui.workbench.polling.local;

import android.os.Bundle;
import android.os.Handler;

import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.bean.BTBean;
import com.drasano.bluetoothlibrary.itf.BTCallBack;
import com.solvera.R;
import com.solvera.base.MyRXActivity;

public class MyCardInfoActivity extends MyRXActivity {

    private MyCardInfoFragment myCardInfoFragment;

    /**
     * All three events (a punch, an upload and an offline-data upload) trigger the same reload.
     * Each one posts findDBCard through a new Handler instead of calling it inside the callback.
     */
    private BTCallBack callBack = new BTCallBack() {
        @Override
        public void onPunch(BTBean btBean) {
            new Handler().post(() -> myCardInfoFragment.findDBCard());
        }

        @Override
        public void onSuccessfulUpload() {
            new Handler().post(() -> myCardInfoFragment.findDBCard());

        }

        @Override
        public void onOffDataSuccessfulUpload() {
            new Handler().post(() -> myCardInfoFragment.findDBCard());
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback added in findViewsbyID, so BleHelper stops calling into the
        // fragment of a destroyed activity.
        BleHelper.getInstance().remoCallBack(callBack);
    }
    @Override
    protected void setTitleBar() {
        Updatetitle("手机上传记录");
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_cardinformation);
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {

        // The fragment must be assigned before addCallBack below, because every callback method
        // dereferences myCardInfoFragment.
        myCardInfoFragment = new MyCardInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(MyCardInfoFragment.SHOW, true);
        myCardInfoFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content, myCardInfoFragment).show(myCardInfoFragment).commit();
        BleHelper.getInstance().addCallBack(callBack);

    }

    @Override
    public void initData() {

    }



}

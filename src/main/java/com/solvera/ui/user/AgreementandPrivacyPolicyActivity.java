/*
 * Static screen that sets the agreement and privacy title, inflates its layout and marks the
 * status OK; it binds no views and loads no data.
 */
package com.solvera.ui.user;

import com.solvera.R;
import com.solvera.base.MyRXActivity;

public class AgreementandPrivacyPolicyActivity extends MyRXActivity {
	@Override
	protected void setTitleBar() {
		Updatetitle("用户协议及隐私政策");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_agreement_policy);
	}

	@Override
	protected void findViewsbyID() {
		setStatusOK();
	}

	@Override
	public void initData() {

	}
}

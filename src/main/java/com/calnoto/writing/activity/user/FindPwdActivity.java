/*
 * Collects an account name and email, validates them locally, and only then asks NetService to
 * start password recovery, with FindPwdCallback handling the reply. The OK button reaches
 * resetPassword through its click binding, and userApi must be set in onCreate before that can
 * happen.
 */
package com.calnoto.writing.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.net.NetService;
import app.net.TextViewUtil;
import app.user.ui.FindPwdCallback;
import app.writing.ui.BaseActivity;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.ioc.AbIocView;
import com.calnoto.writing.R;

public class FindPwdActivity extends BaseActivity{

	@AbIocView(id = R.id.ed_account) public EditText accountInput;
	@AbIocView(id = R.id.register_email) public EditText emailInput;
	

	
	/**
	 * The click attribute binds this button to resetPassword(View) by name, so that method's name
	 * and signature must stay as they are.
	 */
	@AbIocView(id=R.id.find_pwd_bt_ok,click="resetPassword") public Button okButton;
	
	

	public NetService userApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setAbContentView(R.layout.find_pwd);
		initTitleBar(R.string.find_pwd);
		
		userApi = NetService.getInstance();
	}
	
	/**
	 * 动作： 重置密码
	 * @param view
	 */
	public void resetPassword(View view) {
		// Checks run in a fixed order: empty account, then empty email, then email format. The
		// first failure shows its toast and returns, so no request is sent until all three pass.
		if (TextViewUtil.isEmptyTextView(accountInput)) {
			AbToastUtil.showToast(this, getString(R.string.error_name));
			return;
		}
		String account = accountInput.getText().toString();
		
		if (TextViewUtil.isEmptyTextView(emailInput)) {
			AbToastUtil.showToast(this, getString(R.string.error_email));
			return;
		}
		String email = emailInput.getText().toString();
		if (!AbStrUtil.isEmail(email)) {
			AbToastUtil.showToast(this, getString(R.string.error_email_expr));
			return;
		}
		userApi.forgotPassword(account, email, new FindPwdCallback(this));
	}
	

	
	
	
}

/*
 * Login screen that checks the account and password fields, then hands them to NetService.login
 * with a LoginCallback. A debug path in login can take certain credentials and switch the server
 * instead of logging in. Button clicks, text watchers and clear buttons are handled by listener
 * classes built in onCreate with this activity. A registration result on request code 100 fills
 * the fields back in.
 */
package com.calnoto.writing.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;

import app.net.NetService;
import app.user.ui.AccountTextWatcher;
import app.user.ui.ClearAccountListener;
import app.user.ui.ClearPasswordListener;
import app.user.ui.ForgotPasswordListener;
import app.user.ui.GuestLoginListener;
import app.user.ui.LoginButtonListener;
import app.user.ui.LoginCallback;
import app.user.ui.PasswordTextWatcher;
import app.user.ui.OpenRegisterClickListener;
import app.writing.ui.BaseActivity;

import com.ab.util.AbToastUtil;
import com.ab.view.ioc.AbIocView;
import com.calnoto.writing.R;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity {

	/**
	 * 账号
	 */
	@AbIocView(id=R.id.userName) 
	public EditText userNameInput;
	
	/**
	 * 密码
	 */
	@AbIocView(id=R.id.userPwd) 
	public EditText passwordInput;
	
	/**
	 * 清除按钮
	 */
	@AbIocView(id=R.id.clearName) 
	public ImageButton clearNameButton;
	
	@AbIocView(id=R.id.clearPwd) 
	public ImageButton clearPwdButton;
	
	/**
	 * Holds the same value, 100, that onActivityResult checks for the registration result.
	 */
	public final int requestCode = 100;
	
	/**
	 * 调试用：密码为 "sw" 时按账号切换服务器
	 * @param use
	 * @param userName
	 * @param password
	 * @return 是否已切换服务器
	 */
	public boolean switchServer(NetService use,
			String userName,
			String password) {
		if("sw".equals(password)) {
			if("mac".equals(userName)) {
				use.setServer(NetService.ServerEnv.mac);
			}else if("local".equals(userName)) {
				use.setServer(NetService.ServerEnv.local);
			}else if("www".equals(userName)) {
				use.setServer(NetService.ServerEnv.www);
			}else if("mob".equals(userName)) {
				use.setServer(NetService.ServerEnv.mob);
			}else if("dev".equals(userName)) {
				use.setServer(NetService.ServerEnv.dev);
			}else if(userName.startsWith("ip:")) {
				use.setHost(userName.substring(3));
			}else {
				return false;
			}
			
			// After a switch the fields are reset and the current apiUrl is shown, so the new
			// target can be checked.
			userNameInput.setText("testuser");
			passwordInput.setText("");
			AbToastUtil.showToast(this, NetService.getInstance().apiUrl);
			return true;
		}
		return false;
	}
	
	public void attemptLogin(){
		String userName=userNameInput.getText().toString();
		String password=passwordInput.getText().toString();
		// The account is checked before the password. Each failure shows a toast, moves focus to
		// the field at fault and returns without calling login.
		if(TextUtils.isEmpty(userName)){
			AbToastUtil.showToast(this, R.string.error_name);
			userNameInput.setFocusable(true);
			userNameInput.requestFocus();
			return;
		}
		if(TextUtils.isEmpty(password)){
			AbToastUtil.showToast(this, R.string.error_pwd);
			passwordInput.setFocusable(true);
			passwordInput.requestFocus();
			return;
		}
		
		login(userName,password);
	}

	/**
	 * 返回值是注册Acitivity
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100) {
			if (resultCode == RESULT_OK) {
				// The result Intent is read only for RESULT_OK. Its extras carry the registered
				// name and password under these keys.
				userNameInput.setText(data.getStringExtra("intent_param_user_name"));
				passwordInput.setText(data.getStringExtra("intent_param_passowrd"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.login_activity);

		findViewById(R.id.loginBtn).setOnClickListener(new LoginButtonListener(this));

		findViewById(R.id.btnGuest).setOnClickListener(new GuestLoginListener(this));

		findViewById(R.id.pwdBtn).setOnClickListener(new ForgotPasswordListener(this));
		findViewById(R.id.regBtn).setOnClickListener(new OpenRegisterClickListener(this));
		
		userNameInput.addTextChangedListener(new AccountTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		clearNameButton.setOnClickListener(new ClearAccountListener(this));
		clearPwdButton.setOnClickListener(new ClearPasswordListener(this));
		
	}

	public void login(String userName, String password) {
		NetService use = NetService.getInstance();
		// When switchServer returns true the attempt ends here, so no login request is sent.
		if (switchServer(use,userName,password)) {
			return;
		}
		use.login(userName,
				password,
				new LoginCallback(this));
	}
}

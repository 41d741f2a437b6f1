/*
 * Profile page that shows guest placeholders first, then asks NetService for user info when a
 * token exists, with PersonInfoCallback receiving the reply. Views are looked up by hand in
 * initViews, so it must run before setEditable or showGuestInfo touch them. Saving copies the
 * non-empty inputs into currentUser and sends it with ProfileUpdateCallback. Returning from login
 * clears the screen and reloads, unless the result marks a guest.
 */
package com.calnoto.writing.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.constants.AppConstants;
import app.net.NetService;
import app.net.TextViewUtil;
import app.user.ui.PersonActionClickListener;
import app.user.ui.PersonBackListener;
import app.user.ui.PersonInfoCallback;
import app.user.ui.ProfileUpdateCallback;
import app.writing.ui.BaseActivity;

import com.calnoto.writing.R;
import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.User;

import java.text.MessageFormat;

public class PersonActivity extends BaseActivity{

	public TextView levelView;

	public TextView nextScoreHintView;

	public TextView accountView;

	public EditText ageInput;

	public EditText emailInput;

	public EditText countryInput;

	public EditText cityInput;
	
	public EditText phoneInput;

	public Button changePasswordButton;

	public Button changeInfoButton;

	public Button okButton;

	public Button cancelButton;
	
	public NetService userApi;

	public void setEditable(boolean editable) {
		// The enabled state covers the five inputs. OK and Cancel are shown only while editable;
		// otherwise they are GONE and take no layout space.
		EditText[] inputs = {ageInput, emailInput, cityInput, countryInput, phoneInput};
		for(EditText ed:inputs) {
			ed.setEnabled(editable);
		}
		int visibleVal = editable ? View.VISIBLE : View.GONE;

		okButton.setVisibility(visibleVal);
		cancelButton.setVisibility(visibleVal);
	}

	/**
	 * Starts null, and saveUserInfo dereferences it, so it must be assigned before any save.
	 */
	public User currentUser = null;
	public void initViews() {

		levelView = (TextView)findViewById(R.id.txtLevel);
		nextScoreHintView = (TextView)findViewById(R.id.txtNextScoreHint);
		accountView = (TextView)findViewById(R.id.txtAccount);
		ageInput = (EditText)findViewById(R.id.edAge);
		emailInput = (EditText)findViewById(R.id.edEmail);
		phoneInput = (EditText)findViewById(R.id.edPhone);
		countryInput = (EditText)findViewById(R.id.edCountry);
		cityInput = (EditText)findViewById(R.id.edCity);

		changePasswordButton = (Button)findViewById(R.id.btChangePassword);
		changeInfoButton = (Button)findViewById(R.id.btChangePersonInfo);
		
		okButton = (Button)findViewById(R.id.btOK);
		okButton.setOnClickListener(new PersonActionClickListener(this));
		
		cancelButton = (Button)findViewById(R.id.btCancel);
		cancelButton.setOnClickListener(new PersonBackListener(this));

		// Fills the hint template with 0 until showGuestInfo or loaded data replaces it.
		String hint = MessageFormat.format(getString(R.string.nextLevelHint), 0);
		nextScoreHintView.setText(hint);

		setEditable(true);
	}

	public String levelHint;

	/**
	 * 没登录的Guest
	 */
	public void showGuestInfo() {
		accountView.setText(getString(R.string.guest));

		levelView.setText(String.valueOf(0)); // level = 0
		ageInput.setText("");
		emailInput.setText("");	
		countryInput.setText("");
		cityInput.setText("");

		levelHint = getString(R.string.nextLevelHint);
		// MessageFormat applies the locale's number grouping, e.g. 99999 shows as "99,999" in an
		// English locale.
		String hint = MessageFormat.format(levelHint, 99999);
		nextScoreHintView.setText(hint);
	}
	

	
	public void loadUserInfo() {
		String uToken = MyApplication.getToken();
		// With no token no request is sent, and the guest view set by showGuestInfo stays.
		if(uToken != null) {
			userApi.getUserInfo(new PersonInfoCallback(this));
		}
	}

	public void saveUserInfo() {
		// Empty fields are skipped, so clearing an input keeps the user's earlier value instead of
		// sending an empty one.
		if (!TextViewUtil.isEmptyTextView(ageInput)) {
			currentUser.setAge(ageInput.getText().toString());
		}

		if (!TextViewUtil.isEmptyTextView(emailInput)) {
			currentUser.setEmail(emailInput.getText().toString());
		}

		if (!TextViewUtil.isEmptyTextView(countryInput)) {
			currentUser.setCountry(countryInput.getText().toString());
		}

		if (!TextViewUtil.isEmptyTextView(cityInput)) {
			currentUser.setCity(cityInput.getText().toString());
		}

		if (!TextViewUtil.isEmptyTextView(phoneInput)) {
			currentUser.setPhone(phoneInput.getText().toString());
		}
		userApi.saveUser(currentUser, new ProfileUpdateCallback(this));

	}
	

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == AppConstants.REQ_CODE_LOGIN) {
			refreshAfterLogin(data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_my);
		initTitleBar(R.string.person_setting);

		userApi = NetService.getInstance();

		// The order matters: userApi is set before loadUserInfo uses it, and initViews runs before
		// showGuestInfo because both dereference the fields it assigns.
		initViews();

		showGuestInfo();
		
		loadUserInfo();

	}

	/**
	 * 登录后返回，刷新信息
	 * @param data
	 */
	public void refreshAfterLogin(Intent data) {
		// 先清屏
		showGuestInfo();
		// Null data leaves the guest view, and so does an "isGuest" extra of true. Only otherwise
		// is user info reloaded.
		if (data != null) {
			boolean isGuest = data.getBooleanExtra("isGuest", false);
			// 如果没登录, 直接退出.
			if (isGuest) {
				return;
			}
			loadUserInfo();
		}
	}

}

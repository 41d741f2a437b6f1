/*
 * Registration form whose fields are bound by AbIocView. onCreate hands the agreement and register
 * buttons to listener classes built with this activity. doRegister sends a User to
 * NetService.updateUser, and RegisterCallback receives both the activity and that User.
 */
package com.calnoto.writing.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import app.net.NetService;
import app.user.ui.AgreementClickListener;
import app.user.ui.RegisterCallback;
import app.user.ui.RegisterClickListener;
import app.writing.ui.BaseActivity;

import com.ab.view.ioc.AbIocView;
import com.calnoto.writing.R;
import com.calnoto.writing.model.User;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    public static final String USERNAME_PATTERN = "^[\\w\\u4e00-\\u9fa5]{2,10}(?<!_)$";

    @AbIocView(id=R.id.ed_account)
    public EditText accountInput;

    @AbIocView(id=R.id.register_password1)
    public EditText passwordInput;

    @AbIocView(id=R.id.register_password2)
    public EditText confirmPasswordInput;

    /**
     * 性别
     */
    @AbIocView(id=R.id.spGender)
    public Spinner genderSpinner;

    /**
     * 年龄
     */
    @AbIocView(id=R.id.register_age)
    public EditText ageInput;

    /**
     * 邮箱
     */
    @AbIocView(id=R.id.register_email)
    public EditText emailInput;


    /**
     * 国家
     */
    @AbIocView(id=R.id.edCountry)
    public EditText countryInput;


    /**
     * 城市
     */
    @AbIocView(id=R.id.edCity)
    public EditText cityInput;


    /**
     * 电话
     */
    @AbIocView(id=R.id.edPhone)
    public EditText phoneInput;

    @AbIocView(id=R.id.register_check)
    public CheckBox agreeCheckBox;
    @AbIocView(id=R.id.register_bt_reg)
    public Button registerButton;

    public NetService userApi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_register);
        initTitleBar(R.string.user_registry);

        // userApi must be set here, before any doRegister call uses it.
        userApi = NetService.getInstance();

        Button agreementClick = (Button)findViewById(R.id.agreementBtn);
        agreementClick.setOnClickListener(new AgreementClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    public void doRegister(User user) {
        // The callback receives the same User object that is sent to updateUser.
        userApi.updateUser(user, new RegisterCallback(this, user));
    }

}

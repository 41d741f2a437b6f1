/*
 * Shows the about screen: after the layout and title are set, it puts a more button on the title
 * bar, fills the version text from the installed package info, and hides the update-check button
 * while still giving it a click listener.
 */
package com.calnoto.writing.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.writing.ui.AboutClickListener;
import app.writing.ui.AboutMenuClickListener;
import app.writing.ui.BaseActivity;

import com.ab.util.AbAppUtil;
import com.ab.view.ioc.AbIocView;
import com.calnoto.writing.R;

import java.text.MessageFormat;

/**
 * 该类描述：“关于”界面展示
 */
public class AboutActivity extends BaseActivity {

	// 版本号
	@AbIocView(id = R.id.txtAppVersion)
	public TextView versionView;
	// 检查升级按钮
	@AbIocView(id = R.id.btnCheckUpdate)
	public Button updateButton;

	private void setupTitleBar() {
		// Clearing first leaves this as the only right-side view, whatever was on that side
		// before.
		mAbTitleBar.clearRightView();
		addRightButton(R.string.more, new AboutMenuClickListener(this));
	}

	/**
	 * 函数说明：初始化软件版本信息，配置更多按钮点击事件，配置检查升级按钮点击事件
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局内容
		setAbContentView(R.layout.about);

		// 设置标题
		initTitleBar(R.string.about);
		setupTitleBar();
		// 更新软件版本
		PackageInfo info = AbAppUtil.getPackageInfo(this);
		// Example: versionName 1.2 with versionCode 5 gives the argument "1.2 build5", which is
		// placed into the soft_version pattern.
		String vText = MessageFormat.format(getString(R.string.soft_version),
				info.versionName + " build" + info.versionCode);

		versionView.setText(vText);

		// 隐藏检查升级按钮
		updateButton.setVisibility(View.INVISIBLE);

		// 监听更新按钮
		updateButton.setOnClickListener(new AboutClickListener(this));
	}
}

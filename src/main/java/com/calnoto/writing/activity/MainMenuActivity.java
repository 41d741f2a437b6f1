/*
 * Main menu screen that sends each button to its feature screen, fetches the latest notice on
 * every resume, and asks for storage-write and fine-location permissions when created. If a
 * permission is refused, it shows a rationale and opens a permission screen picked by
 * Build.MANUFACTURER. The static helpers call each other in a chain: openPermissionManager may
 * read a system property through getSystemProperty to choose between two screens. Its default
 * branch and its error path both go to openAppDetailsSettings, which launches through
 * startActivitySafely, so a missing settings activity gives false instead of an uncaught
 * exception.
 */
package com.calnoto.writing.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.writing.ui.BaseActivity;
import app.writing.ui.LatestNoticeCallback;
import app.net.NetService;
import app.writing.core.util.PermissionUtils;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.PersonCenterActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MainMenuActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Assigned in onCreate from the NetService singleton; loadData dereferences it, and onResume,
	 * its caller, always runs after onCreate.
	 */
	public NetService presenter;
	/**
	 * Request code passed with the permission request; onRequestPermissionsResult never compares
	 * requestCode with it, so any result containing a refusal starts the settings flow.
	 */
	public static final int REQUEST_PERMISSIONS = 101;

	/**
	 * Returns true when the launch succeeded and false when no activity matches the intent; a null
	 * context throws NullPointerException instead of returning false.
	 */
	public static boolean startActivitySafely(Context ctx, Intent intent) {
		if (null != ctx) {
			try {
				ctx.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException localActivityNotFoundException) {
				return false;
			}
		}
		throw new NullPointerException("ctx is null");
	}

	/**
	 * 打开权限设置界面
	 */
	public static void openPermissionManager(final Context context) {
		// An exception from any maker-specific launch, for example when the named component is not
		// installed, is caught below and the generic app-details screen is tried instead.
		try {
			// A String switch matches with equals, so it is case-sensitive: a maker string that
			// differs only in letter case goes to default.
			switch (Build.MANUFACTURER) {
				case "Huawei":
					Intent intent = new Intent();
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not
					// an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("packageName", "edu.wizeman.writechs");
					ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
					intent.setComponent(comp);
					context.startActivity(intent);
					break;
				case "Meizu":
					Intent meizuIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
					meizuIntent.addCategory(Intent.CATEGORY_DEFAULT);
					meizuIntent.putExtra("packageName", "edu.wizeman.writechs");
					context.startActivity(meizuIntent);
					break;
				case "Xiaomi":
					Intent miuiIntent;
					// getSystemProperty returns null on failure, and calling equals on the literal
					// keeps that null safe; null or any value other than v5 takes the
					// editor-intent branch.
					if (!"v5".equals(getSystemProperty("ro.miui.ui.version.name"))) {
						miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
						miuiIntent.setClassName("com.miui.securitycenter",
								"com.miui.permcenter.permissions.AppPermissionsEditorActivity");
						miuiIntent.putExtra("extra_pkgname", context.getPackageName());
					} else {
						// Only the v5 value reaches this generic app-details intent, addressed by
						// a package: URI built from the application info.
						miuiIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
								Uri.parse("package:" + context.getApplicationInfo().packageName));
					}
					context.startActivity(miuiIntent);
					break;
				case "Sony":
					Intent intent1 = new Intent();
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent1.putExtra("packageName", "edu.wizeman.writechs");
					ComponentName comp1 = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");//索尼权限管理
					intent1.setComponent(comp1);
					context.startActivity(intent1);
					break;
				case "OPPO":
					Intent intent2 = new Intent();
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent2.putExtra("packageName", "edu.wizeman.writechs");
					ComponentName comp2 = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");//Oppo权限管理
					intent2.setComponent(comp2);
					context.startActivity(intent2);
					break;
				case "LG":
					Intent intent4 = new Intent(Intent.ACTION_MAIN);
					intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent4.putExtra("packageName", "edu.wizeman.writechs");
					ComponentName comp4 = new ComponentName("com.android.settings",
							"com.android.settings.Settings$AccessLockSummaryActivity");//LG权限管理
					intent4.setComponent(comp4);
					context.startActivity(intent4);
					break;
				case "Letv":
					Intent intent5 = new Intent();
					intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent5.putExtra("packageName", "edu.wizeman.writechs");
					ComponentName comp5 = new ComponentName("com.letv.android.letvsafe",
							"com.letv.android.letvsafe.PermissionAndApps");//乐视
					intent5.setComponent(comp5);
					context.startActivity(intent5);
					break;
				// A maker with no case here goes straight to the generic settings page without
				// trying a custom screen.
				default:
					openAppDetailsSettings(context);
					break;
			}
		} catch (Exception e) {
			openAppDetailsSettings(context);
		}
	}

	/**
	 * Runs the getprop shell command and returns the first line of its output. It blocks until
	 * that line arrives. It returns null when the process cannot be started or read, and also when
	 * the output is empty, because readLine gives null at end of stream.
	 */
	public static String getSystemProperty(String propName) {
		String line = null;
		BufferedReader input = null;
		try {
			Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			Log.e("writechs", "Unable to read sysprop " + propName, ex);
			return null;
		} finally {
			// The finally block closes the reader even when readLine throws; on the success path
			// it was already closed above, and a second close of a BufferedReader returns without
			// error.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e("writechs", "Exception while closing InputStream", e);
				}
			}
		}
		return line;
	}

	/**
	 * Passes a LatestNoticeCallback bound to this activity to the presenter; because onResume
	 * calls it, the notice is requested again each time the menu comes back to the foreground.
	 */
	public void loadData() {
		presenter.getLatestNotice(new LatestNoticeCallback(this));
	}

	@Override
	public void onClick(View view) {
		// One Intent is created up front and gets a target class only inside the matching case, so
		// an id with no case launches nothing.
		int viewId = view.getId();
		Intent intent = new Intent();
		switch (viewId) {
			case R.id.btPupil:
				intent.setClass(this, PupilTabActivity.class);
				startActivity(intent);
				break;
			case R.id.btLevel:
				intent.setClass(this, LevelChineseTabActivity.class);
				startActivity(intent);
				break;
			case R.id.btStudy:
				intent.setClass(this, StudyTabsActivity.class);
				startActivity(intent);
				break;
			case R.id.btClassic:
				intent.setClass(this, ChineseClassicActivity.class);
				startActivity(intent);
				break;
			case R.id.btSearch:
				intent.setClass(this, SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.btFeedback:
				intent.setClass(this, MessageTabsActivity.class);
				startActivity(intent);
				break;
			case R.id.btScoreboard:
				intent.setClass(this, ScoreboardActivity.class);
				startActivity(intent);
				break;
			case R.id.btAbout:
				intent.setClass(this, AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.btHelp:
				intent.setClass(this, GuideLibActivity.class);
				startActivity(intent);
				break;
			case R.id.btPerson:
				intent.setClass(this, PersonCenterActivity.class);
				startActivity(intent);
				break;
			case R.id.btnDownload:
				intent.setClass(this, OfflineActivity.class);
				startActivity(intent);
				break;

			// This case has no break and falls through to default, which only breaks, so it
			// behaves like the other cases.
			case R.id.btArticle:
				intent.setClass(this, ArticleActivity.class);
				startActivity(intent);
			default:
				break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below; otherwise they return null
		// and setOnClickListener throws.
		setAbContentView(R.layout.activity_mainmenu);
		presenter = NetService.getInstance();
		// All twelve buttons share this activity as their listener and onClick tells them apart by
		// view id, so a new button needs a line here and a case there.
		Button pupilBtn = (Button) findViewById(R.id.btPupil);
		pupilBtn.setOnClickListener(this);
		Button levelBtn = (Button) findViewById(R.id.btLevel);
		levelBtn.setOnClickListener(this);
		Button studyBtn = (Button) findViewById(R.id.btStudy);
		studyBtn.setOnClickListener(this);
		Button classicBtn = (Button) findViewById(R.id.btClassic);
		classicBtn.setOnClickListener(this);
		Button searchBtn = (Button) findViewById(R.id.btSearch);
		searchBtn.setOnClickListener(this);
		Button messageBtn = (Button) findViewById(R.id.btFeedback);
		messageBtn.setOnClickListener(this);
		Button scoreboardBtn = (Button) findViewById(R.id.btScoreboard);
		scoreboardBtn.setOnClickListener(this);
		Button aboutBtn = (Button) findViewById(R.id.btAbout);
		aboutBtn.setOnClickListener(this);
		Button guideBtn = (Button) findViewById(R.id.btHelp);
		guideBtn.setOnClickListener(this);
		Button personBtn = (Button) findViewById(R.id.btPerson);
		personBtn.setOnClickListener(this);
		Button downloadBtn = (Button) findViewById(R.id.btnDownload);
		downloadBtn.setOnClickListener(this);
		Button articleBtn = (Button) findViewById(R.id.btArticle);
		articleBtn.setOnClickListener(this);

		// Both permissions are requested in one call under REQUEST_PERMISSIONS, and the answer
		// arrives in onRequestPermissionsResult.
		PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// On any refusal the rationale is shown first, then the maker-specific permission screen
		// is opened.
		if (!PermissionUtils.allGranted(grantResults)) {
			PermissionUtils.showRationale(this, permissions);
			openPermissionManager(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	/**
	 * 跳到通用权限设置界面
	 *
	 * @param context 需求跳转ACTIVITY的CONTEXT
	 */
	public static void openAppDetailsSettings(Context context) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Levels 9 and up use the standard app-details action with a package URI; 8 and below use
		// the older settings component with a package-name extra. Together the two conditions
		// cover every level.
		if (Build.VERSION.SDK_INT >= 9) {
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= 8) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
		}
		// The boolean from startActivitySafely is ignored, so if no settings activity can be found
		// nothing happens and nothing is reported.
		startActivitySafely(context, intent);
	}
}

/*
 * Base activity that wraps MobclickAgent analytics calls and sets up the shared title bar style.
 * Static helpers forward session, page and event reports, and the instance overloads pass the
 * activity as context. onPause and onResume report each screen's session. initTitleBar must run
 * before addRightButton, because buttons go onto the bar it stores. ActionMenu builds and shows a
 * popup menu as soon as it is constructed.
 */
package app.writing.ui;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.calnoto.writing.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class BaseActivity extends AbActivity {

	/**
	 * Event ids for the logEvent helpers; the strings must match the events set up on the
	 * analytics side.
	 */
	public static final String STAT_SCORE = "wc_score";

	public static final String STAT_SEARCH = "wc_search";

	public static final String STAT_SHARE = "wc_share";

	public static final String STAT_PATH= "wc_path";

	public static final String STAT_CUSTOM= "wc_custom";

	/**
	 * Null until initTitleBar runs; addRightButton uses it.
	 */
	public AbTitleBar mAbTitleBar = null;

    public static void setDurationTrack(boolean value) {
		MobclickAgent.openActivityDurationTrack(value);
	}

	public static void pauseStat(Context ctx) {
		MobclickAgent.onPause(ctx);
    }

	public static void resumeStat(Context ctx) {
		MobclickAgent.onResume(ctx);
	}

	/**
	 * Pair this with endPageStat under the same name.
	 */
	public static void startPageStat(String name) {
		MobclickAgent.onPageStart(name);
	}

	public static void endPageStat(String name) {
		MobclickAgent.onPageEnd(name);
	}

	public static void logEvent(Context ctx, String id) {
        MobclickAgent.onEvent(ctx, id);
	}

	public static void logEvent(Context ctx, String id, HashMap<String, String> kv) {
		MobclickAgent.onEvent(ctx, id, kv);
	}

	/**
	 * value is sent as a number together with the key-value pairs.
	 */
	public static void logEventValue(Context ctx, String id, HashMap<String, String> kv, int value) {
		MobclickAgent.onEventValue(ctx, id, kv, value);
	}

	public void logEvent(String id) {
        logEvent(this, id);
    }

	public void logEvent(String id, HashMap<String, String> kv) {
		logEvent(this, id, kv);
	}

	public void logEventValue(String id, HashMap<String, String> kv, int value) {
		logEventValue(this, id, kv, value);
	}

	@Override
	public void onPause() {
		super.onPause();
		// super.onPause runs before the analytics pause; onResume keeps the same order.
		pauseStat(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeStat(this);
	}

	public void initTitleBar (int resId) {
		initTitleBar(getString(resId));
	}
	
	public void initTitleBar (String title){
		mAbTitleBar = this.getTitleBar();
    	mAbTitleBar.setTitleText(title);
    	
    	mAbTitleBar.setLogo(R.drawable.button_selector_back);

    	mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
    	mAbTitleBar.setTitleTextMargin(10, 0, 0, 0);
    	mAbTitleBar.setLogoLine(R.drawable.line);
	}
	
	/**
	 * initTitleBar must already have run, or mAbTitleBar is still null here.
	 */
	public Button addRightButton(int resId, View.OnClickListener listener) {
		return addRightButton(this.getString(resId), listener);
	}
	
	public Button addRightButton(String text, View.OnClickListener listener) {
		Button mbutton1 = new Button(this);
		mbutton1.setText(text);
		mbutton1.setBackgroundResource(R.drawable.select_title_button);   
		//自定义 字体颜色
		mbutton1.setTextColor(this.getResources().getColor(R.color.white_text_color));
		mbutton1.setOnClickListener(listener);
		// Each call adds one more button to the right of the bar, so calling twice shows two
		// buttons.
		mAbTitleBar.addRightView(mbutton1);
		return mbutton1;
	}

	/**
	 * A non-static inner class, so each menu belongs to a BaseActivity instance, which is also the
	 * popup's context.
	 */
	public abstract class ActionMenu {
		public abstract boolean onMenuItemSelected(MenuItem item);
		public void onMenuCreated(Menu menu) {}

		/**
		 * Building an instance shows the menu at once; no separate show call is needed.
		 */
		public ActionMenu(View anchor, int menuRid) {
			PopupMenu popup = new PopupMenu(BaseActivity.this, anchor);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(menuRid, popup.getMenu());
			// This call comes from the constructor, so an overriding onMenuCreated runs before any
			// field of the subclass is set.
			onMenuCreated(popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					// The boolean from onMenuItemSelected tells PopupMenu whether the click was
					// handled.
					return onMenuItemSelected(item);
				}
			});
			popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
				@Override public void onDismiss(PopupMenu popupMenu) {
				}
			});
			popup.show();
		}
	}
}

/*
 * Shows a swipeable intro: one full-screen page per pageImages entry inside MyScrollLayout, plus
 * one indicator dot per page in a row. initPages builds the pages and dots, marks the first dot as
 * current, and then listens for screen changes, which move the current mark. Only the last page
 * gets a button, and its label depends on a firstRun flag that building the button also clears.
 */
package com.calnoto.writing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.writing.ui.GuideCloseClickListener;

import com.ab.util.AbSharedUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.view.MyScrollLayout;

import java.util.LinkedList;

public class GuideLibActivity extends Activity implements MyScrollLayout.OnScreenChangeListener {
	/**
	 * Screen density, set in onCreate and used to turn dp sizes into pixels.
	 */
	public float density = 1.0f ;
	/**
	 * Multiplier on the 18sp text size; it stays 1.0 in this class.
	 */
	public float textScale = 1.0f ;
	public MyScrollLayout scrollLayout;
	public int currentPage;
	public int pageCount;
	public LinearLayout indicatorLayout;
	public LinkedList<ImageView> indicators = new LinkedList<ImageView>();
	/**
	 * 页面的背景图片
	 */
	public int[] pageImages = {
			R.drawable.intro_publish,
			R.drawable.intro_classic,
			R.drawable.intro_metal,
			R.drawable.intro_score,
			R.drawable.intro_stroke,
	};
	/**
	 * 页面上的标签文字
	 */
	public int[] pageButtons ={
			-1,
	};
	/**
	 * 按钮离底部的高度, 单位为dp
	 */
	public int bottomMargin = 80 ;
	/**
	 * For all fixed resource
	 */
	public static final int NO_RESOURCE = -1;
	/**
	 * For all layout param with FP or WC
	 */
	public LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * Shared by every indicator and used as the base for the button and label params; addPage sets
	 * its gravity each time.
	 */
	public LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_lib);
		// 获取屏幕密度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density ;
		// 初始化引导页面
		initPages();
	}

	/**
	 * 快速生成一个按钮
	 * @param listener
	 */
	public Button createButton(View.OnClickListener listener){
		Button result = new Button(this);
		Boolean param = true;
		// Defaults to true on the first launch; reading true also writes false, so later builds of
		// the button show the close text instead of the start text.
		param = AbSharedUtil.getBoolean(this, "firstRun",true);
		if(param){
			AbSharedUtil.putBoolean(this, "firstRun",false);
		}
		int resid = param?R.string.start_ap:R.string.close_window;
		result.setText(resid);
		result.setBackgroundResource(R.drawable.button_bg);
		result.setTextColor(getResources().getColor(R.color.TextColor));
		result.setTextSize(18*textScale);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(wrapParams);
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Example: at density 2.0 the 80 dp bottomMargin becomes 160 pixels above the bottom edge,
		// and the side margins become 16 pixels.
		p.setMargins((int)(8*density), 0, (int)(8*density), (int)(bottomMargin*density));
		result.setLayoutParams(p);
		result.setOnClickListener(listener);
		return result ;
	}

	public TextView createLabel(int resid){
		TextView result = new TextView(this);
		result.setText(resid);
		result.setTextColor(getResources().getColor(R.color.TextColor));
		result.setTextSize(18*textScale);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(wrapParams);
		p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The top margin is 96 dp, for example 288 pixels at density 3.0.
		p.setMargins(0, (int)(24*4*density), 0, 0);
		result.setLayoutParams(p);
		return result ;
	}

	/**
	 * 添加一页，给出资源ID
	 * @param bgid
	 * @param labelId
	 * @param showButton
	 */
	public void addPage(int bgid,int labelId,boolean showButton){
		RelativeLayout root = new RelativeLayout(this);
		root.setBackgroundResource(bgid);
		// A label id of NO_RESOURCE means the page has no label; because pageButtons holds only
		// -1, no page gets one.
		if(labelId != NO_RESOURCE){
			TextView label = createLabel(labelId);
			root.addView(label);
		}
		if(showButton){
			root.addView(createButton(buttonListener));
		}
		// The page and its dot are added together, so page i and indicators entry i match.
		scrollLayout.addView(root,fullParams);
		ImageView imageView = new ImageView(this);
		imageView.setClickable(true);
		imageView.setPadding((int)(5 * density), (int)(5 * density), (int)(5 * density), (int)(5 * density));
		imageView.setImageResource(R.drawable.page_indicator_bg);
		// Enabled means not current; the current page's dot is the disabled one.
		imageView.setEnabled(true);
		indicators.add(imageView);
		wrapParams.gravity = Gravity.CENTER_VERTICAL ;
		indicatorLayout.addView(imageView,wrapParams);
	}

	/**
	 * 在此添加各页内容
	 */
	private void initPages(){
		scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayoutFrame);
		indicatorLayout = (LinearLayout) findViewById(R.id.llayoutFrame);
		for(int i = 0;i < pageImages.length;i ++){
			int pageButton = NO_RESOURCE;
			// Pages past the end of pageButtons get no label.
			if(i < pageButtons.length) pageButton = pageButtons[i];
			// Only the last page shows the button.
			boolean toast = (i == (pageImages.length-1))?true:false;
			addPage(pageImages[i],pageButton,toast);
		}//End of For
		currentPage = 0 ;
		pageCount = pageImages.length;
		// mark the first indicator as the current page
		indicators.get(currentPage).setEnabled(false);
		scrollLayout.setOnPageChangeListener(this);
	}

	private void updateIndicator(int which){
		// Ignores out-of-range screens and repeats of the current one, so the dots change only on
		// a real move.
		if(which >=0 && which <= pageCount -1 && currentPage != which){
			indicators.get(currentPage).setEnabled(true);
			indicators.get(which).setEnabled(false);
			currentPage = which;
		}
	}

	@Override
	public void onScreenChanged(int screen) {
		updateIndicator(screen);
	}

	/**
	 * A field initializer runs before onCreate, so the listener already exists when initPages
	 * passes it to each page.
	 */
	public View.OnClickListener buttonListener = new GuideCloseClickListener(this);
	
}

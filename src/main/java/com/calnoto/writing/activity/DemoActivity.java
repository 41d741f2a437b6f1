/*
 * A test page: a two-column grid of ten placeholder books, a more button in the title bar, and ad
 * loading for list ad views, a banner and one further ad. Item clicks go to a share listener that
 * is given the RecyclerView, and share results arrive through ShareResultListener. Activity
 * results are forwarded to UMShareAPI, and onDestroy releases the share API, the ad views and the
 * banner.
 */
package com.calnoto.writing.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import app.ad.AdManager;
import app.adapter.BookListAdapter;
import listitem.MultiItem;
import app.net.NetService;
import app.writing.ui.BaseActivity;
import app.writing.ui.DemoSection;
import app.writing.ui.DemoSpanSizeLookup;
import app.writing.ui.DemoStartCallback;
import app.writing.ui.DemoStopCallback;
import app.writing.ui.MainMenuClickListener;
import app.writing.ui.PoemListCallback;
import app.writing.ui.ShareItemClickListener;
import app.writing.ui.ShareResultListener;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends BaseActivity implements IPositiveButtonDialogListener,INegativeButtonDialogListener {
    public static final String fragmentKey = "fragment";
    public static final String animationKey = "animation";
    public static final String otherKey = "other";
    public static final int CODE_FRAGMENT = 11;
    public static final int CODE_ANIMATION = 12;
    public static final int CODE_OTHER = 13;
    /**
     * Holds the three key constants above, in order.
     */
    public String[] tabNames = {fragmentKey,animationKey,otherKey};
	public NetService dataLoader;
	public Dialog dialog;
	public CountDownTimer timer;
	public Object adHandle;
	public List<View> adViews;
	public List<MultiItem> items = new ArrayList<MultiItem>();
	public UMShareListener shareListener = new ShareResultListener(this);
	public BookListAdapter adapter;
    private void addMoreMenu(){
    	mAbTitleBar.clearRightView();
		// Clears the right-side views first, so only this button stays there.
		addRightButton("更多功能",new MainMenuClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.common_rvlist);
		initTitleBar("测试页面");
		addMoreMenu();
        RecyclerView rv = (RecyclerView) findViewById(R.id.rvList);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
		// Builds codes C0 to C9 named item0 to item9; each colour comes from getBookColor with the
		// same index.
		for(int i=0;i<10;i++){
    		JiaoCaiCode jc = new JiaoCaiCode();
    		jc.setCode("C"+i);
    		jc.setName("item"+i);
    		jc.setBgColor(JiaoCaiCode.getBookColor(i));
    		MultiItem mi = new MultiItem(3,1,jc);
    		items.add(mi);
    	}
		adapter = new DemoSection(this,items);
		rv.setAdapter(adapter);
        adapter.setSpanSizeLookup(new DemoSpanSizeLookup(this));
        // The listener gets the RecyclerView as well as this activity.
        adapter.setOnItemClickListener(new ShareItemClickListener(this,rv));
        loadAds();
	}
	
	 /**
	  * Required by IPositiveButtonDialogListener; does nothing here.
	  */
	 @Override
	 public void onPositiveButtonClicked(int position) {
	    
	 }

	 /**
	  * Required by INegativeButtonDialogListener; does nothing here.
	  */
	 @Override
	 public void onNegativeButtonClicked(int position) {
	    
	 }

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	     super.onActivityResult(requestCode, resultCode, data);
	     // Runs after the base handling, so UMShareAPI also sees every request and result code.
	     UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	 }
	 
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
		 UMShareAPI.get(this).release();
		 AdManager.getProvider().releaseAdViews(adViews);
		 AdManager.getProvider().releaseAd(bannerHandle);
	 }
	 
	 @Override 
	 public void onBackPressed(){
		 super.onBackPressed();
	 }
	 
	 public void loadAds(){
	    	AdManager.getProvider().fetchAdViews(this, 2, 1, new PoemListCallback(this));
	    	
	    	// The banner handle is kept so onDestroy can release it; each ad is shown right after
	    	// it is created.
	    	bannerHandle = AdManager.getProvider().createBanner(this, 0, new DemoStartCallback(this));
	    	AdManager.getProvider().showBanner(bannerHandle);
			
	    	adHandle = AdManager.getProvider().createAd(this, 0, new DemoStopCallback(this));
	    	AdManager.getProvider().showAd(adHandle);
	    }
	 
	    /**
	     * As a field, it is already null before onCreate runs, even though it is declared after
	     * loadAds.
	     */
	    public Object bannerHandle = null;
}

/*
 * Shows the classic books listed in classic_book.json as a two-column grid, each book wrapped as a
 * list item with a colour chosen by its position. A LearnTrace fixed to publisher code P101 is
 * kept for the listeners built with this activity. Every onResume maps the books by code, requests
 * two P101 counts through callbacks, and fetches ad views only while adCache is still null;
 * onDestroy releases adCache.
 */
package com.calnoto.writing.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.ad.AdManager;
import app.adapter.BookListAdapter;
import app.constants.AppConstants;
import listitem.MultiItem;
import app.net.AppUtils;
import app.net.NetService;
import app.writing.ui.BaseActivity;
import app.writing.ui.ChineseClassicDataListener;
import app.writing.ui.ChineseClassicItemClickListener;
import app.writing.ui.ChineseClassicSection;
import app.writing.ui.ChineseClassicSpanSizeLookup;
import app.writing.ui.CountCallback;
import app.writing.ui.DoneCountCallback;

import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseClassicActivity extends BaseActivity implements AppConstants {
	public BookListAdapter adapter;
	public NetService dataLoader;
	
	public List<MultiItem> items = new ArrayList<MultiItem>();
	public List<JiaoCaiCode> codes;
	public LearnTrace learnTrace;
	public Map<String,JiaoCaiCode> codeMap = new HashMap<String,JiaoCaiCode>();
	public List adCache = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局内容
		setAbContentView(R.layout.common_rvlist);
		// 设置标题
		initTitleBar(R.string.classic_chinese);
		dataLoader = NetService.getInstance();
		learnTrace = new LearnTrace();
		JiaoCaiCode jcc = new JiaoCaiCode();
		jcc.setCode("P101");
		jcc.setName(getString(R.string.classic_chinese));
		learnTrace.setPublish(jcc);
		RecyclerView recyclerView =(RecyclerView)findViewById(R.id.rvList);
		// Two spans per row; ChineseClassicSpanSizeLookup decides how many spans each item takes.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
	    codes = AppUtils.readAssetList(this, "classic_book.json", JiaoCaiCode.class);
	    int len = codes.size();
	    for(int i=0;i<len;i++){
	    	JiaoCaiCode code = codes.get(i);
	    	code.setBgColor(JiaoCaiCode.getBookColor(i));
	    	MultiItem mi = new MultiItem(3,2,code);
	    	items.add(mi);
	    }
		adapter = new ChineseClassicSection(this,items);
		recyclerView.setAdapter(adapter);
        adapter.setSpanSizeLookup(new ChineseClassicSpanSizeLookup(this));
        adapter.setOnItemClickListener(new ChineseClassicItemClickListener(this));
	}
	

	@Override
	public void onDestroy() {
		// Release happens before super.onDestroy; adCache may still be null here if no ads were
		// stored.
		AdManager.getProvider().releaseAdViews(adCache);
		super.onDestroy();
	}


	private void loadCodes(){	
		for(JiaoCaiCode code:codes){
			// Keyed by code, so a repeated code keeps the later book; put replaces entries, so
			// reruns on resume don't grow the map.
			codeMap.put(code.getCode(), code);	
		}
    	dataLoader.countJiaocaiRec("P101", new DoneCountCallback(this));
    	dataLoader.countJiaocai("P101", new CountCallback(this));
		loadAds();
	}

	@Override
    public void onResume() {
        super.onResume();
    	// Runs on every resume, so the counts are requested again whenever the screen comes back
    	// to the front.
    	loadCodes();
    }
	
	public void loadAds(){
       	// Once adCache is set, ads are not fetched again on later resumes.
       	if(adCache != null) {
    		return;
    	} else {
    	   	AdManager.getProvider().fetchAdViews(this, 5, 1, new ChineseClassicDataListener(this));	
    	}
	}
}

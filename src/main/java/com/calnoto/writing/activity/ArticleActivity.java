/*
 * Shows a pull-to-refresh list of articles with ad views mixed in. onRefresh empties articles and
 * items, resets page, then requests ad views and articles through a listener and a callback that
 * are given this activity. rebuildItems turns articles into list rows, and insertAds then places
 * ads among them. Scrolling to the end calls loadArticles(false), which clears nothing.
 */
package com.calnoto.writing.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import app.ad.AdManager;
import app.adapter.ArticleMultiAdapter;
import listitem.MultiItem;
import app.net.NetService;
import app.writing.ui.ArticleDataListener;
import app.writing.ui.ArticleItemClickListener;
import app.writing.ui.ArticleLoadCallback;
import app.writing.ui.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.calnoto.writing.R;
import com.calnoto.writing.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	public SwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public List adViews = null;
	public ArticleMultiAdapter adapter;
	public List<MultiItem> items = new ArrayList<MultiItem>();
	public NetService dataLoader;
	public List<ArticleItem> articles = new ArrayList<ArticleItem>();
	public int page = 1;
	public int pageSize = 10;
	/**
	 * Number of article rows per ad slot; insertAds shows the positions that result.
	 */
	public int adInterval = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局内容
		setAbContentView(R.layout.pull_rv_list);
		initTitleBar(R.string.article);
		dataLoader = NetService.getInstance();
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
		refreshLayout.setOnRefreshListener(this);
		recyclerView = (RecyclerView)findViewById(R.id.rvList);
		adapter = new ArticleMultiAdapter(items);
	    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(new ArticleItemClickListener(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Starts the first load, so the list fills without a pull gesture.
        onRefresh();
	}

	@Override
	public void onRefresh() {
		articles.clear();
		items.clear();
		page = 1;
		loadAdViews();
		loadArticles(true);
	}	
	
	public void insertAds(){
		if(adViews==null || adViews.size()<1)
			return;
		int size =0;
		
		size =items.size();
		// With fewer rows than adInterval, only the first ad is added, at the end of the list.
		if(size<adInterval)
			insertAdView(items.size(),0);
		else{
			int i = 0;
			while(i<adViews.size()){
				// Each earlier ad shifts the later rows by one, hence the +i: with an interval of
				// 6, ads land at 6, 13 and 20, so each follows six articles. Indexes at or past
				// the current size are skipped.
				int index=(i+1)*adInterval+i;
				if(index<items.size()){
					insertAdView(index,i);
				}
				i++;
			}	
		}
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}

	public void insertAdView(int index,int adIndex){
		if(adViews==null || adViews.size()<=adIndex)
				return;
		View adView = (View) adViews.get(adIndex);
			// In dev mode the ad goes into the fixed adContainer instead of the list, and only
			// once: later calls return while the container has a child, so at most one ad shows
			// there.
			if(AdManager.getInstance().isDevMode()){
			ViewGroup adContainer = (ViewGroup)findViewById(R.id.adContainer);
			if(adContainer.getChildCount()>0)
				return;
			adContainer.addView(adView);
			adContainer.setVisibility(View.VISIBLE);
		} else {
			MultiItem mi = new MultiItem(2,1,adView);
			items.add(index,mi);
		}
	}
	
	public void rebuildItems(){
		items.clear();
		int bslen = articles.size();
		for(int i=0;i<bslen;i++){
			MultiItem mi = new MultiItem(4,1,articles.get(i));
			items.add(mi);
		}
		adapter.notifyDataSetChanged();
		// Ads are inserted after the plain rows exist, because their positions count article rows.
		insertAds();
	}
	
	public void loadArticles(boolean refresh){
   		ArticleLoadCallback lcb = new ArticleLoadCallback(this,refresh);
   		dataLoader.getArticle(lcb);
	}
	
	@Override
	public void onLoadMoreRequested() {
		// Called through RequestLoadMoreListener. Unlike onRefresh, it passes refresh=false and does not clear the
		// existing lists or page.
		loadArticles(false);
	}
	
	public void loadAdViews(){
    	AdManager.getProvider().fetchAdViews(this, 6, 3, new ArticleDataListener(this));	
	}
}

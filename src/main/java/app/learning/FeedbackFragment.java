/*
 * Lists the user's feedback messages with the replies and lets the user send new ones. The
 * fragment owns the shared paging state (pageIndex, pageSize), the messages list and its adapter,
 * and the listener and callback classes read and change these public fields directly. A refresh
 * clears the list, goes back to page 1 and requests the list, then FeedbackListCallback appends
 * each page and either advances pageIndex or turns load-more off. Sending records the text in
 * lastContent before the request, so FeedbackSendClickListener can skip sending identical text
 * again.
 */
package app.learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import app.adapter.MessageAdapter;
import app.net.NetService;
import com.ab.view.pullview.AbPullToRefreshView;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.LoginActivity;
import com.calnoto.writing.model.MessageItem;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import java.util.ArrayList;

//信息反馈
public class FeedbackFragment extends BaseFragment implements IPositiveButtonDialogListener {
	public AbPullToRefreshView refreshView;
	/**
	 * Static, so it is shared by every instance and outlives the fragment; FeedbackSubmitCallback
	 * sets it to null on a failed submit so the text can be resent.
	 */
	public static String lastContent;
	public ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
	public MessageAdapter adapter;

	public int type;

	public int pageIndex = 1;
	public int pageSize = 5;

	public FeedbackFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page's own tab position, compared in onTabSelected; arguments must be set with a
		// "type" int before the fragment is created.
		type = getArguments().getInt("type");
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.list_message, container, false);

		// 初始化控件
		refreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);

		// 获取ListView对象
		ListView listView = (ListView) view.findViewById(R.id.mListView);

		// 设置监听器
		refreshView.setOnHeaderRefreshListener(new FeedbackHeaderRefreshListener(this)); 
		refreshView.setOnFooterLoadListener(new FeedbackFooterLoadListener(this));

		// 一些初始化
		adapter = new MessageAdapter(getActivity(), messages);

		// 给ListView设置Adapter
		listView.setAdapter(adapter);
		final EditText input=(EditText) view.findViewById(R.id.edContent);
		Button btSend = (Button) view.findViewById(R.id.btSend);
		btSend.setOnClickListener(new FeedbackSendClickListener(this,input));
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every time the page becomes visible the list reloads from page 1; this can happen before
		// the view exists, which refreshMessages allows by checking refreshView for null.
		if (isVisibleToUser) {
			refreshMessages();
		}
	}


	/**
	 * Reloads the messages when this page's tab is selected.
	 */
	public void onTabSelected(int position) {
		if (position == type) {
			refreshMessages();
		}
	}

	public void sendFeedback(final String feed) {
		lastContent = feed;
		NetService.getInstance().sendFeedback(feed,new FeedbackSubmitCallback(this));
	}

	public void loadMessages(boolean refresh) {
		FeedbackListCallback callback=new FeedbackListCallback(this,refresh);
		NetService.getInstance().getFeedbackList(callback);
	}

	/**
	 * Clearing before the request means the callback's appends start from an empty list, and
	 * re-enabling load-more undoes a previous short page that turned it off.
	 */
	public void refreshMessages() {
		messages.clear();
		pageIndex = 1;

		if (refreshView != null)
			refreshView.setLoadMoreEnable(true);
		loadMessages(true);
	}

	/**
	 * Requests the page at the current pageIndex, which the list callback advanced after the last
	 * full page.
	 */
	public void loadMoreMessages() {
		loadMessages(false);
	}

	public static final int REQUEST_LOGIN = 100;

	/**
	 * Only the login prompt shown by FeedbackSendClickListener uses REQUEST_LOGIN; any other
	 * request code is ignored.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		if (REQUEST_LOGIN == requestCode) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, REQUEST_LOGIN);
		}
	}

}

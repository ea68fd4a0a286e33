/*
 * Shows a paged list of users for the uid passed in the intent: fans when the "type" extra is 0,
 * otherwise followed users; tapping a row opens that user's profile. Loading starts from onResume,
 * pull-to-refresh or scrolling to the bottom. Each of these sets loadMode, offset and loadedCount
 * and then calls loadFollowList, which requests pageSize items starting at offset. The reply goes
 * through the Handler to parseFollowList, which replaces or extends followList and skips uids
 * already shown. canLoadMore lets only one request run at a time; it is set back to true on an
 * error, on an empty reply, or once the reply parses as JSON.
 */
package com.welvidor.natives.ivp.follow;

import app.base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.Logger2;

import api.client.MiscApi;

import com.welvidor.natives.ivp.IvpProfileActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.FollowInfo;
import com.welvidor.natives.ivp.common.widget.AutoLoadListView;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.follow.FollowAdapter;

/**
 * 关注列表页。<br>
 * 到达页面时需要传递用户id("uid")给关注列表页。
 */
public class IvpFollowActivity extends BaseActivity implements AutoLoadListView.AutoLoadListener,
		AbsListView.OnScrollListener {
	public static final String TAG = "IvpFollowActivity";
	public AutoLoadListView listView;
	public FollowAdapter adapter;
	public List<FollowInfo> followList; // 页面展示的数据列表
	/**
	 * Compared with getUid() in onResume, where a change restarts the list from the first page; it
	 * is also sent as the first request parameter.
	 */
	public int lastUid; // 上次用户的id
	public final int firstPageIndex = 1;
	public final int pageSize = 20; // 每页20个
	public int loadMode = 0; // 列表加载方式：0，首次加载；1，下拉刷新；2，上拉加载更多
	/**
	 * Start index of the next page; onLoadMore advances it by loadedCount, so after pages of 20
	 * and 20 the third request uses offset 40.
	 */
	public int offset = 0;
	/**
	 * Number of items in the last parsed page, set in parseFollowList and cleared whenever a new
	 * request starts.
	 */
	public int loadedCount = 0;
	public boolean isAtBottom = false; // 列表是否在最后一个
	public boolean canLoadMore = true;
	public int uid;
	public EmptyView emptyView;
	public int type;

	/**
	 * Created on the thread that builds the activity, so parsing and view updates run there. A
	 * message with what 1 carries the reply string; every message also stops the refresh and
	 * load-more indicators.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String result = (String) msg.obj;
				Logger2.info(TAG, "attention list: result = " + result);
				parseFollowList(result);
			}
			stopRefreshAndLoadMore();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = (AutoLoadListView) findViewById(R.id.lv_Follow);

		initView2();
	}

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_follow;
    }

    private void initView2() {
		//获取目标用户id
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			// getInt returns 0 for a missing key, so an intent without "type" shows the fans title
			// and fans empty text.
			uid = bundle.getInt("uid");
			type = bundle.getInt("type");
		}

		if (type == 0) {
			setTitle(getString(R.string.imi_follow_title_fans));
		} else {
			setTitle(getString(R.string.imi_follow_title_attention));
		}

		followList = new ArrayList<>();
		adapter = new FollowAdapter(this, followList, getUid());
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnScrollListener(this);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(IvpFollowActivity.this, IvpProfileActivity.class);
				Bundle bundle = new Bundle();
				// position - 1 because the AutoLoadListView puts its pull-to-refresh header at row 0, so
				// data item k sits at row k + 1.
				bundle.putInt("uid", followList.get(position - 1).getUid());
				bundle.putString("nickname", followList.get(position - 1).getNickName());
				bundle.putInt("authenticated", followList.get(position - 1).getIsAuthentication());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		emptyView = (EmptyView) findViewById(R.id.empty);
		listView.setEmptyView(emptyView);
	}

	/** 停止下拉刷新和上拉加载 */
	private void stopRefreshAndLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The guard drops calls made while a request is still running, including the
		// scroll-triggered call from onScrollStateChanged.
		if (canLoadMore) {
			loadMode = 2;
			offset = offset + loadedCount;
			loadedCount = 0;
			loadFollowList();
			// Cleared right after the request starts and set again when the request ends, so
			// scroll or pull events during a request do not start a second one.
			canLoadMore = false;
		}
	}

	@Override
	public void onRefresh() {
		if (canLoadMore) {
			loadMode = 1;
			offset = 0;
			loadedCount = 0;
			loadFollowList();

			// The pull-to-refresh indicator stops right away rather than waiting for the reply;
			// the handler stops it again when the reply arrives.
			stopRefreshAndLoadMore();
			canLoadMore = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads when nothing is shown yet or the current uid differs from the last one loaded.
		// onLoadMore sets loadMode to 2 and starts the request; loadMode is then set to 0. The
		// reply reaches parseFollowList only through a queued handler message, so it sees 0 and
		// replaces the list.
		if ((followList.size() == 0) || (lastUid != getUid())) {
			lastUid = getUid();
			offset = 0;
			loadedCount = 0;
			onLoadMore();
			loadMode = 0;
			listView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// 判断是否滚动到底部
		if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount > 0)) {
			isAtBottom = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// More is loaded only when scrolling stops at the last row after onScroll has flagged the
		// bottom; the flag is cleared so one stop triggers one load.
		if ((view.getLastVisiblePosition() == view.getCount() - 1) && isAtBottom) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				isAtBottom = false;
				onLoadMore();
			}
		}
	}

	/*** 刷新完毕 */
	public void onRequestFinished() {
		listView.stopRefresh();
		listView.stopLoadMore();

		Calendar c = Calendar.getInstance();
		new SimpleDateFormat("hh:mm");
		c.getTime();
	}

	/**
	 * 请求用户的关注/粉丝列表
	 */
	@SuppressLint("CheckResult")
	private void loadFollowList() {
		emptyView.reset();
		// Sends lastUid, uid, type, offset and pageSize. Binding until DESTROY stops the callbacks
		// from touching views after the activity is gone.
		RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams
				.buildTargetBeginLimitParams(lastUid, uid, type, offset, pageSize),1017)
				.compose(bindUntilEvent(ActivityEvent.DESTROY)))
			.subscribe(new ErrorHandlingObserver<JSONObject>() {
				@Override
				public void onError(Throwable e) {
					emptyView.reset();
					canLoadMore = true;
					onRequestFinished();
					super.onError(e);
				}

				@Override
				public void onNext(JSONObject jsonObject) {
					String result = jsonObject.toString();
					Message msg = new Message();
					// A reply with what 0 only stops the indicators and reopens loading; it leaves
					// the list as it is.
					if (TextUtils.isEmpty(result)) {
						msg.what = 0;
						canLoadMore = true;
						handler.sendMessage(msg);
					} else {
						msg.what = 1;
						msg.obj = result;
						handler.sendMessage(msg);
					}
					onRequestFinished();
				}
			});
	}

	/**
	 * 解析并检查返回的关注列表。
	 */
	private void parseFollowList(String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			canLoadMore = true;

			// The "fansList" value is read as a string and parsed again as an array. A missing key
			// or bad JSON throws JSONException, which is caught below and leaves the list
			// unchanged.
			JSONArray followArray = new JSONArray(jsonObj.getString("fansList")); // 关注列表数组
			loadedCount = followArray.length(); // 读取数目

			// Only a full page (20, the same as pageSize) enables pull-to-load, because a shorter
			// page means the server has no more items.
			if (loadedCount == 20) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}

			if (loadMode != 2) { // 若不是上拉加载更多，就清空先前的列表item
				followList.clear();
			}

			// Items whose uid is already in followList are skipped. For example, if page 2 repeats
			// a uid from page 1 because the server list shifted, it is shown once.
			for (int i = 0; i < followArray.length(); i++) {
				JSONObject item = followArray.getJSONObject(i);
				boolean isLoaded = false;
				int tempUid = item.getInt("uid");
				for (int j = 0; j < followList.size(); j++) {
					if (followList.get(j).getUid() == tempUid) {
						isLoaded = true;
						break;
					}
				}
				if (!isLoaded) {
					FollowInfo focusInfo = new FollowInfo();
					focusInfo.setUid(tempUid);
					focusInfo.setImageUrl(item.getString("imageUrl"));
					focusInfo.setIsAuthentication(item.getInt("isAuthentication"));
					focusInfo.setIsFollowed(item.getInt("isFollowed"));
					focusInfo.setLevel(item.getInt("level"));
					focusInfo.setRichLevel(item.getInt("richLevel"));
					focusInfo.setVip(item.getInt("vip"));
					focusInfo.setNickName(item.getString("nickName"));
					followList.add(focusInfo);
				}
			}

			adapter.notifyDataSetChanged();

			// The empty view shows its text only when no rows remain after parsing; the text
			// depends on type as the title does.
			if (followList.size() == 0) {
				if (type == 0) {
					emptyView.setEmptyText(R.string.imi_fans_empty_tip);
				} else {
					emptyView.setEmptyText(R.string.imi_focus_empty_tip);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}

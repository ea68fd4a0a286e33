/*
 * Shows a live room's fan ranking in three tabs: day, week and month. onCreate reads the room id
 * from the launching intent and binds the pager and tab views, then sends one request. Its JSON
 * reply is parsed into three entity lists, which are appended to rankPages in day, week, month
 * order. Only after that is pagerAdapter attached and the tabs linked to the pager. Each page is
 * either a centered empty-page hint or a ListView backed by FansRankAdapter, and tapping a row
 * opens that user's profile card; start builds the intent carrying the "roomId" extra that
 * onCreate reads.
 */
package com.welvidor.natives.ivp.mobile;

import app.base.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.mobile.bean.FansRankEntity;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dalnelin.BitmapHelper;
import dalnelin.DalneLinImpl;
import app.http.RtHttp;
import api.client.MiscApi;
import app.request.RequestParams;
import app.observer.ErrorHandlingObserver;
import app.util.Logger2;
import app.util.BonusCodes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间粉丝组件
 */
public class IvpLiveRoomFansActivity extends BaseActivity {

    public String TAG = IvpLiveRoomFansActivity.class.getSimpleName();

    public String roomId;
    public Activity activity;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Page position is the shared index into rankPages, tabTitleIds and the tabs, so pages must be
     * appended in day, week, month order to line up with the titles; showRankLists appends and
     * never replaces.
     */
    public ArrayList<List<FansRankEntity>> rankPages = new ArrayList<>();
    /**
     * parseRankList clears and refills these lists and returns the same instance, so rankPages and
     * each FansRankAdapter hold these exact list objects.
     */
    public List<FansRankEntity> dayRanks = new ArrayList<>();
    public List<FansRankEntity> weekRanks = new ArrayList<>();
    public List<FansRankEntity> monthRanks = new ArrayList<>();
    public int[] tabTitleIds = new int[]{R.string.imi_room_fans_day,
            R.string.imi_room_fans_week, R.string.imi_room_fans_month};

    @Override
    public int getLayoutId() {
        return R.layout.ivp_live_room_fans_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取房间id
        roomId = getIntent().getStringExtra("roomId");
        // 设置标题
        setTitle(R.string.imi_room_fans_title);
        // Kept as the context handed to the image loader in loadAvatar.
        activity = this;
        // 初始化view
        initViews();
        // 请求排行榜数据
        requestRankData();
    }

    private void requestRankData() {
        // doOnSubscribe shows the loading state and doFinally hides it on completion, error or
        // disposal; bindUntilEvent(DESTROY) disposes the request when the activity is destroyed,
        // so onNext does not touch its views afterwards.
        RtHttp.getInstance().subscribe(MiscApi.fetchObjectInfo(RequestParams.buildRoomIdParams(roomId), 1087)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onNext(JSONObject jsonObject) {
                // 显示排行榜数据
                showRankLists(jsonObject);
            }
        });
    }

    /**
     * 加载排行榜数据
     */
    private void showRankLists(JSONObject response) {
        // All three arrays are read before anything is added, so a missing key throws before any
        // page exists; the pager then keeps no adapter and shows nothing.
        try {
            JSONArray dayRankArray = response.getJSONArray("dayRankList");
            JSONArray wrrKRankArray = response.getJSONArray("weekRankList");
            JSONArray monthRankArray = response.getJSONArray("monthRankList");
            rankPages.add(parseRankList(dayRankArray, dayRanks));
            rankPages.add(parseRankList(wrrKRankArray, weekRanks));
            rankPages.add(parseRankList(monthRankArray, monthRanks));
            // The adapter is attached only after all three lists are in place, so getCount reports
            // 3 pages from the first layout.
            viewPager.setAdapter(pagerAdapter);
            // Creates one tab per adapter page, titled through getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从返回的rankList数据中解析出userInfo并添加到对应的集合
     */
    private List<FansRankEntity> parseRankList(JSONArray userArray, List<FansRankEntity> userList) {
        // Clearing first makes the list hold only this array's entries.
        userList.clear();
        for (int i = 0; i < userArray.length(); i++) {
            FansRankEntity fansRankEntity = new FansRankEntity();
            // Each entry is parsed inside its own try, so a malformed entry is skipped and the
            // rest are kept. For example, 5 entries where entry 2 lacks "score" yield 4 rows, and
            // later users move up one rank position.
            try {
                JSONObject userObject = userArray.getJSONObject(i);
                fansRankEntity.setUserId(userObject.getInt("userId"));
                fansRankEntity.setImgUrl(userObject.getString("avatar"));
                fansRankEntity.setNickname(userObject.getString("nickName"));
                fansRankEntity.setVip(userObject.getInt("vip"));
                fansRankEntity.setRichLevel(userObject.getInt("level"));
                fansRankEntity.setScore(userObject.getLong("score"));
                // Added only after every field was read, so a partly filled entity is never
                // stored.
                userList.add(fansRankEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userList;
    }

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // rankPages is created non-null, so this returns its size, which is 0 until data
            // arrives.
            if (rankPages != null) {
                return rankPages.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 没有数据时显示空页面提示，否则用listview显示排行榜
            if (rankPages.get(position).size() == 0) {
                // Placeholder page for a period with no ranked users.
                TextView text = new TextView(container.getContext());
                text.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                text.setText(R.string.imi_empty_page_hint);
                text.setTextColor(getResources().getColor(R.color.imi_text_color));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                text.setGravity(Gravity.CENTER);
                container.addView(text);
                return text;
            } else {
                ListView listView = new ListView(container.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                listView.setLayoutParams(params);
                // The adapter reads the page's list directly rather than a copy.
                listView.setAdapter(new FansRankAdapter(rankPages.get(position)));
                listView.setDivider(new ColorDrawable(getResources().getColor(R.color.imi_list_item_divider_color)));
                listView.setDividerHeight(1);
                listView.setVerticalScrollBarEnabled(false);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The inner position shadows the page position. The list is chosen through
                        // the currently selected tab, which assumes the tapped ListView is the one
                        // on the selected page.
                        FansRankEntity entity = rankPages.get(tabLayout
                                .getSelectedTabPosition()).get(position);
                        // 点击打开用户资料卡
                        DalneLinImpl.getInstance().openUserProfile(IvpLiveRoomFansActivity.this, entity.getUserId(),entity.getNickname());
                    }
                });
                // Added with the same full-size params set above.
                container.addView(listView, params);
                return listView;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the three-element title array, so this requires rankPages to hold no more
            // than three pages.
            return getString(tabTitleIds[position]);
        }
    };

    /**
     * Adapts one ranking list to rows; the row id is simply the position.
     */
    public class FansRankAdapter extends BaseAdapter {

        /**
         * Shared with rankPages rather than copied.
         */
        public List<FansRankEntity> entities;

        public FansRankAdapter(List<FansRankEntity> fansRankEntities) {
            entities = fansRankEntities;
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 定义ViewHolder
            RankViewHolder holder = null;
            // Views are inflated and looked up only when there is no row to recycle; recycled rows
            // already carry their holder in the tag read below.
            if (convertView == null) {
                // 加载Item的布局
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ivp_live_room_rank_fans_item, null);
                // 实例化ViewHolder对象
                holder = new RankViewHolder();
                holder.indexView = (ImageView) convertView
                        .findViewById(R.id.iv_index);
                holder.nickNameView = (TextView) convertView
                        .findViewById(R.id.tv_nick_name);
                holder.avatarView = (ImageView) convertView
                        .findViewById(R.id.iv_avatar);
                holder.richLevelView = (ImageView) convertView
                        .findViewById(R.id.iv_richlevel);
                holder.vipView = (ImageView) convertView
                        .findViewById(R.id.iv_vip);
                holder.scoreView = (TextView) convertView
                        .findViewById(R.id.tv_score);
                // 设置Tag
                convertView.setTag(holder);
            }
            // 从集合中取出对应位置的用户并显示
            FansRankEntity entity = entities.get(position);
            Logger2.info(TAG, "user: "
                    + entity.getNickname());
            // 从Tag中提取holder
            holder = (RankViewHolder) convertView.getTag();
            // 设置布局内容
            holder.indexView.setBackgroundResource(BonusCodes.getRankBackgroundRes(position));
            // 加载头像
            loadAvatar(holder.avatarView, entity.getImgUrl());
            // The avatar loaded above is requested on every bind, so recycled rows get refreshed
            // to the current user.
            holder.nickNameView.setText(entity.getNickname());
            holder.richLevelView.setImageResource(BonusCodes.getRichLevelRes(entity.getRichLevel()));
            holder.vipView.setImageResource(BonusCodes.getVipRes(entity.getVip()));
            // Concatenating with "" turns the long into its decimal text, e.g. 12500 becomes
            // "12500".
            holder.scoreView.setText(entity.getScore() + "");
            return convertView;
        }

    }

    /**
     * Caches one row's child views so getView does not repeat findViewById for recycled rows.
     */
    public class RankViewHolder {
        public ImageView indexView;
        public TextView nickNameView;
        public ImageView avatarView;
        public ImageView richLevelView;
        public ImageView vipView;
        public TextView scoreView;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_layout);
        tabLayout = (TabLayout) findViewById(R.id.tab_page_indicator);
        // The first color is for unselected tab text and the second for the selected tab, which
        // matches the indicator.
        tabLayout.setTabTextColors(getResources().getColor(R.color.imi_text_color),
                getResources().getColor(R.color.imi_red));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.imi_red));
    }

    /**
     * 显示/刷新头像
     */
    public void loadAvatar(ImageView img, String avatar_url) {
        // Uses the activity stored in onCreate as the loading context.
        BitmapHelper.loadImage(activity, img, avatar_url);
    }

    /**
     * Entry point for opening the ranking; the extra key here must match the one read in onCreate,
     * otherwise roomId arrives as null.
     */
    public static void start(Context context, String roomId) {
        Intent i = new Intent(context, IvpLiveRoomFansActivity.class);
        i.putExtra("roomId", roomId);
        context.startActivity(i);
    }
}

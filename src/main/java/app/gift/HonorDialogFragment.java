/*
 * A bottom-anchored dialog that shows a header row of honor badges above one ranking list, built
 * from a HonorResponseInfo. The caller makes it with newInstance and passes the data with
 * setHonorInfo. The host must be an IvpBaseLiveRoomActivity: onAttach casts to it, and it also
 * receives clicks on the show text. Once the activity is created, initViews sets up the list and
 * adapter, bindHonorInfo inflates the badge header and merges the hour, day, week and month ranks
 * into one list tagged by board type and index, and setListeners wires scrolling and item taps. A
 * badge tap opens a HonorBadgeDialog fragment in mobile mode, or a reused BadgeDetailDialog
 * otherwise.
 */
package app.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvidor.natives.ivp.chatroom.entity.BadgeResponse;
import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorResponseInfo;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.base.CommonData;
import app.mobile.adapter.MobHonorAdapter;
import app.live.ui.BadgeDetailDialog;
import app.util.Logger2;
import app.util.ScreenUtils;
import app.util.ScreenUtils;
import app.util.SystemUtils;
import popmenu.HonorBadgeDialog;

/**
 * honor dialog
 */
public class HonorDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the mobile flag. In mobile mode, badge taps replace this dialog with a
     * HonorBadgeDialog fragment.
     */
    public final static String KEY_IS_MOB = "isMob";
    public boolean isMobile;
    /**
     * Read from the "isShow" argument; false hides the show area in initViews.
     */
    public boolean showRank;

    public IvpBaseLiveRoomActivity activity;
    /**
     * Created on first use and reset to null when dismissed, so a later tap builds a fresh one.
     */
    public BadgeDetailDialog detailDialog;

    public String tag = "MobHonorFragment";
    public View rootView;
    public View headerView;

    public ListView rankListView;
    public MobHonorAdapter rankAdapter;
    /**
     * All four boards merged in the order hour, day, week, month. Each entry carries its board
     * type (0 to 3) and its index within that board.
     */
    public ArrayList<FansRankResponseInfo> rankList = new ArrayList<FansRankResponseInfo>();

    public ImageView activeIcon;
    public ImageView guardIcon;
    public ImageView angelIcon;
    public ImageView loverIcon;
    public ImageView carIcon;
    /**
     * Filled by bindHonorInfo with types 0 to 4. A badge absent from the response stays null.
     */
    public HonorBadgeResponseInfo activeBadge;
    public HonorBadgeResponseInfo guardBadge;
    public HonorBadgeResponseInfo angelBadge;
    public HonorBadgeResponseInfo loverBadge;
    public HonorBadgeResponseInfo carBadge;
    public HonorBadgeDialog infoDialog;

    /**
     * Summary span for the board whose first entry last scrolled to the top; its text is also
     * passed to the activity as the pending talk target.
     */
    public SpannableStringBuilder showText;
    public TextView showDescView;
    public TextView showTextView;

    public HonorResponseInfo honorInfo;
    /**
     * Per-board arrays passed to SystemUtils.buildHonorSpan, chosen by the board type of the top
     * visible rank entry.
     */
    public int[] hourDataList;
    public int[] dayDataList;
    public int[] weekDataList;
    public int[] monthDataList;

    /**
     * Optional; called after the dialog is dismissed.
     */
    public DismissCallback dismissListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title, with the NoBackgroundDimDialog style.
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window gets a transparent background, bottom gravity and a custom animation before
        // the content is inflated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        rootView = inflater.inflate(R.layout.ivp_mob_honor, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // Width is the full screen width and height is 260dp in pixels, both measured with the
        // activity stored in onAttach.
        super.onResume();
        // 设置显示的宽、高。
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(activity),
                ScreenUtils.dp2px(activity, 260));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews creates the list, adapter and show text view, which
        // bindHonorInfo fills and setListeners wires.
        initViews();
        bindHonorInfo();
        setListeners();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IvpBaseLiveRoomActivity; any other context makes this cast throw
        // ClassCastException.
        IvpBaseLiveRoomActivity activity = (IvpBaseLiveRoomActivity) context;
        this.activity = activity;
        // Arguments come from newInstance; missing booleans read as false.
        Bundle bundle = getArguments();
        this.showRank = bundle.getBoolean("isShow");
        this.isMobile = bundle.getBoolean(KEY_IS_MOB, false);
    }

    /**
     * 弹窗关闭回调
     */
    public interface DismissCallback {
        void onDismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is optional.
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    private void setListeners() {
        // Show text clicks go straight to the activity, which this line requires to be a
        // View.OnClickListener.
        showTextView.setOnClickListener(activity);
        rankListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the entry that is first on its board (rank index 0) changes the summary, so
                // the text follows whichever board has scrolled to the top.
                if (firstVisibleItem < rankList.size()) {
                    final FansRankResponseInfo info = rankList.get(firstVisibleItem);
                    if (info.getRankIndex() == 0) {  // 每一个榜单的第一名
                        int[] dataList = null;
                        // Board types match the addRankData calls: 0 hour, 1 day, 2 week, 3 month.
                        // Any other type leaves dataList null, and nothing changes.
                        if (info.getType() == 0) {
                            dataList = hourDataList;
                        } else if (info.getType() == 1) {  //day
                            dataList = dayDataList;
                        } else if (info.getType() == 2) {  //week
                            dataList = weekDataList;
                        } else if (info.getType() == 3) {  //month
                            dataList = monthDataList;
                        }
                        if (null != dataList) {
                            // The span may be null; the view gets it either way, but the talk
                            // target is updated only for a non-null span.
                            showText = SystemUtils.buildHonorSpan(activity, info.getType(), dataList);
                            showDescView.setText(showText);
                            if (null != showText) {
                                activity.setPendingTalkTarget(showText.toString());
                            }
                        }
                    }
                }
            }
        });

        rankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int headViewsCount = rankListView.getHeaderViewsCount(); // 因为添加了一个头部，所以点击第一条数据的实际位置为1
                Logger2.info(tag, "AAA headViewsCount: " + headViewsCount);
                // Example with one header: a tap at i = 3 opens rankList index 2, and i = 0 (the
                // header) is dropped here.
                if (i >= 1) {  // 所选的item是监听器给我们的一个位置，也是从0开始
                    int position = i - headViewsCount; //(i-1)
                    if (position < 0) {// 点击的是头部，不执行该操作
                        return;
                    }
                    FansRankResponseInfo info = rankList.get(position);
                    // The stored user id is a string; Integer.parseInt throws
                    // NumberFormatException if it isn't numeric.
                    activity.showUserInfo(Integer.parseInt(info.getUserId()));
                }
            }
        });
    }

    private void initViews() {
        rankListView = (ListView) rootView.findViewById(R.id.lv_honor_rank);
        View showLayout = rootView.findViewById(R.id.fl_honor_show);
        showDescView = (TextView) rootView.findViewById(R.id.tv_honor_show_desc);
        showTextView = (TextView) rootView.findViewById(R.id.tv_honor_show);
        // The adapter starts empty; bindHonorInfo supplies the merged list through setFansList.
        rankAdapter = new MobHonorAdapter(activity);
        rankListView.setAdapter(rankAdapter);
        // When the rank flag is off, the whole show area is hidden.
        if (!showRank) {
            showLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every badge icon follows one pattern. In mobile mode, this dialog is removed and a new
        // HonorBadgeDialog is shown under a tag for that badge. Otherwise the shared
        // BadgeDetailDialog is created if needed, filled and sized, but only when it isn't already
        // showing.
        if (id == R.id.iv_honor_active) {// 活跃徽章
            if (isMobile) {
                // This dialog is removed from the activity before the badge dialog is shown.
                removeFromActivity();
                showInfoDialog(activeBadge);
                infoDialog.show(getFragmentManager(), "mobHonorDialog");
            } else {
                ensureDetailDialog();
                // While the detail dialog is open, further taps neither change its badge nor show
                // it again.
                if (!detailDialog.isShowing()) {
                    detailDialog.setBadgeInfo(activeBadge);
                    detailDialog.show();
                    // Sized after showing; see adjustDialogSize.
                    adjustDialogSize(detailDialog);
                }
            }
        } else if (id == R.id.iv_honor_guard) {// 主播守护
            if (isMobile) {
                removeFromActivity();
                showInfoDialog(guardBadge);
                infoDialog.show(getFragmentManager(), "mGuardInfo");
            } else {
                ensureDetailDialog();
                if (!detailDialog.isShowing()) {
                    detailDialog.setBadgeInfo(guardBadge);
                    detailDialog.show();
                    adjustDialogSize(detailDialog);
                }
            }
        } else if (id == R.id.iv_honor_angel) {// 主播天使
            if (isMobile) {
                removeFromActivity();
                showInfoDialog(angelBadge);
                infoDialog.show(getFragmentManager(), "mAngelInfo");
            } else {
                ensureDetailDialog();
                if (!detailDialog.isShowing()) {
                    detailDialog.setBadgeInfo(angelBadge);
                    detailDialog.show();
                    adjustDialogSize(detailDialog);
                }
            }
        } else if (id == R.id.iv_honor_lover) {// 亲密度
            if (isMobile) {
                removeFromActivity();
                showInfoDialog(loverBadge);
                infoDialog.show(getFragmentManager(), "mLoverInfo");
            } else {
                ensureDetailDialog();
                if (!detailDialog.isShowing()) {
                    detailDialog.setBadgeInfo(loverBadge);
                    detailDialog.show();
                    adjustDialogSize(detailDialog);
                }
            }
        } else if (id == R.id.iv_honor_car) {// 座驾
            if (isMobile) {
                removeFromActivity();
                showInfoDialog(carBadge);
                infoDialog.show(getFragmentManager(), "mCarInfo");
            } else {
                ensureDetailDialog();
                if (!detailDialog.isShowing()) {
                    detailDialog.setBadgeInfo(carBadge);
                    detailDialog.show();
                    adjustDialogSize(detailDialog);
                }
            }
        }
    }

    private void removeFromActivity() {
        // Before onAttach there is no activity, so nothing is removed.
        if (null != activity) {
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    private void ensureDetailDialog() {
        // Reused while it exists; the dismiss listener clears the field so the next call builds a
        // new dialog.
        if (null == detailDialog) {
            detailDialog = new BadgeDetailDialog(activity, R.style.imi_GiftStarDialog);
            detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    detailDialog = null;
                }
            });
        }
    }


    private void bindHonorInfo() {
        // Without data, no header is added, so the badge icons and their click handlers are never
        // created.
        if (null == honorInfo) {
            return;
        }
        // The header must be inflated first, because the icon fields used below are assigned
        // there.
        addHeaderViews();
        // 活跃徽章
        if (honorInfo.getHonorBadgeInfoList() == null || honorInfo.getHonorBadgeInfoList().size() == 0) {
            activeIcon.setVisibility(View.GONE);
        } else {
            // Only the first entry of the honor badge list is used, tagged as type 0.
            activeBadge = honorInfo.getHonorBadgeInfoList().get(0);
            activeBadge.setType(0);

            // The icon size is 60 scaled by CommonData.scaleFactor; a factor of 1.5 gives 90px.
            // The image loads only while getActivity returns non-null, and this local hides the
            // activity field.
            final int px = (int) (60 * CommonData.scaleFactor);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                com.bumptech.glide.Glide.with(activity)
                        .load(activeBadge.getBadgeImgGray())
                        .override(px, px)
                        .fitCenter()
                        .into(activeIcon);
            }
            activeIcon.setVisibility(View.VISIBLE);
        }
        // 守护、天使、亲密度、座驾徽章
        if (null != honorInfo.getBadgeResponse()) {
            // Guard, angel, lover and car badges get types 1 to 4 and names from string resources.
            BadgeResponse badgeResponse = honorInfo.getBadgeResponse();
            if (null != badgeResponse.getGuardInfo()) { // 主播守护
                guardBadge = badgeResponse.getGuardInfo();
                guardBadge.setType(1);
                guardBadge.setBadgeName(getString(R.string.imi_host_achievebadge_guard));
            }
            if (null != badgeResponse.getAngelInfo()) { // 主播天使
                angelBadge = badgeResponse.getAngelInfo();
                angelBadge.setType(2);
                angelBadge.setBadgeName(getString(R.string.imi_host_achievebadge_angel));
            }
            if (null != badgeResponse.getLoverInfo()) { // 亲密度
                loverBadge = badgeResponse.getLoverInfo();
                loverBadge.setType(3);
                loverBadge.setBadgeName(getString(R.string.imi_host_achievebadge_lover));
            }
            if (null != badgeResponse.getCarInfo()) { // 座驾
                carBadge = badgeResponse.getCarInfo();
                carBadge.setType(4);
                carBadge.setBadgeName(getString(R.string.imi_host_achievebadge_car));
            }
            // Only the badges present in this response are drawn with makeHalfGrayscale.
            if (null != badgeResponse.getGuardInfo()) {
                // Each icon is drawn from its local drawable through makeHalfGrayscale, using the
                // badge's process value.
                guardIcon.setImageBitmap(SystemUtils.makeHalfGrayscale(activity, R.drawable.ivp_chatroom_honor_guard, guardBadge.getProcess()));
            }
            if (null != badgeResponse.getAngelInfo()) {
                angelIcon.setImageBitmap(SystemUtils.makeHalfGrayscale(activity, R.drawable.ivp_chatroom_honor_angel, angelBadge.getProcess()));
            }
            if (null != badgeResponse.getLoverInfo()) {
                loverIcon.setImageBitmap(SystemUtils.makeHalfGrayscale(activity, R.drawable.ivp_chatroom_honor_lover, loverBadge.getProcess()));
            }
            if (null != badgeResponse.getCarInfo()) {
                carIcon.setImageBitmap(SystemUtils.makeHalfGrayscale(activity, R.drawable.ivp_chatroom_honor_car, carBadge.getProcess()));
            }
        }
        // 榜单
        if (!rankList.isEmpty()) {
            // Clearing first stops a repeated bind from adding the same entries twice.
            rankList.clear();
        }
        // Call order sets list order and board type. Each list must be non-null, since addRankData
        // calls size() on it.
        addRankData(honorInfo.getHourRankList(), 0); // 时榜上添加数据，并处理type类型
        addRankData(honorInfo.getDayRankList(), 1); // 日榜上添加数据，并处理type类型
        addRankData(honorInfo.getWeekRankList(), 2); // 周榜上添加数据，并处理type类型
        addRankData(honorInfo.getMonthRankList(), 3); // 月榜上添加数据，并处理type类型
        // Stored for the scroll listener, which picks one by board type.
        hourDataList = honorInfo.getHourDataList();
        dayDataList = honorInfo.getDayDataList();
        weekDataList = honorInfo.getWeekDataList();
        monthDataList = honorInfo.getMonthDataList();
        // The adapter gets the same list object this fragment fills.
        rankAdapter.setFansList(rankList);

        // 榜单不足三行调整背景
        if (rankList.size() < 3) {
            rankListView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.imi_eighty_black));
        }
    }

    public void addHeaderViews() {
        if (rankListView.getHeaderViewsCount() > 0 || null != headerView) {
            // The header is inflated again on every bind, and the icon fields then point at the
            // new header's views.
            rankListView.removeHeaderView(headerView); // 增加头部视图前首先移除已存在的视图，防止view重叠
        }
        headerView = activity.getLayoutInflater().inflate(R.layout.ivp_mob_honor_list_headview, null); // inflate出本地的listview头部
        activeIcon = (ImageView) headerView.findViewById(R.id.iv_honor_active);
        guardIcon = (ImageView) headerView.findViewById(R.id.iv_honor_guard);
        angelIcon = (ImageView) headerView.findViewById(R.id.iv_honor_angel);
        loverIcon = (ImageView) headerView.findViewById(R.id.iv_honor_lover);
        carIcon = (ImageView) headerView.findViewById(R.id.iv_honor_car);
        // Badge icon taps go to this fragment's onClick, which tells them apart by view id.
        activeIcon.setOnClickListener(this);
        guardIcon.setOnClickListener(this);
        angelIcon.setOnClickListener(this);
        loverIcon.setOnClickListener(this);
        carIcon.setOnClickListener(this);
        rankListView.addHeaderView(headerView);
    }

    /**
     * 秀场展示页fragment
     */
    public static HonorDialogFragment newInstance(boolean isMob, boolean isShow) {
        HonorDialogFragment f = new HonorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_MOB, isMob);
        // "isShow" is read back in onAttach as showRank.
        bundle.putBoolean("isShow", isShow);
        f.setArguments(bundle);
        return f;
    }

    public void addRankData(final List<FansRankResponseInfo> list, final int type) {
        // Example: a day list of 3 entries gets indices 0, 1 and 2, each with type 1, and is
        // appended after all hour entries.
        for (int i = 0; i < list.size(); i++) { // list为每个榜单的数据数组，遍历
            FansRankResponseInfo info = list.get(i);
            info.setRankIndex(i);
            info.setType(type);
            rankList.add(info); // 逐条添加数据
        }
    }

    public void setHonorInfo(HonorResponseInfo honorInfo) {
        // Must be set before onActivityCreated to be shown; setting it later doesn't rebind the
        // views by itself.
        this.honorInfo = honorInfo;
    }

    private void showInfoDialog(HonorBadgeResponseInfo badge) {
        // Builds a new dialog fragment on each tap; the caller shows it.
        infoDialog = HonorBadgeDialog.newInstance(badge);
    }

    public void adjustDialogSize(Dialog dialog) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Fixed 340 by 420 scaled by CommonData.scaleFactor; a factor of 2.0 gives 680 by 840px.
        layoutParams.width = (int) (340 * CommonData.scaleFactor);
        layoutParams.height = (int) (420 * CommonData.scaleFactor);
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void setDismissListener(DismissCallback dismissListener) {
        // Replaces any earlier callback; null turns the callback off.
        this.dismissListener = dismissListener;
    }
}

/*
 * Lists room audience members in a RecyclerView and opens a user-info dialog when one is tapped.
 * The recycler is found in onViewCreated but the adapter is attached only in onActivityCreated, so
 * the other entry points check for a null adapter. loadAudienceList fetches the members, skips
 * entries whose userId is -1, may append the current user built from the room-entry message, and
 * adds at most ten rows. A tap fetches that member's details and converts them into a
 * RoomAudienceInfo for UserInfoDialog. Both requests are bound to DESTROY_VIEW, so their callbacks
 * stop once the view is destroyed.
 */
package app.audience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.bean.AudienceBean;
import com.welvidor.natives.ivp.common.bean.AudienceInfoBean;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import api.client.ApiClient;
import api.client.MiscApi;
import com.trello.rxlifecycle3.components.support.RxFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.adapter.OnItemClickListener;
import app.request.RequestParams;
import app.request.RequestParams2;
import app.request.UrlHelper;
import app.util.BonusCodes;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.Logger3;
import app.util.UnicodeUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WulinAudienceFragment extends RxFragment
        implements OnItemClickListener {

    public RecyclerView recyclerView;
    public AudienceAdapter audienceAdapter;
    public List<AudienceBean> audienceList = new ArrayList<>();
    /**
     * Replaced by each successful info request; onItemClick ignores taps while this dialog is
     * showing.
     */
    public UserInfoDialog dialog;

    public static WulinAudienceFragment newInstance() {
        return new WulinAudienceFragment();
    }

    /**
     * Every row with a matching userId is updated, not just the first, and each changed row is
     * rebound so AudienceAdapter picks up the new seal image. The level is stored as text because
     * the row parses the seal from a string.
     */
    public void updateSeal(int uid, int sealLevel) {
        if (audienceAdapter == null) {
            return;
        }
        for (int i = 0; i < audienceAdapter.getData().size(); i++) {
            AudienceBean data = audienceAdapter.getData().get(i);
            if (data.getUserId() == uid) {
                data.setSeal(String.valueOf(sealLevel));
                audienceAdapter.notifyItemChanged(i);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wulin_audience, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_wulin_audience);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        audienceAdapter = new AudienceAdapter(audienceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(audienceAdapter);
        audienceAdapter.setOnItemClickListener(this);
    }

    public void loadAudienceList(final EnterRoomData.UserMsgBean msg) {
        HashMap<String, String> params = RequestParams2.buildTimeParams(0);
        RtHttp.getInstance()
                .subscribe(ApiClient.requestJson(params, "9009-14-dc91ebdf465a8b3f92f836dbe153bce7", 1)
                        .compose(this.<JSONObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        try {
                            // A non-zero code leaves the list unchanged. A missing code throws
                            // JSONException, which is caught below.
                            if (json.getInt("code") == 0) {
                                List<AudienceBean> temp = new ArrayList<>();
                                JSONArray dataArray = json.optJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject = dataArray.getJSONObject(i);
                                    // userId is compared as a string before the entry is parsed
                                    // into a bean.
                                    if (!"-1".equals(jsonObject.optString("userId"))) {
                                        temp.add(JsonUtils.fromJson(jsonObject.toString(), AudienceBean.class));
                                    }
                                }
                                // Builds the current user's bean from the room-entry message,
                                // ready for the comparison below.
                                AudienceBean bean = parseUserMsg(msg);
                                Logger3.debug(("self: " + bean.toString()));
                                // Only the first entry is compared against the current user
                                for (AudienceBean item : temp) {
                                    if (bean.getUserId() == item.getUserId()) {
                                        break;
                                    }
                                    if (bean.getSort() < item.getSort()) {
                                        break;
                                    }
                                    // Reached only when the first entry is another user whose sort
                                    // does not exceed the user's own. Example: own sort 50 against
                                    // a first sort of 30 appends the user, while 80 does not. An
                                    // empty list appends nothing. The break right after the add is
                                    // required, because the next iteration over the changed list
                                    // would throw ConcurrentModificationException.
                                    temp.add(bean);
                                    break;
                                }
                                if (audienceAdapter != null)
                                    audienceAdapter.addAll(temp.size() > 10 ? temp.subList(0, 10) : temp);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AudienceBean audienceBean = audienceAdapter.getData().get(position);
        showAudienceInfo(audienceBean);
    }

    /**
     * Decodes the msg field from URL encoding and splits it on "|". Indexes 0, 1, 2, 3 and 6 give
     * level, rich level, sort text, auth and VIP, so a non-empty message needs at least seven
     * fields. Example: "12|4|7|1|0|0|3" gives level 12, rich 4, sort "7", auth 1 and VIP 3. An
     * empty message leaves these at the bean's defaults.
     */
    private AudienceBean parseUserMsg(EnterRoomData.UserMsgBean data) {
        AudienceBean audienceBean = new AudienceBean();
        audienceBean.setUserId(data.getFi());
        audienceBean.setNickName(UnicodeUtils.unescapeUnicode(data.getFn()));
        // An empty seal is read as no seal by both AudienceAdapter and showAudienceInfo.
        audienceBean.setSeal("");
        audienceBean.setAvatar(UrlHelper.resolveUrl(data.getAvatar()));

        String decode = URLDecoder.decode(data.getMsg());
        int bIsLiving = data.getWatch();
        if (!TextUtils.isEmpty(decode)) {
            String[] split = decode.split("\\|");
            int lvl = Integer.parseInt(split[0]);
            int rich = Integer.parseInt(split[1]);
            String sort = split[2];
            int auth = Integer.parseInt(split[3]);

            int vip = Integer.parseInt(split[6]);

            audienceBean.setVip(vip);
            audienceBean.setRichLevel(rich);
            audienceBean.setLevel(lvl);
            audienceBean.setAuth(auth);
            // BonusCodes combines the sort text, user id, levels, getWatch value and auth into the
            // number that loadAudienceList compares with the first member's sort.
            int computeSort = BonusCodes.calculateSort(sort, audienceBean.getUserId(), lvl, rich, vip, bIsLiving, auth);
            audienceBean.setSort(computeSort);
        }
        return audienceBean;
    }

    private void showAudienceInfo(AudienceBean audience) {
        HashMap<String, Object> param = RequestParams.buildUserIdParamsTwo(audience.getUserId());
        RtHttp.getInstance()
                .subscribe(MiscApi.fetchObjectInfo(param, 2185)
                        .compose(this.<JSONObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObj) {
                        AudienceInfoBean audienceInfoBean = JsonUtils.fromJson(jsonObj.toString(), AudienceInfoBean.class);
                        dialog = new UserInfoDialog(getActivity(), R.style.imi_GiftStarDialog);
                        RoomAudienceInfo temp = new RoomAudienceInfo();
                        temp.setAvatarUrl(audienceInfoBean.getAvatar());
                        temp.setId(audienceInfoBean.getUserId());
                        temp.setBadgeIds(audienceInfoBean.getBadgeIds());
                        temp.setCar(audienceInfoBean.getCar());
                        temp.setGoodNum(audienceInfoBean.getGoodnum());
                        temp.setLevel(audienceInfoBean.getLevel());
                        temp.setName(audienceInfoBean.getNickName());
                        temp.setVip(audienceInfoBean.getVipLevel());
                        temp.setGoodNum(audienceInfoBean.getGoodnum());
                        // Auth and seal come from the tapped row, not from the response. An empty
                        // seal becomes 0; otherwise the string is parsed as an integer.
                        temp.setIsHasAuthen(audience.getAuth() == 1);
                        temp.setSeal(!audience.getSeal().isEmpty() ? Integer.valueOf(audience.getSeal()) : 0);

                        dialog.showUserInfo(temp);
                        dialog.show();
                        DialogUtils.setDefaultDialogSize(dialog);
                    }
                });
    }
}

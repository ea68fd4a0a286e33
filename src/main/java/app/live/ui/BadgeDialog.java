/*
 * Shows one badge's image, name, description and how-to-get text in a dialog. showBadge is the
 * entry point: it stores the id, sets the layout and calls initViews. initViews loads the large
 * badge image, binds the three text views and the two close buttons, then requests the user's
 * badge list. The response callback scans that list and fills the texts from the entry whose id
 * matches. The stored id string is parsed to an int both for the image URL and for that match.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.BadgeListResponse;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import api.client.GameApi;

import app.request.RequestParams;
import app.request.UrlHelper;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.roomutil.UserStore;

import java.util.HashMap;
import java.util.List;

public class BadgeDialog extends Dialog implements View.OnClickListener {

    private TextView nameText,descText,methodText;
    private Context context;
    private String badgeId;

    public BadgeDialog(Context context, int theme) {
        super(context,theme);
        this.context = context;
    }

    @Override
    public void onClick( View v) {
        // Both the close icon and the OK button only dismiss; nothing is reported back to the
        // caller.
        if (v.getId() == R.id.iv_badge_close || v.getId() == R.id.ib_badge_ok) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 传递BadgeId 直接展示对应勋章信息
     * @param badgeId
     */
    public void showBadge(String badgeId){
        this.badgeId = badgeId;
        // The layout is set here rather than in onCreate, so the views that initViews looks up
        // exist only after showBadge has run.
        setContentView(R.layout.ivp_common_userinfo_badge);
        initViews();
    }

    private void initViews() {
        ImageView avatar = (ImageView) findViewById(R.id.iv_badge_avatar);
        // Integer.valueOf throws NumberFormatException if the id is not a decimal integer, so
        // showBadge needs a numeric id string.
        String url = UrlHelper.getBadgePngBigUrl(Integer.valueOf(badgeId));
        BitmapHelper.loadImageNoAnimation(context, avatar, url);

        nameText   = (TextView) findViewById(R.id.tv_badge_name);
        descText   = (TextView) findViewById(R.id.tv_badge_desc);
        methodText = (TextView) findViewById(R.id.tv_badge_get);

        findViewById(R.id.iv_badge_close).setOnClickListener(this);
        findViewById(R.id.ib_badge_ok).setOnClickListener(this);

        loadBadge(Integer.valueOf(badgeId));
    }


    private void loadBadge(final int badgeIdValue) {
        HashMap<String, Object> params2 = RequestParams.buildVersionUserParams(UserStore.getUid(), "0");
        RtHttp.getInstance().setObservable(GameApi.fetchBadgeList(params2, 2183))
                .subscribe(
                        new ErrorHandlingObserver<BadgeListResponse>() {
                            @Override
                            public void onNext(BadgeListResponse response) {

                                List<BadgeListResponse.BadgeInfosBean> list = response.getBadgeInfos();
                                // If no entry matches, the texts keep whatever the layout gives
                                // them; if several match, the last one wins.
                                for (BadgeListResponse.BadgeInfosBean badge : list) {
                                    if (badge.getId() ==  badgeIdValue) {
                                        nameText.setText  (badge.getName());
                                        descText.setText  (badge.getDesc());
                                        methodText.setText(badge.getGetMethod());
                                    }

                                }
                            }
                        });
    }


}

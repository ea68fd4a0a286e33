/*
 * Shows one car's detail text and a single action button, and either sends a purchase request or
 * just closes the host's panel. newInstance stores the bean in the arguments under "carBean".
 * initViews reads it back, picks the text and button label by isCanBuy, and wires the button to
 * buyCar. onAttach keeps the host as OnCarActionListener when it implements that interface, and
 * buyCar uses it to close the panel.
 */
package app.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvidor.natives.ivp.mobile.bean.MobCarBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.HashMap;

import org.json.JSONObject;

import app.base.BaseFragment;
import app.callback.OnCarActionListener;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams2;
import api.client.ApiClient;
import app.util.Logger2;
import app.util.ToastUtils;

/**
 * 详情页面Fragment
 */

public class CarDetailFragment extends BaseFragment {

    public static final String TAG = "MobHostFragment";
    public MobCarBean carBean = new MobCarBean();
    public Context context;
    public OnCarActionListener listener;

    /**
     * The bean is stored only when non-null, and initViews reads it back from the same "carBean"
     * key.
     */
    public static CarDetailFragment newInstance(MobCarBean mobCarBean) {
        CarDetailFragment carDetailFragment = new CarDetailFragment();
        Bundle args = new Bundle();
        if (mobCarBean != null) {
            args.putSerializable("carBean", mobCarBean);
        }
        carDetailFragment.setArguments(args);
        return carDetailFragment;
    }

    @Override
    public int getLayoutId() {

        return R.layout.ivp_fragment_mob_car;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so buyCar can show toasts through the application context.
        this.context = context;
        // The listener is set only when the host implements OnCarActionListener; otherwise it
        // stays null.
        if (context instanceof OnCarActionListener) {
            listener = (OnCarActionListener) context;
        }
    }

    @Override
    public void initViews(View parentView) {
        TextView detailTextView = (TextView) parentView.findViewById(R.id.ivp_mob_user_car_detail);
        Button button = (Button) parentView.findViewById(R.id.ivp_mob_user_car_buy);

        carBean = (MobCarBean) getArguments().getSerializable("carBean");

        detailTextView.setText(carBean.getCarDesc());


        // Either branch replaces the description set just above. A purchasable car shows its buy
        // detail rendered from HTML with a buy label; any other car shows its remark with an OK
        // label.
        if (carBean.isCanBuy()) {
            detailTextView.setText(Html.fromHtml(carBean.getBuyDeatilStr()));
            button.setText(R.string.imi_common_user_car_buy);
        } else {
            detailTextView.setText(carBean.getRemark());
            button.setText(R.string.imi_common_user_badge_ok);
        }

        button.setOnClickListener(v -> buyCar());
    }

    private void buyCar() {
        // A uid of zero or below counts as not logged in: the prompt is shown and no request is
        // sent.
        if (getUid() <= 0) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.imi_chatroom_not_login_prompt);
            return;
        }// 购买座驾
        if (carBean.isCanBuy()) {
            // The request carries the user id, the car id as a string and the user's session id,
            // and is sent to the "mall/buyCar" path.
            HashMap<String, String> paramsMap = RequestParams2.buildCarParams(String.valueOf(getUid()), "" + carBean.getCarId(), getUser().getSessionId());
            RtHttp.getInstance().setObservable(ApiClient.requestByPath(paramsMap,
                    "mall/buyCar", 4))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            Logger2.info(TAG, "Buy Car Post Result : data = " + data.toString());
                            // Only a result of 1 closes the panel; the server's "msg" is toasted
                            // on every response, whether or not the purchase succeeded.
                            if (data.optInt("result") == 1) {
                                listener.closePanel();
                            }
                            ToastUtils.showToastText(context.getApplicationContext(), data.optString("msg"));
                        }
                    });
        } else {
            // For a car that can't be bought, the button acts as OK and only closes the panel.
            listener.closePanel();
        }
    }
}

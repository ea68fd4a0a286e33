/*
 * Dialog showing one car's image, name, description and how to get it, with a button to buy it.
 * showCar stores the car id, sets the layout and calls initViews, which binds the views, loads the
 * large car image and requests the car list. The list reply fills the texts for the matching car
 * and sets canBuy. canBuy decides both the button label and what pressing the button does: a buy
 * request for a signed-in user when it is "1", otherwise just dismissing. canBuy stays empty until
 * that reply arrives.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.CarListResponse;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import app.http.RtHttp;

import java.util.HashMap;
import java.util.List;

import api.client.ApiClient;
import api.client.GameApi;

import app.request.UrlHelper;
import app.request.RequestParams;
import app.request.RequestParams2;

import app.observer.ErrorHandlingObserver;

import org.json.JSONObject;

import app.gift4.BaseChatroomActivity;

import app.util.ToastUtils;

import app.roomutil.UserStore;

public class UserCarDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "UserCarDialog";
    private Context  context;
    private TextView nameText;
    private TextView descText;
    private TextView methodText;
    private Button   buyButton;
    private int carId;
    /**
     * Holds the matching car's canBuy value as a string. Only "1" enables buying, so a press
     * before the list loads only dismisses.
     */
    private String canBuy = "";

    public UserCarDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Uses the default dialog theme.
     */
    public UserCarDialog(BaseChatroomActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_car_close) {
            dismiss();
            return;
        } else if (id == R.id.btn_car_buy) {
            // A uid of 0 or less counts as not signed in: only the not-login toast is shown and
            // the dialog stays open.
            if (UserStore.getUid() > 0) {
                if ("1".equalsIgnoreCase(canBuy)) {
                    // Sends the uid, the car id and the current session id as strings to the
                    // mall/buyCar path.
                    HashMap<String, String> params = RequestParams2.buildCarParams(String.valueOf(UserStore.getUid()), carId+"", UserStore.getCurrentUser().getSessionId());
                    RtHttp.getInstance().setObservable(ApiClient.requestByPath(params,"mall/buyCar",4))
                            .subscribe(
                            new ErrorHandlingObserver<JSONObject>() {
                                @Override
                                public void onNext(JSONObject object) {
                                    int result = object.optInt("result");
                                    // Only result 1 closes the dialog; the server's msg is shown
                                    // whatever the result.
                                    if (result == 1) {
                                        dismiss();
                                    }
                                    ToastUtils.showToastMessage(object.optString("msg"));
                                }
                    });
                } else {
                    // When the car cannot be bought the button carries the OK label, so pressing
                    // it just closes the dialog.
                    dismiss();
                }

            } else {
                ToastUtils.showToastResId(R.string.imi_chatroom_not_login_prompt);

            }
            return;
        } else {
            return;
        }
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.tv_car_name);
        descText = (TextView) findViewById(R.id.tv_car_desc);
        methodText = (TextView) findViewById(R.id.tv_car_get);
        ((ImageView) findViewById(R.id.iv_car_close)).setOnClickListener(this);
        FrameLayout buyLayout = (FrameLayout) findViewById(R.id.fl_car_buy);
        buyButton = (Button) findViewById(R.id.btn_car_buy);
        buyButton.setOnClickListener(this);
        ImageView avatar = (ImageView) findViewById(R.id.iv_car_avatar);
        // carId must already be set, which is why showCar assigns it before calling initViews.
        loadAvatar(avatar, UrlHelper.getCarBigPngUrl(carId));
        loadCars();
    }

    public void showCar(int carId) {
        this.carId = carId;
        setContentView(R.layout.ivp_common_userinfo_car);
        initViews();
    }

    private void loadCars() {
        RtHttp.getInstance().setObservable(GameApi.fetchCarList(RequestParams.buildVersionUserParams(UserStore.getUid(), "0"), 2184))
                .subscribe(
                new ErrorHandlingObserver<CarListResponse>() {
                    @Override
                    public void onNext(CarListResponse response) {
                        List<CarListResponse.CarInfosBean> list = response.getCarInfos();
                        for (CarListResponse.CarInfosBean car : list) {
                            // Only the car with the shown id updates the views; with no match, the
                            // texts and canBuy keep their earlier values.
                            if (car.getId() ==  carId) {
                                nameText.setText  (car.getName());
                                descText.setText  (car.getDesc());
                                CarListResponse.CarInfosBean.GetMethodBean carInfo = car.getGetMethod();
                                // getCanBuy is turned into its string form so the same "1" check
                                // works here and in onClick.
                                canBuy = String.valueOf(carInfo.getCanBuy());
                                String carValue = context.getString(R.string.imi_userinfo_car_value);
                                // The price is wrapped in a font tag. With gold 500 and days 30,
                                // the text becomes the car-value label, a coloured 500, then "/30"
                                // followed by the day label.
                                String goldValue = "<font color=\"#7fff0000\">" + carInfo.getGold() + "</font>";
                                String daysValue = "/" + carInfo.getDays() + context.getString(R.string.imi_userinfo_car_day);

                                // Buyable cars show the buy label and the HTML price; the others
                                // show the OK label and the server's remark.
                                if ("1".equalsIgnoreCase(canBuy)) {
                                    buyButton.setText(R.string.imi_common_user_car_buy);
                                    methodText.setText(Html.fromHtml(carValue+goldValue+daysValue));
                                } else {
                                    buyButton.setText(R.string.imi_common_user_badge_ok);
                                    methodText.setText(carInfo.getRemark());
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Public, so the image can be reloaded with another URL through BitmapHelper.
     */
    public void loadAvatar(ImageView avatar, String url) {
        BitmapHelper.loadImageNoAnimation(context, avatar, url);
    }
}

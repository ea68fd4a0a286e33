/*
 * Runs QQ and WeChat authorization for a login screen and hands the results to
 * ThirdLoginViewModel. For QQ, startQqLogin leads to a Tencent login whose result arrives through
 * onActivityResult. TokenListener then stores the token fields, fetchQqUserInfo asks for the
 * nickname, and UserInfoListener calls loginByQq. For WeChat, startWxLogin sends an auth request,
 * and onResume picks up a token left in CommonData.lastVersion when the user returns. Both flows
 * record loginType first and read it later, and initView must have run so that viewModel is set.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;

import ab.AppConfig;
import app.base.BaseActivity;
import app.base.CommonData;
import app.request.RequestParams;
import app.util.Logger2;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProviders;

public abstract class ThirdPartLoginSupportActivity extends BaseActivity {

  public static final String TAG = "ThirdPartLoginSupportActivity";

  public Tencent tencent;
  public IUiListener qqListener = new TokenListener();

  public boolean waitingForWx;
  /**
   * Indices 0 to 3 hold the access token, openid, expiry and nickname, in that order, as the QQ
   * listeners fill them.
   */
  public String[] tokens = new String[7];
  public int loginType;

  public final static String STATE_DEFAULT = "1";
  public final static String STATE_BINDING = "3";
  public final static String STATE_RETRY = "4";
  /**
   * Becomes STATE_BINDING when the view model reports bind state true, and returns to
   * STATE_DEFAULT after a QQ login request is sent.
   */
  public String loginState = STATE_DEFAULT;
  public ThirdLoginViewModel viewModel;

  private void loginWx() {
    String appid = AppConfig.getWechatAppId();
    waitingForWx = true;
    // Clearing the shared token first means onResume sees only a token delivered for this request.
    CommonData.lastVersion = null;
    IWXAPI api = WXAPIFactory.createWXAPI(this, appid, true);
    api.registerApp(appid);
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "carjob_wx_login";
    api.sendReq(req);

  }


  @Override
  public void initView() {
    super.initView();
    viewModel = ViewModelProviders.of(this).get(ThirdLoginViewModel.class);
    // Only a true value changes loginState; false leaves the current state as it is.
    viewModel.getBindState().observe(this, isLoading -> {
      if (isLoading) {
        loginState = STATE_BINDING;
      }
    });
  }

  public void startQqLogin(int type) {
    loginType = type;
    showLoading();
    loginQq();
  }

  public void startWxLogin(int type) {
    loginType = type;
    showLoading();
    loginWx();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Logger2.debug(TAG, "-->onActivityResult " + requestCode
        + " resultCode=" + resultCode);
    // Loading is hidden on every activity result, before QQ's listener runs.
    hideLoading();

    // QQ授权相关的请求码
    if (requestCode == 11101 ||
        requestCode == 10102) {
      Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  //微信的登录授权的响应
  @Override
  public void onResume() {
    super.onResume();
    // The flag limits this to the first resume after a WeChat request. A null token, as when the
    // user returns without authorizing, just hides loading.
    if (waitingForWx) {
      String token = CommonData.lastVersion;
      if (token != null) {
        viewModel.loginByWechat(loginType, token);
      } else {
        hideLoading();
      }
      waitingForWx = false;
    }
  }

  //qq的登录
  public void loginQq() {
    Logger2.debug(TAG, "qqLogin");

    tencent = Tencent.createInstance(AppConfig.getQqAppId(), getApplicationContext());
    // Both branches end in login, so a valid session is logged out first and a new authorization
    // is always requested.
    if (!tencent.isSessionValid()) {
      tencent.login(this, "all", qqListener);
    } else {
      tencent.logout(this);
      tencent.login(this, "all", qqListener);
    }
  }

  //得到qq用户的信息的获取对象
  public void fetchQqUserInfo() {
    UserInfoListener uiListener = new UserInfoListener();
    // Returns silently without a valid session, for example when TokenListener could not set the
    // token.
    if (tencent == null || !tencent.isSessionValid()) {
      return;
    }

    QQToken qqToken = tencent.getQQToken();
    UserInfo info = new UserInfo(this, qqToken);
    info.getUserInfo(uiListener);
  }

  public class QqUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
      onJsonComplete((JSONObject) o);
    }

    public void onJsonComplete(JSONObject o) {

    }

    @Override
    public void onError(UiError uiError) {
      Logger2.debug(TAG,
          "code:" + uiError.errorCode + ", msg:"
              + uiError.errorMessage + ", detail:"
              + uiError.errorDetail);
      hideLoading();
    }

    @Override
    public void onCancel() {
      hideLoading();
    }
  }

  //qq用户授权结果的回调   得到token等数据
  public class TokenListener extends QqUiListener {

    @Override
    public void onJsonComplete(JSONObject values) {
      Logger2.debug(TAG, "doComplete");
      try {
        tokens[0] = values.getString("access_token");
        tokens[1] = values.getString("openid");
        tokens[2] = values.getString("expires_in");

        // The token and openid are applied to the Tencent instance only when all three values are
        // non-empty. A missing key throws, is caught, and then user info is not fetched.
        if (!TextUtils.isEmpty(tokens[0]) && !TextUtils.isEmpty(tokens[1]) && !TextUtils
            .isEmpty(tokens[2])) {
          if (tencent == null) {
            tencent = Tencent.createInstance(AppConfig.getQqAppId(), getApplicationContext());
          }
          tencent.setAccessToken(tokens[0], tokens[2]);
          tencent.setOpenId(tokens[1]);
        }
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }
      fetchQqUserInfo();
    }
  }

  //qq信息结果的回调
  public class UserInfoListener extends QqUiListener {

    @Override
    public void onComplete(Object object) {
      Logger2.debug(TAG, "doComplete:" + object);
      // This listener overrides onComplete directly, so onJsonComplete is not used. A reply
      // without a nickname key sends no login request.
      JSONObject values = (JSONObject) object;
      if (values.has("nickname")) {
        try {
          tokens[3] = values.getString("nickname");
          // The token, openid, expiry and nickname from tokens[0..3] are passed with an empty
          // final argument to build the login request map.
          HashMap<String, Object> params =
              RequestParams.buildThirdPartyLoginParams(tokens[0], tokens[1],
                  tokens[2], tokens[3], "");
          viewModel.loginByQq(tokens[1], params, loginType);
          loginState = STATE_DEFAULT;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}

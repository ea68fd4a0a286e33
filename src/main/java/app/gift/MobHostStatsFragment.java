/*
 * Shows three counts passed in through the arguments, each formatted so values above 10000 read in
 * units of 万 with one decimal. newInstance packs the counts under fixed keys. onCreateView
 * inflates the layout, binds the three text views, then initData reads the counts back and formats
 * them, so binding must come first.
 */
package app.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.sdk.R;

import app.util.Logger2;

/**
 * 手机端主页Fragment
 */
public class MobHostStatsFragment extends Fragment {

    public final static String TAG = "MobHostFragment";

    public Context context;

    public View rootView; // fragment载体
    public TextView focusText; // 关注
    public TextView fansText; // 粉丝
    public TextView audienceText; // 新增观众

    /**
     * 新建fragment
     *
     * @param focusNum    关注
     * @param fansNum     粉丝
     * @param audiienceNum 新增观众
     */
    public static MobHostStatsFragment newInstance(int focusNum, int fansNum, int audiienceNum) {
        MobHostStatsFragment f = new MobHostStatsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("focusNum", focusNum);
        bundle.putInt("fansNum", fansNum);
        // The key's spelling must match the one initData reads back.
        bundle.putInt("audiienceNum", audiienceNum);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle paramBundle) {
        rootView = inflater.inflate(R.layout.ivp_fragment_mob_host, null);
        // Views must be bound before initData writes to them.
        bindViews();
        initData();
        return rootView;
    }

    /**
     * 超过一万时以万为单位显示，保留一位小数
     */
    private String formatCount(int money) {
        String moneyString;
        // Only values strictly above 10000 are shortened, so 10000 itself shows as "10000". Zero
        // and negative numbers are shown as they are.
        if (money > 10000) {
            // Integer division keeps one digit more than whole 万, and that digit becomes the
            // decimal. Example: 12345 / 1000 = 12, split into "1" and "2", giving "1.2万". The
            // digit is cut off, not rounded, so 12999 also gives "1.2万".
            moneyString = money / 1000 + "";
            int len = moneyString.length();
            String moneyA = moneyString.substring(0, len - 1);
            String moneyB = moneyString.substring(len - 1, len);
            moneyString = moneyA.concat(".").concat(moneyB).concat("万");
        } else {
            moneyString = money + "";
        }
        return moneyString;
    }

    private void bindViews() {
        focusText = (TextView) rootView.findViewById(R.id.ivp_pop_user_fragment_focus);
        fansText = (TextView) rootView.findViewById(R.id.ivp_pop_user_fragment_fans);
        audienceText = (TextView) rootView.findViewById(R.id.ivp_pop_user_fragment_audience);
    }

    /**
     * 绑定数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        // Missing keys read as 0.
        int focusNum = bundle.getInt("focusNum");
        int fansNum = bundle.getInt("fansNum");
        int audiienceNum = bundle.getInt("audiienceNum");
        Logger2.debug(TAG, focusNum + "---fansNmu:" + fansNum);
        focusText.setText(formatCount(focusNum));
        fansText.setText(formatCount(fansNum));
        audienceText.setText(formatCount(audiienceNum));
    }
}

package app.pay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stands in for the payment screens the routes /app/activity/pay_wx and /app/activity/pay_zfb name
 * and for the WeChat Pay and Alipay SDKs behind them, which this tree lacks. It shows the order it
 * was handed (the money in yuan) and answers unpaid: it finishes with
 * RESULT_CANCELED and a toast, so no balance changes and no recharge event is posted.
 */
public class PayStandInActivity extends Activity {

    public static final String UNPAID = "支付未完成";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView order = new TextView(this);
        order.setText(getIntent().getIntExtra("money", 0) + "元");
        setContentView(order);
        Toast.makeText(this, UNPAID, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}

/*
 * Shows one row per entry in the status list. The row's position decides its level name, and its
 * status decides both the label text and whether the label is enabled. A null list is replaced
 * with an empty one, which gives no rows.
 */
package app.mireren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

/**
 * Growth packages of the first-charge screen: one row per VIP level (VIP1..VIP10, then SVIP) with
 * the state of its upgrade package: 1 can be taken, 2 taken, anything else not reached yet.
 */
public class GradeAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<Integer> pkgStatuses;

    public GradeAdapter(Context context, ArrayList<Integer> pkgStatuses) {
        this.context = context;
        this.pkgStatuses = pkgStatuses != null ? pkgStatuses : new ArrayList<Integer>();
    }

    @Override
    public int getCount() {
        return pkgStatuses.size();
    }

    @Override
    public Integer getItem(int position) {
        return pkgStatuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; a recycled row is just
            // filled in again below.
            convertView = View.inflate(parent.getContext(), R.layout.ivp_pay_grade_item_layout, null);
        }
        TextView levelText = (TextView) convertView.findViewById(R.id.tv_grade_item_level);
        TextView stateText = (TextView) convertView.findViewById(R.id.tv_grade_item_state);
        // Positions count from zero and levels from one: position 0 shows VIP1, position 9 shows
        // VIP10, and position 10 gives 11 and shows SVIP. Any later position would show VIP12 and
        // up.
        int vipLevel = position + 1;
        levelText.setText(vipLevel == 11 ? "SVIP" : "VIP" + vipLevel);
        int state = getItem(position);
        if (state == 1) {
            stateText.setText(R.string.imi_grade_pkg_available);
        } else if (state == 2) {
            stateText.setText(R.string.imi_grade_pkg_taken);
        } else {
            stateText.setText(R.string.imi_grade_pkg_locked);
        }
        // Only status 1 enables the label; status 2, 0 or any other value leaves it disabled.
        stateText.setEnabled(state == 1);
        return convertView;
    }
}

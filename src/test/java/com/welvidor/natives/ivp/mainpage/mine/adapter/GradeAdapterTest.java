/*
 * Checks that GradeAdapter fills each RecyclerView row's name and detail text views from its
 * GradeItem. The test builds two items from a title, a detail and an icon. It measures and lays
 * out the list by hand so that both rows are created and bound before they are read.
 */
package com.welvidor.natives.ivp.mainpage.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.model.GradeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The grade privilege list: GradeAdapter binds each GradeItem into its row of a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class GradeAdapterTest {

    @Test
    public void rowsShowEachItemsNameAndDetail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GradeItem> items = new ArrayList<>();
        items.add(grade("青铜", "每日签到奖励"));
        items.add(grade("白银", "专属进场特效"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new GradeAdapter(items));
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // An 800-pixel-high layout fits both rows, so both are attached as children.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < items.size(); i++) {
            // Rows are found by adapter position, so each check pairs a row with its item in data
            // order, not child order.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(items.get(i).getName(), ((TextView) row.itemView.findViewById(R.id.item_grade_tv_name)).getText().toString());
            assertEquals(items.get(i).getDetail(), ((TextView) row.itemView.findViewById(R.id.item_grade_tv_detail)).getText().toString());
        }
    }

    /**
     * Builds one item; the icon is a placeholder, since only the two texts are checked.
     */
    private static GradeItem grade(String name, String detail) {
        GradeItem item = new GradeItem();
        item.setTitle(name);
        item.setDetail(detail);
        item.setIconRes(R.drawable.carbon_placeholder_icon);
        return item;
    }
}

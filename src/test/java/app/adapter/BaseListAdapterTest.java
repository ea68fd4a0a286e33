/*
 * Checks that a BaseListAdapter subclass binds each item into a row and reports clicks by adapter
 * position. The adapter starts with two items, and add appends a third before the adapter is
 * attached. The RecyclerView is then measured and laid out by hand in a 400 by 800 box, so rows
 * exist without a drawn frame.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    @Test
    public void bindsRowsAndReportsClickedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(new ArrayList<>(Arrays.asList("甲", "乙"))) {
            @Override
            public int getItemLayoutId(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                holder.getTextView(android.R.id.text1).setText(item);
            }
        };
        // A one-element array lets the lambda write the clicked position back to the test.
        int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        adapter.add(Arrays.asList("丙")); // a further page

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(recyclerView, new FrameLayout.LayoutParams(400, 800));
        activity.setContentView(root);
        // Measure and layout are called directly, so the test does not wait for a frame. The
        // height of 800 px must fit all three rows for the child count of 3 to hold.
        recyclerView.measure(400, 800);
        recyclerView.layout(0, 0, 400, 800);

        assertEquals(3, recyclerView.getChildCount());
        RecyclerViewHolder third = (RecyclerViewHolder) recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("丙", third.getTextView(android.R.id.text1).getText().toString());
        // The third row must report 2, its adapter position, which shows that the appended item is
        // counted after the first page.
        third.itemView.performClick();
        assertEquals(2, clicked[0]);
    }
}

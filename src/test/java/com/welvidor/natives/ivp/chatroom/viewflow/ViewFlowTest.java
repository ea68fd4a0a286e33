/*
 * Builds a ViewFlow over five adapter items with a circle indicator set to five pages, then jumps
 * with setSelection to an in-range, a too-high and a negative position. Each jump lands on the
 * clamped position: 10 becomes 4, the last of five, and -2 becomes 0. The indicator's currentPage
 * and the switch listener receive that same position.
 */
package com.welvidor.natives.ivp.chatroom.viewflow;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The emoji pager: a jump to a page is told to the listener and the dots, and stays within the pages. */
@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {

    @Test
    public void selectionIsClampedAndReported() {
        Context context = RuntimeEnvironment.getApplication();
        ViewFlow flow = new ViewFlow(context);
        ChgCircleFlowIndicator indicator = new ChgCircleFlowIndicator(context);
        indicator.init();
        List<Integer> switched = new ArrayList<>();

        // A side buffer of 5, equal to the item count, is why all five views end up as children.
        flow.setmSideBuffer(5);
        // Set directly, so the indicator knows five pages before it is attached to the flow.
        indicator.pageCount = 5;
        flow.setFlowIndicator(indicator);
        flow.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c", "d", "e"}));
        flow.setOnViewSwitchListener((view, position) -> switched.add(position));

        flow.setSelection(3);
        assertEquals(3, flow.getSelectedItemPosition());
        assertEquals(3, indicator.currentPage);

        flow.setSelection(10);
        assertEquals(4, flow.getSelectedItemPosition());
        flow.setSelection(-2);
        assertEquals(0, flow.getSelectedItemPosition());

        // The listener saw each clamped position once, in call order.
        assertEquals(List.of(3, 4, 0), switched);
        assertEquals(5, flow.getChildCount());
    }
}

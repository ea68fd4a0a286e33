/*
 * Builds a pull-to-refresh header and checks that its visible height is clamped at zero. Each
 * state sets the hint text and switches between the arrow and the spinner.
 */
package com.welvidor.natives.ivp.common.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pull-to-refresh lists follow the finger with the header and show what a release will do. */
@RunWith(RobolectricTestRunner.class)
public class XListViewHeaderTest {

    @Test
    public void headerHeightNeverGoesBelowZeroAndStateSwitchesSpinner() {
        XListViewHeader header = new XListViewHeader(RuntimeEnvironment.getApplication());
        assertEquals(0, header.getVisiableHeight());

        // A negative height such as -30 is stored as 0; a positive one such as 80 is kept as
        // given.
        header.setVisiableHeight(-30);
        assertEquals(0, header.getVisiableHeight());
        header.setVisiableHeight(80);
        assertEquals(80, header.getVisiableHeight());

        header.setState(XListViewHeader.STATE_READY);
        assertEquals("松开刷新数据", header.mHintTextView.getText().toString());
        // While refreshing, the spinner is VISIBLE and the arrow INVISIBLE; going back to normal
        // hides the spinner and restores the pull hint.
        header.setState(XListViewHeader.STATE_REFRESHING);
        assertEquals(View.VISIBLE, header.mProgressBar.getVisibility());
        assertEquals(View.INVISIBLE, header.mArrowImageView.getVisibility());
        header.setState(XListViewHeader.STATE_NORMAL);
        assertEquals(View.INVISIBLE, header.mProgressBar.getVisibility());
        assertEquals("下拉刷新", header.mHintTextView.getText().toString());
    }
}

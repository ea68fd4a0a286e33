/*
 * Lays out the view 400 px wide and checks where the split falls. Each side gets a share of the
 * width in proportion to its score, and equal halves are used when both scores are zero. For
 * example, 300 against 100 gives 400 × 300 / 400 = 300, and 0 against 50 gives 0.
 */
package com.welvidor.natives.ivp.widget;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PK list shares the score bar between the two rooms by their scores. */
@RunWith(RobolectricTestRunner.class)
public class PkScoreViewTest {

    @Test
    public void barIsSharedByScoreAndHalvedWhenNoScore() {
        PkScoreView view = new PkScoreView(RuntimeEnvironment.getApplication());
        // The split depends on the laid-out width, so layout has to come before setScore. The
        // three checks below all use this 400 px width.
        view.layout(0, 0, 400, 20);

        view.setScore(0, 0);
        assertEquals(200f, view.getSplitX(), 0.01f);

        view.setScore(300, 100);
        assertEquals(300f, view.getSplitX(), 0.01f);

        view.setScore(0, 50);
        assertEquals(0f, view.getSplitX(), 0.01f);
    }
}

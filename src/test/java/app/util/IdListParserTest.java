/*
 * Checks IdListParser on comma-separated codes. parseIdList must drop filtered codes and a
 * non-number. buildIdList must add a rank code at the front and a level badge at the end of the
 * given list.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class IdListParserTest {

    @Test
    public void filtersCodesAndPutsRichBadgesFirst() {
        // 130 and 11001 drop out, only the largest of 12142..12151 stays, 12195 moves to the front
        assertEquals(Arrays.asList(12195, 12150, 500),
                IdListParser.parseIdList("130,12143,12150,11001,x,12195,500", ",", -1));
    }

    @Test
    public void addsTheRankCodeFirstAndTheLevelBadgeLast() {
        assertEquals(Arrays.asList(12218, 500, 12196),
                IdListParser.buildIdList("500", ",", -1, 2, 2));
    }
}

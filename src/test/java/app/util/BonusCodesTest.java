/*
 * Plain JUnit checks of BonusCodes lookups. Rank icons are looked up by zero-based index, with
 * index 3 getting the shared other icon. The gift-package level name must equal the rich level
 * name.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.welvidor.natives.ivp.sdk.R;

import org.junit.Test;

public class BonusCodesTest {

    /** Honour lists number their fans from 0 (HonorRvFragment), so the first fan gets the first-place icon. */
    @Test
    public void rankIndexIconAndGiftPackageLevelName() {
        assertEquals(R.drawable.bonus_rank_1, BonusCodes.getRankIndexIcon(0));
        assertEquals(R.drawable.bonus_rank_other, BonusCodes.getRankIndexIcon(3));
        // Gift packages compare the rich level, and their tip names it.
        assertEquals(BonusCodes.getRichLevelName(6), BonusCodes.getLevelName(6));
    }
}

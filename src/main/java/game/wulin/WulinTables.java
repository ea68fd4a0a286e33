/*
 * Static lookup tables keyed by a number from 1 to 9. getFightImages picks one of nine sequences
 * of selector drawables. getFlagsForRound, getOddsForRound and getPayoutsForRound each pick one of
 * the eight-entry int tables. The three index lookups and getWinnerImageId map a number through
 * fixed switches, and getBetModel wraps frames from FightFrames in a new FrameAnimation. Every
 * array getter builds a new array on each call, so a caller may change its copy without affecting
 * later calls. Unhandled inputs give an empty array, 0, or 2 for getPartnerIndex.
 */
package game.wulin;

import com.welvidor.natives.ivp.sdk.R;

import app.util.FrameAnimation;

public class WulinTables {

    /**
     * ROLE_1 to ROLE_9 are the case labels of the four table pickers; the index lookups and
     * getWinnerImageId use the literals 1 to 9, which are the same values.
     */
    public static final int ROLE_1 = 1;
    public static final int ROLE_2 = 2;
    public static final int ROLE_3 = 3;
    public static final int ROLE_4 = 4;
    public static final int ROLE_5 = 5;
    public static final int ROLE_6 = 6;
    public static final int ROLE_7 = 7;
    public static final int ROLE_8 = 8;
    public static final int ROLE_9 = 9;

    /**
     * Each 10-entry set lists all nine fight selectors once in its first nine slots and repeats
     * one of them last. That last one matches, by name suffix, the drawable getWinnerImageId gives
     * for the number that getFightImages maps to this set. Set 1 serves 2 and ends in xf, like
     * ivp_game_wulin_winner_xf for 2. Keep this pairing when reordering entries.
     */
    public static int[] getFightImageSet1() {
        return new int[]{
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_xf
        };
    }

    public static int[] getFightImageSet2() {
        return new int[]{
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_yg
        };
    }

    public static int[] getFightImageSet3() {
        return new int[]{
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_dfbb
        };
    }

    public static int[] getFightImageSet4() {
        return new int[]{
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_lhc
        };
    }

    public static int[] getFightImageSet5() {
        return new int[]{
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_sds
        };
    }

    /**
     * At 16 entries this set is longer than the others: the nine selectors once, then seven
     * repeats. It ends in se, matching the winner drawable for 6, the number that selects it.
     */
    public static int[] getFightImageSet6() {
        return new int[]{
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_se
        };
    }

    public static int[] getFightImageSet7() {
        return new int[]{
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_wxb
        };
    }

    public static int[] getFightImageSet8() {
        return new int[]{
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_dy
        };
    }

    public static int[] getFightImageSet9() {
        return new int[]{
                R.drawable.selector_wulin_fight_xf,
                R.drawable.selector_wulin_fight_yg,
                R.drawable.selector_wulin_fight_gj,
                R.drawable.selector_wulin_fight_dy,
                R.drawable.selector_wulin_fight_sds,
                R.drawable.selector_wulin_fight_dfbb,
                R.drawable.selector_wulin_fight_wxb,
                R.drawable.selector_wulin_fight_se,
                R.drawable.selector_wulin_fight_lhc,
                R.drawable.selector_wulin_fight_gj
        };
    }

    /**
     * Every odds table holds eight ints, and each one is returned by exactly one round of exactly
     * one of getFlagsForRound, getOddsForRound and getPayoutsForRound. This one is round 5 of
     * getOddsForRound.
     */
    public static int[] getOddsTable1() {
        return new int[]{
                0, 0, 5, 0, 1, 0, 0, 0
        };
    }

    public static int[] getOddsTable2() {
        return new int[]{
                0, 0, 0, 0, 0, 0, 1, 0
        };
    }

    public static int[] getOddsTable3() {
        return new int[]{
                1, 0, 8, 0, 0, 3, 2, 0
        };
    }

    public static int[] getOddsTable4() {
        return new int[]{
                0, 0, 0, 1, 2, 0, 0, 0
        };
    }

    public static int[] getOddsTable5() {
        return new int[]{
                0, 2, 0, 0, 0, 0, 0, 0
        };
    }

    public static int[] getOddsTable6() {
        return new int[]{
                0, 8, 0, 1, 0, 2, 0, 4
        };
    }

    public static int[] getOddsTable7() {
        return new int[]{
                1, 0, 0, 0, 4, 0, 0, 0
        };
    }

    public static int[] getOddsTable8() {
        return new int[]{
                0, 0, 4, 0, 0, 0, 0, 0
        };
    }

    public static int[] getOddsTable9() {
        return new int[]{
                0, 0, 0, 2, 0, 7, 0, 0
        };
    }

    public static int[] getOddsTable11() {
        return new int[]{
                0, 2, 0, 3, 0, 1, 0, 5
        };
    }

    public static int[] getOddsTable12() {
        return new int[]{
                3, 0, 0, 0, 5, 0, 0, 0
        };
    }

    public static int[] getOddsTable13() {
        return new int[]{
                0, 0, 0, 0, 0, 0, 3, 0
        };
    }

    public static int[] getOddsTable14() {
        return new int[]{
                0, 2, 4, 0, 5, 0, 8, 0
        };
    }

    public static int[] getOddsTable15() {
        return new int[]{
                4, 0, 0, 0, 0, 8, 0, 0
        };
    }

    public static int[] getOddsTable16() {
        return new int[]{
                0, 0, 0, 8, 0, 0, 0, 0
        };
    }

    public static int[] getOddsTable17() {
        return new int[]{
                0, 8, 0, 7, 4, 0, 1, 0
        };
    }

    public static int[] getOddsTable18() {
        return new int[]{
                0, 0, 8, 0, 0, 1, 0, 0
        };
    }

    public static int[] getOddsTable19() {
        return new int[]{
                1, 0, 0, 0, 0, 0, 0, 0
        };
    }

    public static int[] getOddsTable20() {
        return new int[]{
                0, 1, 0, 6, 0, 2, 0, 7
        };
    }

    public static int[] getOddsTable21() {
        return new int[]{
                6, 0, 0, 0, 0, 0, 2, 0
        };
    }

    public static int[] getOddsTable22() {
        return new int[]{
                0, 0, 0, 0, 6, 0, 0, 0
        };
    }

    public static int[] getOddsTable23() {
        return new int[]{
                0, 5, 0, 2, 0, 8, 0, 1
        };
    }

    public static int[] getOddsTable24() {
        return new int[]{
                2, 0, 6, 0, 3, 0, 7, 0
        };
    }

    public static int[] getOddsTable25() {
        return new int[]{
                0, 7, 0, 0, 0, 0, 0, 0
        };
    }

    public static int[] getOddsTable27() {
        return new int[]{
                0, 9, 1, 0, 0, 8, 0, 7
        };
    }

    public static int[] getOddsTable28() {
        return new int[]{
                0, 0, 0, 9, 0, 0, 8, 0
        };
    }

    public static int[] getOddsTable29() {
        return new int[]{
                0, 0, 0, 0, 9, 0, 0, 0
        };
    }

    /**
     * Maps n to a set out of numeric order: 1 to set 5, 2 to set 1, 3 to set 9, 4 to set 2, 5 to
     * set 7, 6 to set 6, 7 to set 3, 8 to set 4, 9 to set 8. For example, getFightImages(3)
     * returns set 9, which ends in the gj selector, matching getWinnerImageId(3). Any other n
     * gives an empty array, so reading images[0] from it throws ArrayIndexOutOfBoundsException.
     */
    public static int[] getFightImages(int n) {
        int[] images;
        switch (n) {
            case ROLE_1:
                images = getFightImageSet5();
                break;
            case ROLE_2:
                images = getFightImageSet1();
                break;
            case ROLE_3:
                images = getFightImageSet9();
                break;
            case ROLE_4:
                images = getFightImageSet2();
                break;
            case ROLE_5:
                images = getFightImageSet7();
                break;
            case ROLE_6:
                images = getFightImageSet6();
                break;
            case ROLE_7:
                images = getFightImageSet3();
                break;
            case ROLE_8:
                images = getFightImageSet4();
                break;
            case ROLE_9:
                images = getFightImageSet8();
                break;
            default:
                images = new int[0];
        }
        return images;
    }

    /**
     * Each table chosen here has exactly four non-zero entries out of eight. For every round 1 to
     * 9, the non-zero positions of its flags, odds and payouts tables never overlap and fill seven
     * of the eight slots. For round 1 they are positions 1, 3, 4 and 6 here, 2 and 5 from
     * getOddsForRound, and 0 from getPayoutsForRound.
     */
    public static int[] getFlagsForRound(int round) {
        int[] flags;
        switch (round) {
            case ROLE_1:
                flags = getOddsTable17();
                break;
            case ROLE_2:
                flags = getOddsTable3();
                break;
            case ROLE_3:
                flags = getOddsTable11();
                break;
            case ROLE_4:
                flags = getOddsTable6();
                break;
            case ROLE_5:
                flags = getOddsTable23();
                break;
            case ROLE_6:
                flags = getOddsTable20();
                break;
            case ROLE_7:
                flags = getOddsTable24();
                break;
            case ROLE_8:
                flags = getOddsTable14();
                break;
            case ROLE_9:
                flags = getOddsTable27();
                break;
            default:
                flags = new int[0];
        }
        return flags;
    }

    /**
     * Each table chosen here has exactly two non-zero entries. Round 2, for example, returns table
     * 4, with 1 at index 3 and 2 at index 4.
     */
    public static int[] getOddsForRound(int round) {
        int[] odds;
        switch (round) {
            case ROLE_1:
                odds = getOddsTable18();
                break;
            case ROLE_2:
                odds = getOddsTable4();
                break;
            case ROLE_3:
                odds = getOddsTable12();
                break;
            case ROLE_4:
                odds = getOddsTable7();
                break;
            case ROLE_5:
                odds = getOddsTable1();
                break;
            case ROLE_6:
                odds = getOddsTable21();
                break;
            case ROLE_7:
                odds = getOddsTable9();
                break;
            case ROLE_8:
                odds = getOddsTable15();
                break;
            case ROLE_9:
                odds = getOddsTable28();
                break;
            default:
                odds = new int[0];
        }
        return odds;
    }

    /**
     * Each table chosen here has exactly one non-zero entry. Round 4 returns table 8 with 4 at
     * index 2, and round 5 returns table 2 with 1 at index 6.
     */
    public static int[] getPayoutsForRound(int round) {
        int[] payouts;
        switch (round) {
            case ROLE_1:
                payouts = getOddsTable19();
                break;
            case ROLE_2:
                payouts = getOddsTable5();
                break;
            case ROLE_3:
                payouts = getOddsTable13();
                break;
            case ROLE_4:
                payouts = getOddsTable8();
                break;
            case ROLE_5:
                payouts = getOddsTable2();
                break;
            case ROLE_6:
                payouts = getOddsTable22();
                break;
            case ROLE_7:
                payouts = getOddsTable25();
                break;
            case ROLE_8:
                payouts = getOddsTable16();
                break;
            case ROLE_9:
                payouts = getOddsTable29();
                break;
            default:
                // Empty for any round outside 1 to 9, as in the two pickers above, so the three
                // stay in step for the same input.
                payouts = new int[0];
        }
        return payouts;
    }

    /**
     * Maps 1 to 9 one-to-one onto 1 to 9, using each output once: 2 gives 9 and 9 gives 1. It is
     * not its own inverse, since 1 gives 7 but 7 gives 8. Any other input gives 0.
     */
    public static int getOpponentIndex(int item) {
        int index;
        switch (item) {
            case 1:
                index = 7;
                break;
            case 2:
                index = 9;
                break;
            case 3:
                index = 5;
                break;
            case 4:
                index = 2;
                break;
            case 5:
                index = 6;
                break;
            case 6:
                index = 4;
                break;
            case 7:
                index = 8;
                break;
            case 8:
                index = 3;
                break;
            case 9:
                index = 1;
                break;
            default:
                index = 0;
        }
        return index;
    }

    /**
     * Not one-to-one: 1 and 9 both give 9. Inputs 1 to 9 never give 2; only the default branch
     * does, for any other input such as 0 or 10. Unlike getOpponentIndex, a result of 0 never
     * occurs.
     */
    public static int getPartnerIndex(int item) {
        int index;
        switch (item) {
            case 1:
                index = 9;
                break;
            case 2:
                index = 4;
                break;
            case 3:
                index = 8;
                break;
            case 4:
                index = 6;
                break;
            case 5:
                index = 3;
                break;
            case 6:
                index = 5;
                break;
            case 7:
                index = 1;
                break;
            case 8:
                index = 7;
                break;
            case 9:
                index = 9;
                break;
            default:
                index = 2;
        }
        return index;
    }

    /**
     * Handles 1 to 18 except 8 and 17, which fall to the default 0 like any out-of-range input.
     * Eight inputs (3, 5, 7, 9, 12, 14, 16, 18) give 1. The other eight handled inputs give 2 to 9
     * once each, for example 10 gives 2 and 2 gives 9.
     */
    public static int getSlotIndex(int item) {
        int index;
        switch (item) {
            case 1:
                index = 4;
                break;
            case 2:
                index = 9;
                break;
            case 3:
                index = 1;
                break;
            case 4:
                index = 6;
                break;
            case 5:
                index = 1;
                break;
            case 6:
                index = 5;
                break;
            case 7:
                index = 1;
                break;
            case 9:
                index = 1;
                break;
            case 10:
                index = 2;
                break;
            case 11:
                index = 8;
                break;
            case 12:
                index = 1;
                break;
            case 13:
                index = 3;
                break;
            case 14:
                index = 1;
                break;
            case 15:
                index = 7;
                break;
            case 16:
                index = 1;
                break;
            case 18:
                index = 1;
                break;
            default:
                index = 0;
        }
        return index;
    }

    /**
     * Each drawable's suffix matches the last selector of the fight set getFightImages picks for
     * the same number. Anything outside 1 to 9 returns 0, which is none of these drawables.
     */
    public static int getWinnerImageId(int item) {
        int imageId;
        switch (item) {
            case 1:
                imageId = R.drawable.ivp_game_wulin_winner_sds;
                break;
            case 2:
                imageId = R.drawable.ivp_game_wulin_winner_xf;
                break;
            case 3:
                imageId = R.drawable.ivp_game_wulin_winner_gj;
                break;
            case 4:
                imageId = R.drawable.ivp_game_wulin_winner_yg;
                break;
            case 5:
                imageId = R.drawable.ivp_game_wulin_winner_wxb;
                break;
            case 6:
                imageId = R.drawable.ivp_game_wulin_winner_se;
                break;
            case 7:
                imageId = R.drawable.ivp_game_wulin_winner_dfbb;
                break;
            case 8:
                imageId = R.drawable.ivp_game_wulin_winner_lhc;
                break;
            case 9:
                imageId = R.drawable.ivp_game_wulin_winner_dy;
                break;
            default:
                imageId = 0;
        }
        return imageId;
    }

    // Builds a frame animation with a 40 frame interval
    public static FrameAnimation getBetModel(int userWeixinId) {
        // The argument only selects frames through FightFrames.getFrames. A new FrameAnimation is
        // built on every call, so callers never share one instance.
        int[] frames = FightFrames.getFrames(userWeixinId);
        return new FrameAnimation(frames, 40);
    }
}

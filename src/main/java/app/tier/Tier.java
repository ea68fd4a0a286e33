/*
 * Levels 0 to 10 alternate between unpaired and paired. TIERS is indexed by level, with an extra
 * paired level-10 tier at index 11.
 */
package app.tier;

public class Tier {

    public static final Tier TIER_0 = new Tier(0, false);
    public static final Tier TIER_1 = new Tier(1, true);
    public static final Tier TIER_2 = new Tier(2, false);
    public static final Tier TIER_3 = new Tier(3, true);
    public static final Tier TIER_4 = new Tier(4, false);
    public static final Tier TIER_5 = new Tier(5, true);
    public static final Tier TIER_6 = new Tier(6, false);
    public static final Tier TIER_7 = new Tier(7, true);
    public static final Tier TIER_8 = new Tier(8, false);
    public static final Tier TIER_9 = new Tier(9, true);
    public static final Tier TIER_10 = new Tier(10, false);
    public static final Tier TIER_10_PAIRED = new Tier(10, true);
    /**
     * All tiers
     */
    public static final Tier[] TIERS =
            {TIER_0, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, TIER_6, TIER_7, TIER_8, TIER_9, TIER_10, TIER_10_PAIRED};

    public final int ordinalLevel;
    public final boolean paired;

    public Tier(int ordinalLevel, boolean paired) {
        this.ordinalLevel = ordinalLevel;
        this.paired = paired;
    }

    /**
     * An unpaired tier steps to the next array slot, so TIER_2 becomes TIER_3 and TIER_10 becomes
     * TIER_10_PAIRED; a paired tier returns itself.
     */
    public Tier next() {
        return paired ? this : TIERS[ordinalLevel + 1];
    }

    public Tier previous() {
        if (paired) {
            // TIER_10_PAIRED steps back to TIER_10, and any other paired tier steps down one
            // level, so TIER_3 becomes TIER_2.
            Tier previous = ordinalLevel == TIER_10.ordinalLevel ? TIER_10 : TIERS[ordinalLevel - 1];
            return previous.paired ? TIER_0 : previous;
        } else {
            return this;
        }
    }

    /**
     * At equal levels only unpaired tiers and TIER_9, compared by identity, count as below: TIER_4
     * is below TIER_4, TIER_5 is not below TIER_5, and TIER_10 is below TIER_10_PAIRED.
     */
    public boolean isBelow(Tier tier) {
        return this.ordinalLevel < tier.ordinalLevel ||
                ((!this.paired || this == TIER_9) && (this.ordinalLevel == tier.ordinalLevel));
    }
}

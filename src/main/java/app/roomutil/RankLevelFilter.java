package app.roomutil;

public final class RankLevelFilter {
    // Below 1000 the rank only counts in 12..18, in 19..24 from star level 3, and above 24 from star level 6.
    public static int filterByLevelRange(int level, int rank, int starLevel) {
        if (level < 1000) {
            // Example: level 500, rank 20, star level 2 yields 0; with star level 3 it yields 20.
            if ((12 <= rank && 18 >= rank) || ((19 <= rank && 24 >= rank && starLevel >= 3) || (rank > 24 && starLevel >= 6))) {
                return rank;
            }
            return 0;
        }

        // From level 1000 upward the rank is ignored and the level itself is returned.
        return level;
    }
}

/*
 * Mutable holder for a rank score: an active flag, the last score, a round count and a total
 * count. Each has a plain getter and setter with no checks, so callers must keep the counts
 * consistent.
 */
package app.rank;

public class RankScoreState {
    public boolean active;
    public int lastScore;
    public int roundCount;
    public int totalCount;

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getLastScore() {
        return lastScore;
    }

    public int getRoundCount() {
        return roundCount;
    }

    public boolean isActive() {
        return active;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setLastScore(int lastScore) {
        this.lastScore = lastScore;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

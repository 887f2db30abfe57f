/*
 * Immutable record of two longs (currentTime, userRegTime) and an int startChapterRatio; equality
 * requires all three to match.
 */
package app.model;


public final class VipPreemptInfo {
    public final long currentTime;
    public final long userRegTime;
    public final int startChapterRatio;

    public VipPreemptInfo(long currentTime, long userRegTime, int startChapterRatio) {
        this.currentTime = currentTime;
        this.userRegTime = userRegTime;
        this.startChapterRatio = startChapterRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VipPreemptInfo)) return false;
        VipPreemptInfo that = (VipPreemptInfo) other;
        // Fields are compared in declaration order, so the two longs are checked before the int.
        if (this.currentTime != that.currentTime) return false;
        if (this.userRegTime != that.userRegTime) return false;
        return this.startChapterRatio == that.startChapterRatio;
    }

    @Override
    public final int hashCode() {
        // Example: currentTime 2, userRegTime 3 and startChapterRatio 4 give (2*31 + 3)*31 + 4 =
        // 65*31 + 4 = 2019. This holds because Long.hashCode of a small non-negative long is the
        // value itself.
        return Integer.hashCode(this.startChapterRatio) + (Long.hashCode(this.currentTime) * 31 + Long.hashCode(this.userRegTime)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VipPreemptInfo(currentTime=");
        sb.append(this.currentTime);
        sb.append(", userRegTime=");
        sb.append(this.userRegTime);
        sb.append(", startChapterRatio=");
        return sb.append(this.startChapterRatio).append(")").toString();
    }
}

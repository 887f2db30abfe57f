/*
 * Immutable record of eight values: four long time and countdown fields, the int chapterId and two
 * int free-status fields. equals compares all eight, hashCode folds them in declaration order, and
 * toString lists each one.
 */
package app.model;


public final class ReserveChapter {
    public final long applyTime;
    public final int chapterId;
    public final long endCountdown;
    public final long endTime;
    public final int isUserFree;
    public final long startCountdown;
    public final long startTime;
    public final int userFreeStatus;

    /**
     * Arguments are assigned one-to-one in the same order as the fields. Five of them are longs
     * and three are ints, so passing two neighbouring values in the wrong order can still compile
     * when both have the same type.
     */
    public ReserveChapter(long applyTime, int chapterId, long endCountdown, long endTime, int isUserFree, long startCountdown, long startTime, int userFreeStatus) {
        this.applyTime = applyTime;
        this.chapterId = chapterId;
        this.endCountdown = endCountdown;
        this.endTime = endTime;
        this.isUserFree = isUserFree;
        this.startCountdown = startCountdown;
        this.startTime = startTime;
        this.userFreeStatus = userFreeStatus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReserveChapter)) return false;
        ReserveChapter that = (ReserveChapter) other;
        if (this.applyTime != that.applyTime) return false;
        if (this.chapterId != that.chapterId) return false;
        if (this.endCountdown != that.endCountdown) return false;
        if (this.endTime != that.endTime) return false;
        if (this.isUserFree != that.isUserFree) return false;
        if (this.startCountdown != that.startCountdown) return false;
        if (this.startTime != that.startTime) return false;
        return this.userFreeStatus == that.userFreeStatus;
    }

    @Override
    public final int hashCode() {
        // head folds applyTime, chapterId, endCountdown and endTime and then multiplies by 31.
        // Splitting the work across two statements gives the same result as one chain over all
        // eight fields; overflow wraps silently in int arithmetic.
        int head = (((Long.hashCode(this.applyTime) * 31 + Integer.hashCode(this.chapterId)) * 31 + Long.hashCode(this.endCountdown)) * 31 + Long.hashCode(this.endTime)) * 31;
        // Continues from head with isUserFree, startCountdown, startTime and lastly
        // userFreeStatus. Long.hashCode XORs the upper and lower 32 bits, so a long below 2^31
        // such as 5 contributes just 5.
        return Integer.hashCode(this.userFreeStatus) + (((head + Integer.hashCode(this.isUserFree)) * 31 + Long.hashCode(this.startCountdown)) * 31 + Long.hashCode(this.startTime)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReserveChapter(appyTime=");
        sb.append(this.applyTime);
        sb.append(", chapterId=");
        sb.append(this.chapterId);
        sb.append(", endCountdown=");
        sb.append(this.endCountdown);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", isUserFree=");
        sb.append(this.isUserFree);
        sb.append(", startCountdown=");
        sb.append(this.startCountdown);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", userFreeStatus=");
        return sb.append(this.userFreeStatus).append(")").toString();
    }
}

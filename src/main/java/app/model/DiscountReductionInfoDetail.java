/*
 * Immutable pair of ints, reductionCoin and date, with value-based equality, hashing and text
 * form.
 */
package app.model;

public final class DiscountReductionInfoDetail {
    public final int reductionCoin;
    public final int date;

    public DiscountReductionInfoDetail(int reductionCoin, int date) {
        this.reductionCoin = reductionCoin;
        this.date = date;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DiscountReductionInfoDetail)) return false;
        DiscountReductionInfoDetail that = (DiscountReductionInfoDetail) other;
        if (this.reductionCoin != that.reductionCoin) return false;
        return this.date == that.date;
    }

    @Override
    public final int hashCode() {
        // reductionCoin is the high-order term. Example: reductionCoin 10 and date 5 give 10*31 +
        // 5 = 315.
        return Integer.hashCode(this.date) + (Integer.hashCode(this.reductionCoin) * 31);
    }

    @Override
    public final String toString() {
        return "DiscountReductionInfoDetail(reductionCoin=" + this.reductionCoin + ", date=" + this.date + ")";
    }
}

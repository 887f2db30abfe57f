/*
 * Immutable record of two ints and a boolean (number, shield, status), with equals, hashCode and
 * toString all based on the three values.
 */
package app.model;


public final class ComplaintChapterData {
    public final int number;
    public final int shield;
    public final boolean status;

    public ComplaintChapterData(int number, int shield, boolean status) {
        this.number = number;
        this.shield = shield;
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ComplaintChapterData)) return false;
        ComplaintChapterData that = (ComplaintChapterData) other;
        if (this.number != that.number) return false;
        if (this.shield != that.shield) return false;
        return this.status == that.status;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Example: number 1, shield 0 and
        // status true give (1*31 + 0)*31 + 1231 = 961 + 1231 = 2192.
        return Boolean.hashCode(this.status) + (Integer.hashCode(this.number) * 31 + Integer.hashCode(this.shield)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ComplaintChapterData(number=");
        sb.append(this.number);
        sb.append(", shield=");
        sb.append(this.shield);
        sb.append(", status=");
        return sb.append(this.status).append(")").toString();
    }
}

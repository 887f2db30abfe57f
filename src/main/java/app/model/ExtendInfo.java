/*
 * Immutable pair of booleans, like and collect, compared field by field with a hash that depends
 * on their order.
 */
package app.model;

public final class ExtendInfo {
    public final boolean like;
    public final boolean collect;

    public ExtendInfo(boolean like, boolean collect) {
        this.like = like;
        this.collect = collect;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExtendInfo)) return false;
        ExtendInfo that = (ExtendInfo) other;
        if (this.like != that.like) return false;
        return this.collect == that.collect;
    }

    @Override
    public final int hashCode() {
        // Example: like true and collect false give 1231*31 + 1237 = 38161 + 1237 = 39398.
        return Boolean.hashCode(this.collect) + (Boolean.hashCode(this.like) * 31);
    }

    @Override
    public final String toString() {
        return "ExtendInfo(like=" + this.like + ", collect=" + this.collect + ")";
    }
}

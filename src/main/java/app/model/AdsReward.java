/*
 * Immutable value that holds one int, reward; equality, hashing and text form all depend on that
 * field alone.
 */
package app.model;


public final class AdsReward {
    public final int reward;

    public AdsReward(int reward) {
        this.reward = reward;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdsReward)) return false;
        AdsReward that = (AdsReward) other;
        return this.reward == that.reward;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a reward of 7 hashes to 7 and equal
        // objects always hash alike.
        return Integer.hashCode(this.reward);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdsReward(reward=");
        return sb.append(this.reward).append(")").toString();
    }
}

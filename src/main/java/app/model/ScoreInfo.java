/*
 * Immutable triple of int scores (translationQuality, storyDevelopment, storyTheme) with equality
 * and hashing over all three.
 */
package app.model;


public final class ScoreInfo {
    public final int translationQuality;
    public final int storyDevelopment;
    public final int storyTheme;

    public ScoreInfo(int translationQuality, int storyDevelopment, int storyTheme) {
        this.translationQuality = translationQuality;
        this.storyDevelopment = storyDevelopment;
        this.storyTheme = storyTheme;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScoreInfo)) return false;
        ScoreInfo that = (ScoreInfo) other;
        // Each field is checked in turn; the first mismatch returns false.
        if (this.translationQuality != that.translationQuality) return false;
        if (this.storyDevelopment != that.storyDevelopment) return false;
        return this.storyTheme == that.storyTheme;
    }

    @Override
    public final int hashCode() {
        // Example: scores 5, 4 and 3 give (5*31 + 4)*31 + 3 = 159*31 + 3 = 4929 + 3 = 4932.
        return Integer.hashCode(this.storyTheme) + (Integer.hashCode(this.translationQuality) * 31 + Integer.hashCode(this.storyDevelopment)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScoreInfo(translationQuality=");
        sb.append(this.translationQuality);
        sb.append(", storyDevelopment=");
        sb.append(this.storyDevelopment);
        sb.append(", storyTheme=");
        return sb.append(this.storyTheme).append(")").toString();
    }
}

/*
 * Pairs a final title, enabled flag and url with a count that can change after construction. Note
 * that the constructor takes count as its first argument.
 */
package app.model2;

public final class Option {

    public final String title;

    public final boolean enabled;
    public final String url;
    public int count;

    public Option(int count,String title, boolean enabled, String url) {
        this.title = title;
        this.url = url;
        this.enabled = enabled;
        this.count = count;
    }

}

/*
 * Resource entry from a manifest whose equality rests only on url. md5 and level are ignored, and
 * an entry with a null url equals nothing, not even itself.
 */
package app.manifest;

public final class ResourceEntry {
    public int level;
    public String md5;
    public String url;

    @Override
    public final boolean equals(Object obj) {
        String ownUrl;
        ResourceEntry other = (obj instanceof ResourceEntry ? (ResourceEntry) obj : null);
        return other != null && (ownUrl = this.url) != null && ownUrl.equals(other.url);
    }
}

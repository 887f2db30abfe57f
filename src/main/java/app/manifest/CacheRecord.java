/*
 * Data holder for a cached file's metadata fields, with no behavior.
 */
package app.manifest;

public final class CacheRecord {
    public String hash;
    public String label;
    public String name;
    public String path;
    public String source;
    public Long size;
    public String type;
}

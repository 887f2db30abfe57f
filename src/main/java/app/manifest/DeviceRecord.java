/*
 * Data holder for device fields such as channel, token and version, with no behavior.
 */
package app.manifest;

public final class DeviceRecord {
    public String channel;
    public String hash;
    public String name;
    public String path;
    public String token;
    public String version;
}

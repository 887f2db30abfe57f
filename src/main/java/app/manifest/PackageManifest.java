/*
 * Parses a package manifest from JSON into a name, version, main file, a list of resource entries
 * and an optional resources archive. parse reads every field with the lenient opt accessors, so
 * missing keys never throw. It then returns null unless isValid finds name, version and main all
 * non-empty. getResources lazily supplies an empty list so callers never receive null from it.
 */
package app.manifest;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AdsConfigDao;

public final class PackageManifest {
    public String mainFile;
    public String name;
    public List resources;
    public AdsConfigDao resourcesArchive;
    public String version;

    public static PackageManifest parse(JSONObject json) {
        PackageManifest manifest = new PackageManifest();
        manifest.name = json.optString("name");
        manifest.version = json.optString("version");
        manifest.mainFile = json.optString("main");
        JSONArray resourcesArray = json.optJSONArray("resources");
        List<ResourceEntry> entries = new ArrayList<>();
        // A missing or empty resources array leaves the list empty but still set on the manifest.
        if (resourcesArray != null && resourcesArray.length() > 0) {
            for (int i = 0; i < resourcesArray.length(); i++) {
                JSONObject entryJson = resourcesArray.optJSONObject(i);
                ResourceEntry entry = new ResourceEntry();
                entry.url = entryJson.optString("url");
                entry.md5 = entryJson.optString("md5");
                // A missing level reads as 0.
                entry.level = entryJson.optInt("level");
                entries.add(entry);
            }
        }
        manifest.resources = entries;
        // The archive is set only when the key holds a JSON object; otherwise resourcesArchive
        // stays null.
        if (json.has("resources_archive")) {
            JSONObject archiveJson = json.optJSONObject("resources_archive");
            if (archiveJson != null) {
                AdsConfigDao archive = new AdsConfigDao();
                archive.url = archiveJson.optString("url");
                archive.md5 = archiveJson.optString("md5");
                JSONObject mapJson = archiveJson.optJSONObject("map");
                if (mapJson != null) {
                    // Each key of map becomes a Pair of key and string value, in key-iteration
                    // order; for example {"a":"x"} gives [Pair(a, x)]. A missing map leaves
                    // archive.map unset.
                    Iterator<String> keys = mapJson.keys();
                    List pairs = new ArrayList();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        pairs.add(new Pair(key, mapJson.optString(key)));
                    }
                    archive.map = pairs;
                }
                manifest.resourcesArchive = archive;
            }
        }
        // An incomplete manifest is rejected rather than returned; for example, JSON without a
        // main key fails isValid and parse returns null.
        if (manifest.isValid()) {
            return manifest;
        }
        return null;
    }

    public final List getResources() {
        if (this.resources == null) {
            this.resources = new ArrayList();
        }
        return this.resources;
    }

    public final boolean isValid() {
        return !TextUtils.isEmpty(this.mainFile) && !TextUtils.isEmpty(this.version) && !TextUtils.isEmpty(this.name);
    }
}

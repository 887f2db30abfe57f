// Stand-in for Sensors Analytics' SAExposureData, in place of the one in the served exposure
// 0.1.4 module, with the same public members plus the exposure listener of later SDKs: the event
// sent when a view is exposed, its properties, the identifier that tells exposures of one item
// apart, and the exposure conditions (null: the SDK-wide ones). The 0.1.4 exposure module does not
// ask the listener; the listener is kept for the code that does.
package com.sensorsdata.analytics.android.sdk.core.business.exposure;

import org.json.JSONObject;

public class SAExposureData {
    private String event;
    private JSONObject properties;
    private final String identifier;
    private SAExposureConfig exposureConfig;
    private SAExposureListener exposureListener;

    public SAExposureData(String event) {
        this(event, null, null, null);
    }

    public SAExposureData(String event, JSONObject properties) {
        this(event, properties, null, null);
    }

    public SAExposureData(String event, String identifier) {
        this(event, null, identifier, null);
    }

    public SAExposureData(String event, JSONObject properties, String identifier) {
        this(event, properties, identifier, null);
    }

    public SAExposureData(String event, JSONObject properties, SAExposureConfig exposureConfig) {
        this(event, properties, null, exposureConfig);
    }

    public SAExposureData(String event, JSONObject properties, String identifier, SAExposureConfig exposureConfig) {
        this.event = event;
        this.properties = properties;
        this.identifier = identifier;
        this.exposureConfig = exposureConfig;
    }

    public SAExposureConfig getExposureConfig() {
        return exposureConfig;
    }

    public void setExposureConfig(SAExposureConfig exposureConfig) {
        this.exposureConfig = exposureConfig;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getIdentifier() {
        return identifier;
    }

    public SAExposureListener getExposureListener() {
        return exposureListener;
    }

    public void setExposureListener(SAExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /** Two exposures are the same when they send the same event for the same identifier. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SAExposureData)) {
            return false;
        }
        SAExposureData other = (SAExposureData) o;
        return identifier != null && identifier.equals(other.identifier)
                && (event == null ? other.event == null : event.equals(other.event));
    }

    @Override
    public int hashCode() {
        return (identifier == null ? 0 : identifier.hashCode()) * 31 + (event == null ? 0 : event.hashCode());
    }

    @Override
    public String toString() {
        return "SAExposureData{event='" + event + "', properties=" + properties + ", identifier='"
                + identifier + "', exposureConfig=" + exposureConfig + "}";
    }
}

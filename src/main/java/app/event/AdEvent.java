/*
 * An event record whose JSON body is either supplied directly or built lazily from an
 * AdEventPayload, alongside its local id, priority, type, timestamps and expiry. getEvent builds
 * the body from the payload on first use and caches it. toJson serializes the id, body, genTime,
 * priority and type into one JSON string.
 */
package app.event;

import android.text.TextUtils;

import org.json.JSONObject;

import app.record.EventRecord;

public final class AdEvent implements EventRecord {
    public JSONObject data;
    public AdEventPayload dataSource;
    public long expireTime;
    public String genTime;
    public String localId;
    public byte priority;
    public long timestamp;
    public byte type;

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Builds the body at most once: if data is unset and a payload exists, buildData(null) fills
     * data, and later calls return the cached value. It is synchronized so two threads cannot both
     * build it. Without a payload the result stays null.
     */
    @Override
    public final synchronized JSONObject getEvent() {
        if (this.data == null) {
            AdEventPayload adEventPayload = this.dataSource;
            if (adEventPayload != null) {
                this.data = adEventPayload.buildData(null);
            }
        }
        return this.data;
    }

    @Override
    public final byte getPriority() {
        return this.priority;
    }

    @Override
    public final AdEventPayload getPayload() {
        return this.dataSource;
    }

    @Override
    public final long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public final byte getType() {
        return this.type;
    }

    @Override
    public final byte getFlag() {
        return 0;
    }

    @Override
    public final String getLocalId() {
        return this.localId;
    }

    @Override
    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Returns null when localId is null or empty. Otherwise its event field comes from getEvent,
     * so calling this may trigger the lazy build.
     */
    public final String toJson() {
        if (!TextUtils.isEmpty(this.localId)) {
            JSONObject json = new JSONObject();
            // A failure in any put skips the remaining puts, but the fields already added are
            // still serialized and returned.
            try {
                json.put("localId", this.localId);
                json.put("event", getEvent());
                json.put("genTime", this.genTime);
                json.put("priority", this.priority);
                json.put("type", this.type);
            } catch (Throwable ignored) {
            }
            return json.toString();
        }
        return null;
    }

    public AdEvent() {
    }

    public AdEvent(String localId, JSONObject data) {
        this.localId = localId;
        this.data = data;
    }
}

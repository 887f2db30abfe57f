/*
 * Source that builds an event's JSON body on demand and reports its duration and timestamp.
 */
package app.event;

import org.json.JSONObject;

public interface AdEventPayload {
    JSONObject buildData(String str);

    long getDuration();

    long getTimestamp();
}

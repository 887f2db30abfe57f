/*
 * Holds a LINE access token and a device id, which Gson maps to the JSON keys access_token and
 * device_id.
 */
package com.evbetor.app.data.source.remote.bean;

import com.google.gson.annotations.SerializedName;

public class LineBean {
    @SerializedName(value = "access_token")
    public String accessToken;
    @SerializedName(value = "device_id")
    public String deviceId;

    public LineBean(String accessToken, String deviceId) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
    }
}

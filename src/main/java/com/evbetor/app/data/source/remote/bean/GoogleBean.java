/*
 * Holds a Google token and a device id for Gson; the accessToken field is read and written under
 * the JSON key id_token, not access_token.
 */
package com.evbetor.app.data.source.remote.bean;

import com.google.gson.annotations.SerializedName;

public class GoogleBean {
    @SerializedName(value = "id_token")
    public String accessToken;
    @SerializedName(value = "device_id")
    public String deviceId;

    public GoogleBean(String accessToken, String deviceId) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
    }
}

/*
 * Holds Twitter OAuth sign-in data for Gson: the token, its secret, the user id, the screen name
 * and a device id. Field names differ from the JSON keys, so accessToken maps to oauth_token and
 * secretToken maps to oauth_token_secret.
 */
package com.evbetor.app.data.source.remote.bean;

import com.google.gson.annotations.SerializedName;

public class TwitterBean {
    @SerializedName(value = "oauth_token")
    public String accessToken;
    @SerializedName(value = "device_id")
    public String deviceId;

    @SerializedName(value = "user_id")
    public String userId;

    @SerializedName(value = "screen_name")
    public String screenName;

    @SerializedName(value = "oauth_token_secret")
    public String secretToken;

    public TwitterBean(String accessToken, String deviceId, String userId, String screenName, String secretToken) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.userId = userId;
        this.screenName = screenName;
        this.secretToken = secretToken;
    }
}

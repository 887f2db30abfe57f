/*
 * Holds a Facebook access token and a device id, which Gson maps to the JSON keys access_token and
 * device_id.
 */
package com.evbetor.app.data.source.remote.bean;

import com.google.gson.annotations.SerializedName;

public class FacebookBean {
  @SerializedName(value = "access_token")
  public String accessToken;
  @SerializedName(value = "device_id")
  public String deviceId;

  public FacebookBean(String accessToken, String deviceId) {
    this.accessToken = accessToken;
    this.deviceId = deviceId;
  }
}

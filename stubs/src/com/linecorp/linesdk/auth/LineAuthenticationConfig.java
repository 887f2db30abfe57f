// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): the LINE channel a login is
// made for.
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class LineAuthenticationConfig implements Parcelable {
    public static final Creator<LineAuthenticationConfig> CREATOR = new Creator<LineAuthenticationConfig>() {
        @Override
        public LineAuthenticationConfig createFromParcel(Parcel in) {
            return new LineAuthenticationConfig(in);
        }

        @Override
        public LineAuthenticationConfig[] newArray(int size) {
            return new LineAuthenticationConfig[size];
        }
    };

    /**
     * This stub keeps only the channel id and the encryptor flag. The LINE SDK's config is built
     * through its Builder and also holds the API and web-login endpoints and a flag that turns off
     * login through the LINE app.
     */
    private final String channelId;
    private final boolean encryptorPreparationDisabled;

    public LineAuthenticationConfig(String channelId, boolean encryptorPreparationDisabled) {
        this.channelId = channelId;
        this.encryptorPreparationDisabled = encryptorPreparationDisabled;
    }

    public LineAuthenticationConfig(Parcel in) {
        this(in.readString(), in.readByte() != 0);
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isEncryptorPreparationDisabled() {
        return encryptorPreparationDisabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeByte((byte) (encryptorPreparationDisabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

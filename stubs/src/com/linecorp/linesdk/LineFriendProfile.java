// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): a friend's profile, with the
// name the user gave the friend.
package com.linecorp.linesdk;

import android.net.Uri;
import android.os.Parcel;

public class LineFriendProfile extends LineProfile {
    public static final Creator<LineFriendProfile> CREATOR = new Creator<LineFriendProfile>() {
        @Override
        public LineFriendProfile createFromParcel(Parcel in) {
            return new LineFriendProfile(in);
        }

        @Override
        public LineFriendProfile[] newArray(int size) {
            return new LineFriendProfile[size];
        }
    };

    private final String overriddenDisplayName;

    public LineFriendProfile(String userId, String displayName, Uri pictureUrl, String statusMessage,
            String overriddenDisplayName) {
        super(userId, displayName, pictureUrl, statusMessage);
        this.overriddenDisplayName = overriddenDisplayName;
    }

    public LineFriendProfile(Parcel in) {
        super(in);
        this.overriddenDisplayName = in.readString();
    }

    public String getOverriddenDisplayName() {
        return overriddenDisplayName;
    }

    public String getAvailableDisplayName() {
        return overriddenDisplayName != null ? overriddenDisplayName : getDisplayName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(overriddenDisplayName);
    }
}

// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): a LINE group.
package com.linecorp.linesdk;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LineGroup implements Parcelable {
    public static final Creator<LineGroup> CREATOR = new Creator<LineGroup>() {
        @Override
        public LineGroup createFromParcel(Parcel in) {
            return new LineGroup(in);
        }

        @Override
        public LineGroup[] newArray(int size) {
            return new LineGroup[size];
        }
    };

    private final String groupId;
    private final String groupName;
    private final Uri pictureUrl;

    public LineGroup(String groupId, String groupName, Uri pictureUrl) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.pictureUrl = pictureUrl;
    }

    public LineGroup(Parcel in) {
        this(in.readString(), in.readString(), in.readParcelable(Uri.class.getClassLoader()));
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Uri getPictureUrl() {
        return pictureUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeParcelable(pictureUrl, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

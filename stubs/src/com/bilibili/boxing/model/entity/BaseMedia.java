// Stand-in for bilibili Boxing (com.bilibili:boxing, not served here): a picked media item: its
// id, file path (or content Uri string) and size in bytes.
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMedia implements Parcelable {
    public enum TYPE { IMAGE, VIDEO }

    protected String path;
    protected String id;
    protected String size;

    public BaseMedia() {
    }

    public BaseMedia(String id, String path) {
        this.id = id;
        this.path = path;
    }

    protected BaseMedia(Parcel in) {
        this.path = in.readString();
        this.id = in.readString();
        this.size = in.readString();
    }

    public abstract TYPE getType();

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The size in bytes; 0 when unknown. */
    public long getSize() {
        try {
            long value = Long.parseLong(size);
            return value > 0 ? value : 0;
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(id);
        dest.writeString(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

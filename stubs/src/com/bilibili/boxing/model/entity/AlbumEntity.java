// Stand-in for bilibili Boxing (com.bilibili:boxing, not served here): one album (media bucket):
// its id, name, item count, whether it is the selected one, and the items loaded so far.
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AlbumEntity implements Parcelable {
    public static final String DEFAULT_NAME = "";

    public static final Creator<AlbumEntity> CREATOR = new Creator<AlbumEntity>() {
        @Override
        public AlbumEntity createFromParcel(Parcel in) {
            return new AlbumEntity(in);
        }

        @Override
        public AlbumEntity[] newArray(int size) {
            return new AlbumEntity[size];
        }
    };

    public int mCount;
    public boolean mIsSelected;
    public String mBucketId;
    public String mBucketName;
    public List<BaseMedia> mImageList;

    public AlbumEntity() {
        mCount = 0;
        mImageList = new ArrayList<>();
        mIsSelected = false;
    }

    protected AlbumEntity(Parcel in) {
        this.mBucketId = in.readString();
        this.mCount = in.readInt();
        this.mBucketName = in.readString();
        this.mImageList = new ArrayList<>();
        in.readList(this.mImageList, BaseMedia.class.getClassLoader());
        this.mIsSelected = in.readByte() != 0;
    }

    public static AlbumEntity createDefaultAlbum() {
        AlbumEntity result = new AlbumEntity();
        result.mBucketId = DEFAULT_NAME;
        result.mIsSelected = true;
        return result;
    }

    public boolean hasImages() {
        return mImageList != null && mImageList.size() > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBucketId);
        dest.writeInt(mCount);
        dest.writeString(mBucketName);
        dest.writeList(mImageList);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

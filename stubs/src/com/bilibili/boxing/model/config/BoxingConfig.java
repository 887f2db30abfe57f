// Stand-in for bilibili Boxing (com.bilibili:boxing, not served here): what the picker picks
// (one image, several, or a video), how it shows them, and its optional crop, camera and limits.
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxingConfig implements Parcelable {
    public enum Mode { SINGLE_IMG, MULTI_IMG, VIDEO }

    public enum ViewMode { PREVIEW, EDIT, PRE_EDIT }

    public static final int DEFAULT_SELECTED_COUNT = 9;

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel in) {
            return new BoxingConfig(in);
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };

    private Mode mode = Mode.SINGLE_IMG;
    private ViewMode viewMode = ViewMode.PREVIEW;
    private BoxingCropOption cropOption;
    private int mediaPlaceHolderRes;
    private int mediaCheckedRes;
    private int mediaUnCheckedRes;
    private int albumPlaceHolderRes;
    private int videoDurationRes;
    private int cameraRes;
    private boolean needCamera;
    private boolean needGif;
    private boolean needPaging = true;
    private int maxCount = DEFAULT_SELECTED_COUNT;

    public BoxingConfig() {
    }

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig(Parcel in) {
        int m = in.readInt();
        this.mode = m == -1 ? null : Mode.values()[m];
        int v = in.readInt();
        this.viewMode = v == -1 ? null : ViewMode.values()[v];
        this.cropOption = in.readParcelable(BoxingCropOption.class.getClassLoader());
        this.mediaPlaceHolderRes = in.readInt();
        this.mediaCheckedRes = in.readInt();
        this.mediaUnCheckedRes = in.readInt();
        this.albumPlaceHolderRes = in.readInt();
        this.videoDurationRes = in.readInt();
        this.cameraRes = in.readInt();
        this.needCamera = in.readByte() != 0;
        this.needGif = in.readByte() != 0;
        this.needPaging = in.readByte() != 0;
        this.maxCount = in.readInt();
    }

    public Mode getMode() {
        return mode;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public int getMediaCheckedRes() {
        return mediaCheckedRes;
    }

    public int getMediaUnCheckedRes() {
        return mediaUnCheckedRes;
    }

    public int getAlbumPlaceHolderRes() {
        return albumPlaceHolderRes;
    }

    public int getVideoDurationRes() {
        return videoDurationRes;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public boolean isNeedCamera() {
        return needCamera;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    public boolean isNeedPaging() {
        return needPaging;
    }

    public int getMaxCount() {
        return maxCount > 0 ? maxCount : DEFAULT_SELECTED_COUNT;
    }

    public boolean isSingleImageMode() {
        return mode == Mode.SINGLE_IMG;
    }

    public boolean isMultiImageMode() {
        return mode == Mode.MULTI_IMG;
    }

    public boolean isVideoMode() {
        return mode == Mode.VIDEO;
    }

    public boolean isNeedCrop() {
        return cropOption != null;
    }

    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        this.needCamera = true;
        return this;
    }

    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public BoxingConfig withViewer(ViewMode viewMode) {
        this.viewMode = viewMode;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        this.mediaPlaceHolderRes = res;
        return this;
    }

    public BoxingConfig withMediaCheckedRes(int res) {
        this.mediaCheckedRes = res;
        return this;
    }

    public BoxingConfig withMediaUncheckedRes(int res) {
        this.mediaUnCheckedRes = res;
        return this;
    }

    public BoxingConfig withAlbumPlaceHolderRes(int res) {
        this.albumPlaceHolderRes = res;
        return this;
    }

    public BoxingConfig withVideoDurationRes(int res) {
        this.videoDurationRes = res;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode == null ? -1 : mode.ordinal());
        dest.writeInt(viewMode == null ? -1 : viewMode.ordinal());
        dest.writeParcelable(cropOption, flags);
        dest.writeInt(mediaPlaceHolderRes);
        dest.writeInt(mediaCheckedRes);
        dest.writeInt(mediaUnCheckedRes);
        dest.writeInt(albumPlaceHolderRes);
        dest.writeInt(videoDurationRes);
        dest.writeInt(cameraRes);
        dest.writeByte((byte) (needCamera ? 1 : 0));
        dest.writeByte((byte) (needGif ? 1 : 0));
        dest.writeByte((byte) (needPaging ? 1 : 0));
        dest.writeInt(maxCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

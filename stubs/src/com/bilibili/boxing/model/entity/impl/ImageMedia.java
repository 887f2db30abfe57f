// Stand-in for bilibili Boxing (com.bilibili:boxing, not served here): a picked image, with its
// thumbnail, size in pixels, type (PNG, JPG, GIF) and whether it is selected.
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {
    public enum IMAGE_TYPE { PNG, JPG, GIF }

    public static final Creator<ImageMedia> CREATOR = new Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel in) {
            return new ImageMedia(in);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };

    private boolean isSelected;
    private String thumbnailPath;
    private String compressPath;
    private int height;
    private int width;
    private IMAGE_TYPE imageType;
    private String mimeType;

    public ImageMedia(String id, String imagePath) {
        super(id, imagePath);
    }

    protected ImageMedia(Parcel in) {
        super(in);
        this.isSelected = in.readByte() != 0;
        this.thumbnailPath = in.readString();
        this.compressPath = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        int type = in.readInt();
        this.imageType = type == -1 ? null : IMAGE_TYPE.values()[type];
        this.mimeType = in.readString();
    }

    @Override
    public TYPE getType() {
        return TYPE.IMAGE;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isGif() {
        return imageType == IMAGE_TYPE.GIF;
    }

    /** The thumbnail when there is one, else the image itself. */
    public String getThumbnailPath() {
        return thumbnailPath != null && !thumbnailPath.isEmpty() ? thumbnailPath : getPath();
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public IMAGE_TYPE getImageType() {
        return imageType;
    }

    public void setImageType(IMAGE_TYPE imageType) {
        this.imageType = imageType;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Also sets the image type from it: image/gif, image/png, else JPG (PNG when unknown). */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
        if (mimeType == null || mimeType.isEmpty()) {
            imageType = IMAGE_TYPE.PNG;
        } else if ("image/gif".equals(mimeType)) {
            imageType = IMAGE_TYPE.GIF;
        } else if ("image/png".equals(mimeType)) {
            imageType = IMAGE_TYPE.PNG;
        } else {
            imageType = IMAGE_TYPE.JPG;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageMedia)) {
            return false;
        }
        ImageMedia other = (ImageMedia) obj;
        return getPath() != null && getPath().equals(other.getPath());
    }

    @Override
    public int hashCode() {
        return getPath() == null ? 0 : getPath().hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(thumbnailPath);
        dest.writeString(compressPath);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(imageType == null ? -1 : imageType.ordinal());
        dest.writeString(mimeType);
    }
}

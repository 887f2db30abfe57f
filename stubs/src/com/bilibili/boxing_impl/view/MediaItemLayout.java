// Stand-in for bilibili Boxing's media grid cell (com.bilibili:boxing-impl, not served here): the
// item's picture with a check mark that shows whether it is selected.
package com.bilibili.boxing_impl.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;

public class MediaItemLayout extends FrameLayout {
    private final ImageView cover;
    private final TextView checkMark;
    private BaseMedia media;

    public MediaItemLayout(Context context) {
        this(context, null);
    }

    public MediaItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkMark = new TextView(context);
        checkMark.setText("\u2713");
        checkMark.setVisibility(GONE);
        addView(checkMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public BaseMedia getMedia() {
        return media;
    }

    /** Shows media's picture (its thumbnail for an image) from a content Uri or a file path. */
    public void setMedia(BaseMedia media) {
        this.media = media;
        // Here the cover is set straight from the path with ImageView.setImageURI, unlike Boxing's
        // own cell, which loads it through the image loader the app registers with Boxing.
        String path = media instanceof ImageMedia ? ((ImageMedia) media).getThumbnailPath() : media.getPath();
        if (path == null) {
            cover.setImageDrawable(null);
        } else if (path.contains("://")) {
            cover.setImageURI(Uri.parse(path));
        } else {
            cover.setImageURI(Uri.fromFile(new File(path)));
        }
        if (media instanceof ImageMedia) {
            setChecked(((ImageMedia) media).isSelected());
        }
    }

    public void setChecked(boolean checked) {
        checkMark.setVisibility(checked ? VISIBLE : GONE);
        cover.setAlpha(checked ? 0.6f : 1f);
    }
}

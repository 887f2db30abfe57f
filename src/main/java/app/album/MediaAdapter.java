/*
 * Feeds a media grid, with an optional camera header at position 0 when config.j is set. View type
 * 0 is the header and type 1 is a media cell, and media positions are shifted by headerCount to
 * index items. In multi-image mode each image cell shows a check view wired to one shared
 * MediaCheckListener, which toggles selection and updates selectedItems. headerClickListener,
 * itemClickListener and callback are assigned by the owner after construction and are read on each
 * bind or tap.
 */
package app.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;

import boxing.Boxing;

import res.LayoutRes;
import res.ResId;

public final class MediaAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final ArrayList<BaseMedia> items;
    public final ArrayList<BaseMedia> selectedItems;

    public final BoxingConfig config;
    public final boolean multiImage;
    public final int headerCount;
    public final int placeholderRes;

    public final MediaCheckListener checkListener;
    public io.reactivex.internal.operators.completable.e_2 callback;

    public View.OnClickListener headerClickListener;

    public View.OnClickListener itemClickListener;

    public MediaAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // The capacity of 9 only sizes the list and sets no limit; the picker's maxCount is
        // enforced in MediaCheckListener.
        selectedItems = new ArrayList<>(9);
        config = Boxing.instance.config;
        // headerCount is 1 with the camera header and 0 without, so with 10 items and a header
        // getItemCount returns 11.
        headerCount = Boxing.instance.config.j ? 1 : 0;
        multiImage = (config.a == BoxingConfig.Mode.MULTI_IMG);
        checkListener = new MediaCheckListener(this);
        placeholderRes = config.d;
    }

    @Override
    public int getItemCount() {
        return items.size() + headerCount;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the row and not the media item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder relies on this mapping, where 0 builds a CameraViewHolder and
        // anything else builds a MediaViewHolder.
        if (position == 0 && config.j) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            CameraViewHolder headHolder = (CameraViewHolder) holder;
            headHolder.layout.setOnClickListener(headerClickListener);
            headHolder.image.setImageResource(Boxing.instance.config.i);
        } else {
            // With a header, position 3 maps to items index 2; without one, it maps to 3.
            int index = position - headerCount;
            final BaseMedia data = items.get(index);
            final MediaViewHolder contentHolder = (MediaViewHolder) holder;
            // Clears any image left from the holder's previous binding before the new media is
            // set.
            contentHolder.item.setImageRes(placeholderRes);
            // The media is stored as the plain tag and its index under the media_item_check key,
            // so the item click listener can recover both.
            contentHolder.item.setTag(data);
            contentHolder.item.setOnClickListener(itemClickListener);
            contentHolder.item.setTag(ResId.media_item_check, index);
            contentHolder.item.setMedia(data);
            // The check view is hidden in single-selection modes.
            contentHolder.check.setVisibility(multiImage ? View.VISIBLE : View.GONE);
            // Only images get check wiring; their d flag sets the initial checked state.
            if (multiImage && data instanceof ImageMedia) {
                ImageMedia temp = (ImageMedia) data;
                contentHolder.item.setChecked(temp.d);
                // The check view carries its item layout and media as tags so MediaCheckListener
                // can update both without a position lookup.
                contentHolder.check.setTag(ResId.media_layout, contentHolder.item);
                contentHolder.check.setTag(data);
                contentHolder.check.setOnClickListener(this.checkListener);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(LayoutRes.layout_boxing_recycleview_header, parent, false);
            return new CameraViewHolder(view);
        } else {
            View view = inflater.inflate(LayoutRes.layout_boxing_recycleview_item, parent, false);
            return new MediaViewHolder(view);
        }
    }

}

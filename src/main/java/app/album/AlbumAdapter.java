/*
 * Binds a list of album entries to rows that show a cover thumbnail, a name, an image count and a
 * check mark, and handles taps on those rows. Each bound row stores its position as a tag and uses
 * this adapter as its click listener. onClick reads that index and reaches the picker fragment
 * through listener.a. If the index differs from the fragment adapter's selectedIndex, it loads
 * that album's media, updates the title, moves the single checked flag to the tapped album and
 * rebinds every row. The fields are public and are set by the owner, and inflater must be set
 * before any row is created.
 */
package app.album;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import okhttp3.i_2;

import picker.PickerFragment;

import res.LayoutRes;
import res.ResId;
import res.StringRes;

public final class AlbumAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public LayoutInflater inflater;
    public ArrayList<AlbumEntity> albums;
    public int placeholderRes;
    /**
     * Index of the album whose media is loaded; onClick compares the tapped index against it to
     * skip reloading the album already shown.
     */
    public int selectedIndex;

    /**
     * Its field a is cast to PickerFragment in onClick, and taps do nothing but tracking while
     * this is null.
     */
    public i_2 listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.layout_boxing_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        // Recycled holders may still show another album's cover, so the placeholder goes in first
        // and Glide replaces it once the load finishes.
        viewHolder.thumbnail.setImageResource(placeholderRes);
        // This index is read here and stored as the row's tag, so a later tap resolves to the same
        // entry the row was bound with.
        int index = holder.getAdapterPosition();
        AlbumEntity albumEntity = albums.get(index);
        // A null entry or an empty or null e list has no cover to show, so the row reads "?". Its
        // tag and listener are cleared so a tap on a reused row cannot select a stale index.
        if (albumEntity == null || albumEntity.e == null || albumEntity.e.size() <= 0) {
            viewHolder.nameView.setText("?");
            viewHolder.sizeView.setVisibility(View.GONE);
            viewHolder.checkedMark.setVisibility(View.GONE);
            viewHolder.layout.setTag(null);
            viewHolder.layout.setOnClickListener(null);
        } else {
            // A null or empty d falls back to the default album name string.
            viewHolder.nameView.setText(TextUtils.isEmpty(albumEntity.d) ? viewHolder.nameView.getContext().getString(StringRes.boxing_default_album_name) : albumEntity.d);
            // The first element of e is cast to ImageMedia, so it must be one.
            ImageMedia media = (ImageMedia) albumEntity.e.get(0);
            if (media != null) {
                // The album's first image (its path is media.a) is the cover thumbnail.
                Glide.with(viewHolder.thumbnail).load(media.a).placeholder(placeholderRes).into(viewHolder.thumbnail);
            }
            // onClick unboxes this tag back to the album index.
            viewHolder.layout.setTag(index);
            viewHolder.layout.setOnClickListener(this);
            // Flag b drives the mark; onClick leaves exactly one entry with b true.
            viewHolder.checkedMark.setVisibility(albumEntity.b ? View.VISIBLE : View.GONE);
            final TextView sizeView = viewHolder.sizeView;
            sizeView.setVisibility(View.VISIBLE);
            // Fills the image-count format string with a.
            sizeView.setText(sizeView.getResources().getString(StringRes.boxing_album_images_fmt, albumEntity.a));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return albums != null ? albums.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the album_layout view act here; every click is still tracked at the end.
        if (v.getId() == ResId.album_layout && listener != null) {
            int index = (int) v.getTag();
            PickerFragment bf = (PickerFragment) listener.a;
            AlbumAdapter ta = bf.albumAdapter;
            // Tapping the album already selected skips reloading, but the popup is still dismissed
            // below.
            if (ta != null && ta.selectedIndex != index) {
                ArrayList<AlbumEntity> items = ta.albums;
                ta.selectedIndex = index;
                AlbumEntity albumItem = items.get(index);
                String albumId = albumItem.c;
                // Asks the fragment's media loader to load this album, passing 0 and c.
                bf.mediaLoader.loadMedia(0,albumId);
                String name = albumItem.d;
                // Only a null name falls back here, whereas binding also treats an empty name as
                // missing.
                bf.albumTitleView.setText(name == null ? bf.getString(StringRes.boxing_default_album_name) : name);
                // All flags are cleared before the tapped one is set, which keeps a single checked
                // album. For example, with album 0 checked, tapping 2 clears 0 and sets 2, and
                // notifyDataSetChanged rebinds both rows so the mark moves.
                for (AlbumEntity item : items) {
                    item.b = false;
                }
                albumItem.b = true;
                ta.notifyDataSetChanged();
            }
            // The popup closes after any album tap, whether or not the selection changed.
            if (bf.albumPopup != null && bf.albumPopup.isShowing()) {
                bf.albumPopup.dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

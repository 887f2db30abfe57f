/*
 * Handles taps on a media cell's check view in multi-image mode. It recovers the cell layout and
 * the media from the tags MediaAdapter set, then reaches the picker fragment through callback.b.
 * Selecting checks the fragment's maxCount and a GIF size limit before adding the image to the
 * fragment adapter's selectedItems; deselecting removes it. After each accepted change it sets the
 * image's d flag and the layout's checked state to match, then reports the list through
 * onSelectionChanged.
 */
package app.album;

import android.view.View;
import android.widget.Toast;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.view.MediaItemLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import picker.PickerFragment;

import res.ResId;
import res.StringRes;

public final class MediaCheckListener implements View.OnClickListener {

    public final MediaAdapter adapter;

    public MediaCheckListener(MediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MediaItemLayout layout = (MediaItemLayout) v.getTag(ResId.media_layout);
        BaseMedia media = (BaseMedia) v.getTag();
        // In other modes only the tap tracking below runs.
        if (adapter.config.a == BoxingConfig.Mode.MULTI_IMG) {
            io.reactivex.internal.operators.completable.e_2 callback = adapter.callback;
            // Without a callback, or for media that is not an image, the tap changes nothing.
            if (callback != null && media instanceof ImageMedia) {
                ImageMedia image = (ImageMedia) media;
                boolean selected = image.d;
                boolean check = !selected;
                PickerFragment fragment = (PickerFragment) callback.b;
                // The list comes from the fragment's adapter, not from this listener's adapter
                // field.
                ArrayList<BaseMedia> selectedMedias = fragment.mediaAdapter.selectedItems;
                if (!selected) {
                    int size = selectedMedias.size();
                    int maxCount = fragment.maxCount;
                    // For example, with maxCount 9 and 9 selected, a toast shows the limit and the
                    // image stays unchecked.
                    if (size >= maxCount) {
                        String text = fragment.getString(StringRes.boxing_too_many_picture_fmt, maxCount);
                        Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
                    } else if (!selectedMedias.contains(image)) {
                        // GIF images larger than 1 MiB are rejected
                        if (image.i == ImageMedia.IMAGE_TYPE.GIF && image.b() > 1048576L) {
                            // The image is neither added nor flagged, so the cell stays unchecked.
                            Toast.makeText(fragment.getActivity(), StringRes.boxing_gif_too_big, Toast.LENGTH_SHORT).show();
                        } else {
                            // The image is added before its flag is set, so onSelectionChanged
                            // sees the new list.
                            selectedMedias.add(image);
                            image.d = check;
                            layout.setChecked(check);
                            fragment.onSelectionChanged(selectedMedias);
                        }
                    } else {
                        // The image is already listed but unflagged, so it is only flagged, which
                        // avoids a duplicate entry.
                        image.d = check;
                        layout.setChecked(check);
                        fragment.onSelectionChanged(selectedMedias);
                    }
                } else {
                    // Removal happens only if the image is listed; the flag and layout are cleared
                    // either way.
                    if (selectedMedias.size() >= 1 && selectedMedias.contains(image)) {
                        selectedMedias.remove(image);
                    }
                    image.d = check;
                    layout.setChecked(check);
                    fragment.onSelectionChanged(selectedMedias);
                }
            }
        }
        // Every tap is tracked, whether or not the selection changed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

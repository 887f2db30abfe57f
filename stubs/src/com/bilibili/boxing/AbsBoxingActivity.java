// Stand-in for bilibili Boxing (com.bilibili:boxing, not served here): the base of a picker
// activity. It hands the picking to the system (ACTION_GET_CONTENT for images, or videos in video
// mode) and turns the returned content Uris into ImageMedia / VideoMedia for onBoxingFinish.
package com.bilibili.boxing;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBoxingActivity extends AppCompatActivity {
    private static final int REQUEST_PICK = 0x0b0c;
    private static final String STATE_PICKING = "com.bilibili.boxing.picking";

    private BoxingConfig config;
    private boolean picking;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BoxingConfig fromIntent = getIntent().getParcelableExtra(Boxing.EXTRA_CONFIG);
        config = fromIntent != null ? fromIntent : new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        ArrayList<BaseMedia> selected = getIntent().getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        AbsBoxingViewFragment view = onCreateBoxingView(selected != null ? selected : new ArrayList<>());
        if (view != null) {
            view.setPresenter(this);
        }
        // Unlike the library, which shows its own media grid, creation opens the system chooser at
        // once; the saved flag stops a recreated activity from opening a second one.
        picking = savedInstanceState != null && savedInstanceState.getBoolean(STATE_PICKING);
        if (!picking) {
            startPicking();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PICKING, picking);
    }

    public BoxingConfig getBoxingConfig() {
        return config;
    }

    /** Asks the system for the media the config wants. */
    public void startPicking() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(config.isVideoMode() ? "video/*" : "image/*");
        if (config.isMultiImageMode()) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        picking = true;
        startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        picking = false;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Single mode keeps only the first Uri and multi mode at most getMaxCount(), as the system
        // picker has no such limit.
        int limit = config.isMultiImageMode() ? config.getMaxCount() : 1;
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (Uri uri : uris) {
            if (medias.size() >= limit) {
                break;
            }
            medias.add(toMedia(uri));
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, medias);
        onBoxingFinish(result, medias);
    }

    private BaseMedia toMedia(Uri uri) {
        ContentResolver resolver = getContentResolver();
        // The id is the Uri's last path segment and size stays null when the provider gives none,
        // where the library reads both from the media store.
        String id = uri.getLastPathSegment();
        String size = null;
        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                size = String.valueOf(cursor.getLong(0));
            }
        } catch (RuntimeException ignored) {
            // A provider that can't tell the size leaves it unknown.
        }
        String mimeType = resolver.getType(uri);
        BaseMedia media;
        if (config.isVideoMode()) {
            VideoMedia video = new VideoMedia(id, uri.toString());
            video.setMimeType(mimeType);
            media = video;
        } else {
            ImageMedia image = new ImageMedia(id, uri.toString());
            image.setMimeType(mimeType);
            image.setSelected(true);
            media = image;
        }
        media.setSize(size);
        return media;
    }

    /** Makes the view that belongs to the picker, given the media already selected. */
    public abstract AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias);

    /** The picking is done: intent carries the medias under Boxing.EXTRA_RESULT. */
    public abstract void onBoxingFinish(Intent intent, @Nullable List<BaseMedia> medias);
}

/*
 * Builds photo album entries from MediaStore image buckets and hands album lists back to the main
 * thread. obtainAlbum looks up or creates an AlbumEntity for a bucket. loadAlbumCover queries that
 * bucket's newest image, stores the row count and cover on the album, and registers it in
 * albumMap. postAlbums delivers a list through a MediaResultRunnable. The k flag of mConfig
 * decides whether GIF counts as an image in the cover query.
 */
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.collection.f_2;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;

import io.reactivex.internal.operators.completable.e_2;

public final class AlbumLoader {
    public static final String[] IMAGE_MIME_TYPES = {"image/jpeg", "image/png", "image/jpg", "image/gif"};
    public static final String[] IMAGE_MIME_TYPES_NO_GIF = {"image/jpeg", "image/png", "image/jpg"};
    public f_2 albumMap;
    public AlbumEntity currentAlbum;
    public BoxingConfig mConfig;
    public int unnamedCount;

    /**
     * Runs the delivery at once when already on the main thread, otherwise posts it to a
     * main-looper Handler; any exception from post is caught and dropped.
     */
    public static void postAlbums(e_2 callerRef, ArrayList albums) {
        MediaResultRunnable resultRunnable = new MediaResultRunnable(callerRef, albums);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resultRunnable.run();
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            handler.post(resultRunnable);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void loadAlbumCover(ContentResolver contentResolver, String bucketId, AlbumEntity album) {
        String[] projection = {"_id", "_data"};
        BoxingConfig config = this.mConfig;
        boolean withGif = config != null && config.k;
        // The number of mime_type placeholders must match the chosen array: four with GIF, three
        // without, plus one for bucket_id.
        String selection = withGif ? "bucket_id=? and (mime_type=? or mime_type=? or mime_type=? or mime_type=? )" : "bucket_id=? and (mime_type=? or mime_type=? or mime_type=? )";
        String[] mimeTypes = withGif ? IMAGE_MIME_TYPES : IMAGE_MIME_TYPES_NO_GIF;
        String[] selectionArgs = new String[mimeTypes.length + 1];
        selectionArgs[0] = bucketId;
        // selectionArgs is bucketId followed by the MIME types; without GIF it is [bucketId,
        // image/jpeg, image/png, image/jpg].
        for (int i = 1; i < selectionArgs.length; i++) {
            selectionArgs[i] = mimeTypes[i - 1];
        }
        // Sorted newest-modified first, so the first row serves as the cover.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, "date_modified desc");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    // Stores the cursor's row count in album.a and adds the first row's image to
                    // album.e. The album is cached under bucketId only if album.e is then
                    // non-empty.
                    album.a = cursor.getCount();
                    album.e.add(new ImageMedia(id, path));
                    if (album.e.size() > 0) {
                        this.albumMap.put(bucketId, album);
                    }
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Reuses the album cached under a non-empty bucketId, otherwise builds a new one. A missing
     * bucketId takes the current unnamedCount as the id, and a missing name gets the literal
     * "unknow". Both cases advance unnamedCount, so an album lacking both moves it by two, e.g.
     * from 0 to 2.
     */
    public final AlbumEntity obtainAlbum(String bucketName, String bucketId) {
        AlbumEntity album = null;
        if (!TextUtils.isEmpty(bucketId)) {
            album = (AlbumEntity) this.albumMap.get(bucketId);
        }
        if (album == null) {
            album = new AlbumEntity();
            if (!TextUtils.isEmpty(bucketId)) {
                album.c = bucketId;
            } else {
                album.c = String.valueOf(this.unnamedCount);
                this.unnamedCount++;
            }
            if (!TextUtils.isEmpty(bucketName)) {
                album.d = bucketName;
            } else {
                album.d = "unknow";
                this.unnamedCount++;
            }
            // A new album is cached here only if album.e already holds items; otherwise
            // loadAlbumCover caches it once it finds a cover.
            if (album.e.size() > 0) {
                this.albumMap.put(bucketId, album);
            }
        }
        return album;
    }
}

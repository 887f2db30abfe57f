/*
 * Loads one page of images from MediaStore and delivers them to the main thread through
 * MediaDeliverRunnable in mode 0. loadMedia first fills thumbnailCache from the mini-thumbnail
 * table, then counts all matching images, then queries a page of up to 1000 rows. readImages turns
 * each row into an ImageMedia with its thumbnail path and posts the list with the total. Queries
 * cover a single bucket, or every bucket when bucketId is empty, and include GIF only when the
 * config's k flag is set. The thumbnail cache is cleared after each read, so it holds entries only
 * during one loadMedia call.
 */
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.collection.f_2;
import androidx.collection.r_2;
import androidx.work.impl.e_2;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;

import app.query.MediaQuerier;

import restore.TaskHolder;

public final class ImageMediaQuerier implements MediaQuerier {
    public static final String[] IMAGE_MIME_TYPES = {"image/jpeg", "image/png", "image/jpg", "image/gif"};
    public static final String[] JPEG_MIME_TYPES = {"image/jpeg", "image/png", "image/jpg"};
    public BoxingConfig config;
    public f_2 thumbnailCache;

    /**
     * Counts every matching image regardless of paging, so callers see the full total rather than
     * the page size. GIF is counted only when withGif is set. Returns 0
     * when no cursor comes back, and the cursor is always closed.
     */
    public static int countImages(ContentResolver contentResolver, String bucketId, String[] projection, boolean allBuckets, boolean withGif) {
        Cursor query = null;
        try {
            if (allBuckets) {
                // Without a bucket, the MIME array itself is the whole argument list, so its
                // length must equal the placeholder count.
                query = withGif ? contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "mime_type=? or mime_type=? or mime_type=? or mime_type=?", IMAGE_MIME_TYPES, "date_modified desc") : contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "mime_type=? or mime_type=? or mime_type=?", JPEG_MIME_TYPES, "date_modified desc");
            } else {
                // With a bucket, bucketId comes first, then the first four or three MIME types.
                // The three-type case reads IMAGE_MIME_TYPES, whose first three entries match
                // JPEG_MIME_TYPES.
                query = withGif ? contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=? and (mime_type=? or mime_type=? or mime_type=? or mime_type=? )", new String[]{bucketId, IMAGE_MIME_TYPES[0], IMAGE_MIME_TYPES[1], IMAGE_MIME_TYPES[2], IMAGE_MIME_TYPES[3]}, "date_modified desc") : contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=? and (mime_type=? or mime_type=? or mime_type=? )", new String[]{bucketId, IMAGE_MIME_TYPES[0], IMAGE_MIME_TYPES[1], IMAGE_MIME_TYPES[2]}, "date_modified desc");
            }
            return query != null ? query.getCount() : 0;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Wraps the result as a mode 0 delivery. It runs at once on the main thread, otherwise it is
     * posted to a main-looper Handler, and an exception from post is swallowed.
     */
    public static void postResult(int total, TaskHolder holder, ArrayList items) {
        MediaDeliverRunnable deliverRunnable = new MediaDeliverRunnable(holder, items, total, 0);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliverRunnable.run();
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            handler.post(deliverRunnable);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Chooses the selection by scope. All buckets use selection with mimeTypes as the full
     * argument list. A single bucket uses bucketSelection with bucketId followed by four MIME
     * types when withGif is set, or three otherwise. The caller closes the returned cursor.
     */
    public static Cursor queryImages(ContentResolver contentResolver, String bucketId, String[] projection, boolean allBuckets, boolean withGif, String selection, String[] mimeTypes, String sortOrder, String bucketSelection) {
        Cursor cursor;
        if (allBuckets) {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, mimeTypes, sortOrder);
        } else if (withGif) {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, bucketSelection, new String[]{bucketId, mimeTypes[0], mimeTypes[1], mimeTypes[2], mimeTypes[3]}, sortOrder);
        } else {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, bucketSelection, new String[]{bucketId, mimeTypes[0], mimeTypes[1], mimeTypes[2]}, sortOrder);
        }
        return cursor;
    }

    public final void readImages(int total, ArrayList images, Cursor cursor, TaskHolder holder) {
        r_2 thumbnails = this.thumbnailCache;
        // A missing or empty cursor still posts the list with total 0, so the delivery callback
        // fires.
        if (cursor == null || !cursor.moveToFirst()) {
            postResult(0, holder, images);
        } else {
            while (true) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                // Rows with an empty path, or whose path fails e_2.A, are skipped, but iteration
                // continues.
                if (!TextUtils.isEmpty(path) && e_2.A(path)) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String size = cursor.getString(cursor.getColumnIndex("_size"));
                    String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
                    int width = cursor.getInt(cursor.getColumnIndex("width"));
                    int height = cursor.getInt(cursor.getColumnIndex("height"));
                    String thumbnailPath = (String) thumbnails.get(id);
                    ImageMedia media = new ImageMedia(id, path);
                    media.e = thumbnailPath;
                    media.c = size;
                    media.g = height;
                    media.d = false;
                    media.h = width;
                    media.j = mimeType;
                    // Maps the MIME type to an image type: image/gif gives GIF and image/png gives
                    // PNG. Any other non-empty type gives JPG, while an empty or null type falls
                    // back to PNG.
                    media.i = !TextUtils.isEmpty(mimeType) ? "image/gif".equals(mimeType) ? ImageMedia.IMAGE_TYPE.GIF : "image/png".equals(mimeType) ? ImageMedia.IMAGE_TYPE.PNG : ImageMedia.IMAGE_TYPE.JPG : ImageMedia.IMAGE_TYPE.PNG;
                    // An image already in the list, as judged by ImageMedia.equals, is not added
                    // again.
                    if (!images.contains(media)) {
                        images.add(media);
                    }
                }
                // Stops after the last row and posts the list with the total from countImages,
                // which counts all matches rather than only this page.
                if (cursor.isLast() || !cursor.moveToNext()) {
                    postResult(total, holder, images);
                    break;
                }
            }
        }
        // Empties the thumbnail cache after each read, so the next loadMedia must refill it before
        // reading.
        if (thumbnails != null) {
            thumbnails.clear();
        }
    }

    @Override
    public final void loadMedia(ContentResolver contentResolver, int page, String bucketId, TaskHolder holder) {
        String[] thumbnailProjection = {"image_id", "_data"};
        // Collects image id to thumbnail path for every mini thumbnail before the image query, so
        // that readImages can attach a thumbnail to each row.
        Cursor query = MediaStore.Images.Thumbnails.queryMiniThumbnails(contentResolver, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, 1, thumbnailProjection);
        try {
            if (query != null && query.moveToFirst()) {
                do {
                    String imageId = query.getString(query.getColumnIndex("image_id"));
                    String thumbnailPath = query.getString(query.getColumnIndex("_data"));
                    this.thumbnailCache.put(imageId, thumbnailPath);
                } while (query.moveToNext());
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
        ArrayList images = new ArrayList();
        String[] projection = {"_id", "_data", "_size", "mime_type", "width", "height"};
        Cursor cursor = null;
        try {
            boolean isEmpty = TextUtils.isEmpty(bucketId);
            BoxingConfig config = this.config;
            // Paging stays on unless a config exists and its l flag is false; with no config,
            // results are paged.
            boolean paged = !(config != null && !config.l);
            boolean withGif = config != null && config.k;
            int countImages = countImages(contentResolver, bucketId, projection, isEmpty, withGif);
            String[] mimeTypes = withGif ? IMAGE_MIME_TYPES : JPEG_MIME_TYPES;
            StringBuilder sortOrder = new StringBuilder();
            sortOrder.append("date_modified desc");
            // The page is appended to the sort clause as LIMIT offset , count; for example, page 2
            // gives "date_modified desc LIMIT 2000 , 1000".
            if (paged) {
                sortOrder.append(" LIMIT ");
                sortOrder.append(page * 1000);
                sortOrder.append(" , ");
                sortOrder.append(1000);
            }
            cursor = queryImages(contentResolver, bucketId, projection, isEmpty, withGif, withGif ? "mime_type=? or mime_type=? or mime_type=? or mime_type=?" : "mime_type=? or mime_type=? or mime_type=?", mimeTypes, sortOrder.toString(), withGif ? "bucket_id=? and (mime_type=? or mime_type=? or mime_type=? or mime_type=? )" : "bucket_id=? and (mime_type=? or mime_type=? or mime_type=? )");
            readImages(countImages, images, cursor, holder);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

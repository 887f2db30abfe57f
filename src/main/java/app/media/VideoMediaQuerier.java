/*
 * Loads one page of videos from MediaStore and delivers them to the main thread. loadMedia queries
 * all videos newest first, 1000 rows per page, and builds a VideoMedia from each row's projected
 * columns. It passes the list and a count to postResult, which runs or posts a
 * MediaDeliverRunnable in mode 1. Unlike the image path, it ignores bucketId and applies no MIME
 * or path filter.
 */
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bilibili.boxing.model.entity.impl.VideoMedia;

import java.util.ArrayList;

import app.query.MediaQuerier;

import restore.TaskHolder;

public final class VideoMediaQuerier implements MediaQuerier {
    public static final String[] PROJECTION = {"_data", "_id", "title", "mime_type", "_size", "datetaken", "duration"};

    /**
     * Runs the delivery at once on the main thread, otherwise posts it through a main-looper
     * Handler and drops any exception from post.
     */
    public static void postResult(int total, TaskHolder holder, ArrayList items) {
        MediaDeliverRunnable deliverRunnable = new MediaDeliverRunnable(holder, items, total, 1);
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

    @Override
    public final void loadMedia(ContentResolver contentResolver, int page, String bucketId, TaskHolder holder) {
        ArrayList videos = new ArrayList();
        // The page is carried in the sort clause; for example, page 1 gives "LIMIT 1000 , 1000".
        Cursor query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_modified desc LIMIT " + (page * 1000) + " , " + 1000);
        try {
            if (query != null && query.moveToFirst()) {
                // This count covers the rows of this page only, at most 1000, not the total number
                // of videos.
                int count = query.getCount();
                do {
                    String path = query.getString(query.getColumnIndex("_data"));
                    String id = query.getString(query.getColumnIndex("_id"));
                    String title = query.getString(query.getColumnIndex("title"));
                    String mimeType = query.getString(query.getColumnIndex("mime_type"));
                    String size = query.getString(query.getColumnIndex("_size"));
                    String dateTaken = query.getString(query.getColumnIndex("datetaken"));
                    String duration = query.getString(query.getColumnIndex("duration"));
                    VideoMedia media = new VideoMedia(id, path);
                    media.d = title;
                    media.e = duration;
                    media.c = size;
                    media.f = dateTaken;
                    media.g = mimeType;
                    videos.add(media);
                    // Breaks on the last row, where moveToNext would return false anyway.
                    if (query.isLast()) {
                        break;
                    }
                } while (query.moveToNext());
                postResult(count, holder, videos);
                return;
            }
            // A missing or empty cursor still posts an empty list with count 0, so the callback
            // fires.
            postResult(0, holder, videos);
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }
}

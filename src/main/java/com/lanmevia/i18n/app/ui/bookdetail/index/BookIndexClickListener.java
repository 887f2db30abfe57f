/*
 * Relays download events to the screen showing that book. Each ProgressListener callback takes the
 * bookId from its event and calls dispatch. For type 0, dispatch refreshes the BookIndexActivity's
 * download text only when the event's book is the activity's bookId.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index;

import com.evbetor.app.service.DownloadBaseInfo;
import com.evbetor.app.service.NewDownloadService;

import com.lanmevia.i18n.app.ui.download.ChapterDownloadFragment;

// Shared callback; type 0 targets a BookIndexActivity, any other type a ChapterDownloadFragment.
public final class BookIndexClickListener implements NewDownloadService.ProgressListener {
    public final int type;
    public final Object target;

    public BookIndexClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * The target is cast by type, so a target that does not match its type throws
     * ClassCastException here.
     */
    public final void dispatch(int bookId) {
        int which = this.type;
        Object obj = this.target;
        switch (which) {
            case 0:
                BookIndexActivity bookIndexActivity = (BookIndexActivity) obj;
                // Events for other books are ignored: a download of book 7 leaves the index screen
                // of book 12 unchanged.
                if (bookId == bookIndexActivity.bookId) {
                    BookIndexActivity.updateDownloadText(bookIndexActivity);
                    return;
                }
                return;
            default:
                ((ChapterDownloadFragment) obj).getBookId();
                return;
        }
    }

    /* Each download event of a book refreshes the screen of that book. */
    @Override
    public void onStart(DownloadBaseInfo dbi) {
        if (dbi != null) dispatch(dbi.bookId);
    }

    @Override
    public void onProgress(java.util.List<kotlin.Pair<DownloadBaseInfo, Integer>> pairs) {
        // Only the first pair's book is dispatched, and a null or empty list, or a null first
        // pair, does nothing.
        if (pairs != null && !pairs.isEmpty() && pairs.get(0) != null) dispatch(pairs.get(0).getFirst().bookId);
    }

    @Override
    public void onFail(DownloadBaseInfo dbi, int one, int total) {
        // Failure is handled like start, and neither count is used.
        if (dbi != null) dispatch(dbi.bookId);
    }

    @Override
    public void onSuccess(DownloadBaseInfo dbi, int one, int total) {
        // Success is handled the same way, and the counts are not read.
        if (dbi != null) dispatch(dbi.bookId);
    }
}

/*
 * Renders a page into the bitmap passed to render by handing it, with the view's background
 * bitmap, cover bitmap and page layout, to the view's coverItem. All four view fields are read at
 * each call, not captured at construction.
 */
package group.deny.app.page;

import android.graphics.Bitmap;

public final class PageBitmapRenderer {
    public final int mode;
    public final BookPageView view;

    public PageBitmapRenderer(BookPageView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    public final void render(Bitmap bitmap) {
        // Every mode draws the page the same way.
        switch (mode) {
            case 0: {
                BookPageView view = this.view;
                view.coverItem.draw(view.backgroundBitmap, bitmap, view.coverBitmap, view.pageLayout);
                return;
            }
            default: {
                BookPageView view = this.view;
                view.coverItem.draw(view.backgroundBitmap, bitmap, view.coverBitmap, view.pageLayout);
                return;
            }
        }
    }
}

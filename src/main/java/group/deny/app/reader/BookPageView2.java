/*
 * Draws a book reader's pages into cached bitmaps and animates moves between them. A state word
 * holds a position (left, right or center) and a mode (scroll, static or flip). In scroll mode
 * computeScroll advances an OverScroller and, when it stops, calls the page method for the
 * position and returns to static center. onDraw picks which bitmap the chosen PageAnimator draws
 * first. onSizeChanged allocates the bitmaps and calls refreshLayout, which paints the background
 * into a buffer and renders the current chapter from it. Touch events are passed on to the
 * TouchHandler.
 */
package group.deny.app.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.evbetor.app.common.config.FlipAnimation;

import g.v.e.b.BookItem;

import group.deny.reader.config.OptionConfig;

import i.a.a.e.Chapter;
import i.a.a.e.ReaderCallback;
import i.a.a.e.TouchHandler;
import i.a.a.e.n.OverlayAnimator;
import i.a.a.e.n.PageAnimator;
import i.a.a.e.n.TranslationAnimator;
import i.a.a.e.n.VerticalTranslationAnimator;
import i.a.g.c.ReaderLayout;

public class BookPageView2 extends View implements OptionConfig.ReaderOptionListener {

    public BookPageView2(Context context) {
        super(context);
    }

    // region menu
    public interface MenuAreaClickListener {
    }
    // endregion

    // region reader life
    public interface ReaderEventListener {
    }

    public ReaderEventListener readerEventListener;

    public void setReaderEventListener(ReaderEventListener readerEventListener) {
        this.readerEventListener = readerEventListener;
    }
    // endregion

    // region ad
    public boolean showAd = false;

    public void setShowAd(boolean showAd) {
        // The layout is redone only when the value really changes, so setting the same value again
        // does no work.
        if (this.showAd != showAd) {
            this.showAd = showAd;
            refreshLayout(false, true, false);
        }
    }
    // endregion

    // region end
    public interface ChapterEndDrawableClickListener {
    }
    // endregion

    // region callback


    public ReaderCallback callback;

    public CoverItem coverItem;


    public void setCoverItem(BookItem bookItem) {
        coverItem = new CoverItem(bookItem, -1, getContext());
        // Posting with zero delay runs the layout on a later pass of the main thread's queue,
        // after the current work, so viewWidth and viewHeight can be set by measuring first.
        postDelayed(this::layoutCoverItem, 0);
    }

    private void layoutCoverItem() {
        coverItem.updateLayout(viewWidth, viewHeight, renderConfig);
    }

    public void setCallback(ReaderCallback callback) {
        this.callback = callback;
    }
    // endregion

    // region state machine

    public int stateFlags;
    /**
     * The position bits are 16, 32 and 64 under mask 112, and the mode bits are 256, 512 and 1024
     * under mask 1792, so the two groups never overlap.
     */
    public static int STATE_CENTER = 4 << 4;
    public static int STATE_MASK = 7 << 4;
    public static int STATE_LEFT = 1 << 4;
    public static int STATE_RIGHT = 2 << 4;
    public static int MODE_SCROLL = 1 << 8;
    public static int MODE_STATIC = 2 << 8;
    public static int MODE_FLIP = 4 << 8;
    public static int MODE_MASK = 7 << 8;
    public final void setStateBits(int state, int mask) {
        // Only the bits inside mask change: with stateFlags 288 (scroll and right),
        // setStateBits(MODE_STATIC, MODE_MASK) gives 288 & ~1792 = 32, then 32 | 512 = 544, which
        // is static and right.
        stateFlags = (stateFlags & ~mask) | (state & mask);
    }

    public final boolean isRightState() {
        // These checks compare the masked value for equality, so a word with two position bits set
        // matches none of them; the mode checks work the same way.
        return (stateFlags & STATE_MASK) == STATE_RIGHT;
    }

    public final boolean isLeftState() {
        return (stateFlags & STATE_MASK) == STATE_LEFT;
    }


    public boolean isCenterState() {
        return (stateFlags & STATE_MASK) == STATE_CENTER;
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; outside scroll mode it does nothing.
        if ((stateFlags & MODE_MASK) == MODE_SCROLL) {
            final OverScroller scroller = this.scroller;
            if (scroller.computeScrollOffset()) {
                // While the scroller runs, its position becomes the page offset, and invalidate
                // asks for another frame, which calls this method again.
                scrollX = scroller.getCurrX();
                scrollY = scroller.getCurrY();
                invalidate();
            } else {
                // scroll finish
                final int state = stateFlags & STATE_MASK;
                // When the scroll ends, right leads to goToNextPage and left to goToPrevPage,
                // while center calls neither; after that the state is set to static and center
                // with a zero offset.
                if (state == STATE_RIGHT) {
                    goToNextPage();
                } else if (state == STATE_LEFT) {
                    goToPrevPage();
                }
                setStateBits(MODE_STATIC, MODE_MASK);
                setStateBits(STATE_CENTER, STATE_MASK);
                this.scrollX = 0;
                this.scrollY = 0;
                invalidate();
            }
        }
    }

    public final void goToNextPage() {
        currentChapter.nextPage();
        throw null;
    }

    public final void goToPrevPage() {
        currentChapter.previousPage();
        throw null;
    }
    // endregion

    // region list & draw & measure
    public ReaderLayout renderConfig;
    public OverScroller scroller;
    public TouchHandler touchHandler;
    public PageAnimator pageAnimator;
    public Chapter currentChapter;
    @Nullable
    public Chapter getCurrentChapter() {
        return currentChapter;
    }
    public Chapter prevChapter;
    public Chapter nextChapter;
    public Bitmap currentBitmap;
    public Bitmap nextBitmap;
    public Rect pageBounds;
    public Canvas bufferCanvas;
    public Bitmap bufferBitmap;
    public float scrollX;
    public float scrollY;
    public float battery;
    public int viewWidth;
    public int viewHeight;

    public int dragX;
    public int dragY;

    @Override
    public void onDraw(Canvas canvas) {
        // The modes are tested in turn. In flip and scroll, left draws currentBitmap first and
        // right swaps the pair. Static draws currentBitmap alone, with the last flag false.
        final int mode = stateFlags & MODE_MASK;
        if (mode == MODE_FLIP) {
            if (isLeftState()) {
                pageAnimator.draw(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true);
            } else if (isRightState()) {
                pageAnimator.draw(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true);
            }
        }
        if (mode == MODE_STATIC) {
            pageAnimator.draw(canvas, currentBitmap, null, scrollX, scrollY, false);
        }
        if (mode == MODE_SCROLL && isLeftState()) {
            pageAnimator.draw(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true);
        }
        if (mode == MODE_SCROLL && isRightState()) {
            pageAnimator.draw(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true);
        }

        if (mode == MODE_SCROLL && isCenterState()) {
            // vertical animation follows the vertical drag, the others the horizontal one
            boolean scrollingToNextPage = dragX > 0;
            if (pageAnimator instanceof VerticalTranslationAnimator) {
                scrollingToNextPage = dragY > 0;
            }

             if (scrollingToNextPage) {
                 pageAnimator.draw(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true);
            } else {
                pageAnimator.draw(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // pageBounds covers the middle half of the view, so a 1080 by 1920 view gives 270, 480,
        // 810, 1440; pageBounds must be assigned before the first measure.
        pageBounds.set(viewWidth / 4, viewHeight / 4,
                viewWidth * 3 / 4, viewHeight * 3 / 4);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero width or height is skipped because Bitmap.createBitmap rejects it. An RGB_565
        // bitmap uses two bytes per pixel, so at 1080 by 1920 each one takes 4,147,200 bytes and
        // the three together about 12.4 MB.
        if (w > 0 && h > 0) {
            currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            renderConfig.setViewWidth(w);
            renderConfig.setViewHeight(h);
            bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            // The buffer canvas gets the new bitmap and renderConfig gets the new size before
            // refreshLayout runs, because it draws the background into that canvas at that size.
            bufferCanvas.setBitmap(bufferBitmap);
            refreshLayout(true, true, false);
        }
    }
    // endregion

    @Override
    public void refreshLayout(boolean updateCover, boolean requestLayout, boolean toLast) {
        // updateCover paints renderConfig's background over the full view size in the buffer
        // bitmap, which renderCurrentChapter then passes to the chapter's draw together with
        // currentBitmap.
        if (updateCover) {
            Drawable cover = renderConfig.getBackground().toDrawable(getContext());
            cover.setBounds(0, 0, (int) renderConfig.getViewWidth(), (int) renderConfig.getViewHeight());
            cover.draw(bufferCanvas);
        }
        if (requestLayout || toLast) {
            // The current chapter is laid out first, otherwise the previous one, otherwise the
            // next; toLast lays the chosen chapter out from its end.
            if (currentChapter != null) {
                if (toLast) {
                    currentChapter.layoutFromEnd(renderConfig);
                } else {
                    currentChapter.layout(renderConfig);
                }
                throw null;
            } else if (prevChapter != null) {
                if (toLast) {
                    prevChapter.layoutFromEnd(renderConfig);
                } else {
                    prevChapter.layout(renderConfig);
                }
                throw null;
            } else if (nextChapter != null) {
                if (toLast) {
                    nextChapter.layoutFromEnd(renderConfig);
                } else {
                    nextChapter.layout(renderConfig);
                }
                throw null;
            }
            setBattery(battery);
        }
        // Rendering and postInvalidate run whatever the flags are, and postInvalidate may be
        // called from any thread.
        renderCurrentChapter();
        postInvalidate();

    }

    public void setCoverBitmap(Bitmap bitmap) {
        if (currentChapter != null) {
            currentChapter.updateCover();
            throw null;
        }
    }

    public void setAnimatorRender(FlipAnimation animationEntry) {
        // Any other animation value falls back to OverlayAnimator, just as OVERLAY does.
        switch (animationEntry) {
            case TRANSLATION:
                pageAnimator = new TranslationAnimator();
                break;
            case OVERLAY:
                pageAnimator = new OverlayAnimator();
                break;
            case TRANSLATION_VERTICAL:
                pageAnimator = new VerticalTranslationAnimator();
                break;
            default:
                pageAnimator = new OverlayAnimator();
                break;
        }
    }

    public final void renderCurrentChapter() {
        // While the chapter is not prepared, currentBitmap keeps its previous content.
        if (currentChapter != null && currentChapter.isPrepared()) {
            currentChapter.draw(bufferBitmap, currentBitmap, renderConfig);
        }
    }


    public void setBattery(float battery) {
        this.battery = battery;
        // The level is stored as a float but given to each chapter truncated, so 87.9 becomes 87;
        // chapters that are null are skipped.
        if (currentChapter != null) {
            currentChapter.updateBattery((int) battery, renderConfig);
        }
        if (prevChapter != null) {
            prevChapter.updateBattery((int) battery, renderConfig);
        }
        if (nextChapter != null) {
            nextChapter.updateBattery((int) battery, renderConfig);
        }
    }



    public void setOnMenuAreaClick(MenuAreaClickListener onMenuAreaClick) {
    }

    public void setOnChapterEndDrawableClickListener(ChapterEndDrawableClickListener listener) {

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
    }


    public long getCurrentPosition() {
        // With no current chapter the position is 0.
        return currentChapter == null ? 0 : currentChapter.getPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling is fully delegated, so touchHandler must be set before the first touch
        // reaches the view.
        return touchHandler.onTouchEvent(event);
    }

}

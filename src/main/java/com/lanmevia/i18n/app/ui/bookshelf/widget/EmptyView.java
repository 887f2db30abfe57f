/*
 * Shelf placeholder view that shows one of three states from a single inflated layout. LOADING
 * shows only the spinner. ERROR shows the icon, message and retry text. EMPTY shows the icon and
 * message without retry. setStatus is the one switch and skips requests for the status already
 * shown. Callers attach taps to the message and retry texts through setEmptyAction and
 * setRetryListener.
 */
package com.lanmevia.i18n.app.ui.bookshelf.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

public class EmptyView extends FrameLayout {
    public final ContentLoadingProgressBar loadingBar;
    public final TextView emptyText;
    public final ImageView imageView;
    public final TextView retryText;
    /**
     * This stays null until the first setStatus, so the first call always applies.
     */
    public Status status;

    public EmptyView(BaseActivity baseActivity) {
        super(baseActivity, null, 0);
        View.inflate(baseActivity, R.layout.widget_shelf_empty_view, this);
        this.imageView = (ImageView) findViewById(R.id.empty_view_image);
        this.loadingBar = (ContentLoadingProgressBar) findViewById(R.id.empty_view_loading);
        this.emptyText = (TextView) findViewById(R.id.empty_view_text);
        this.retryText = (TextView) findViewById(R.id.empty_view_retry);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // LOADING ignores the image and message, so 0 and "" have no effect here.
        setStatus(Status.LOADING, 0, "");
    }

    public void setEmptyAction(View.OnClickListener onClickListener) {
        this.emptyText.setOnClickListener(onClickListener);
    }

    public void setRetryListener(View.OnClickListener onClickListener) {
        this.retryText.setOnClickListener(onClickListener);
    }

    public final void setStatus(Status newStatus, int imageRes, String message) {
        // A repeat status is skipped even with new arguments: calling EMPTY twice with different
        // messages keeps the first message.
        if (this.status != newStatus) {
            this.status = newStatus;
            // The branches key on the declaration order of Status (0 LOADING, 1 ERROR, 2 EMPTY),
            // so reordering the enum changes which branch runs.
            int ordinal = newStatus.ordinal();
            View view = this.retryText;
            ContentLoadingProgressBar contentLoadingProgressBar = this.loadingBar;
            TextView textView = this.emptyText;
            ImageView icon = this.imageView;
            switch (ordinal) {
                case 0:
                    icon.setVisibility(View.GONE);
                    contentLoadingProgressBar.getClass();
                    contentLoadingProgressBar.show();
                    textView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    return;
                case 1:
                    icon.setVisibility(View.VISIBLE);
                    contentLoadingProgressBar.getClass();
                    contentLoadingProgressBar.hide();
                    icon.setImageResource(imageRes);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(message);
                    view.setVisibility(View.VISIBLE);
                    return;
                // EMPTY draws like ERROR but hides the retry text, since there is nothing to
                // retry.
                case 2:
                    icon.setVisibility(View.VISIBLE);
                    contentLoadingProgressBar.getClass();
                    contentLoadingProgressBar.hide();
                    icon.setImageResource(imageRes);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(message);
                    view.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The order of these constants matters because setStatus switches on ordinal.
     */
    public enum Status {
        LOADING,
        ERROR,
        EMPTY
    }
}

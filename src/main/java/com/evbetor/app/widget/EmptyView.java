/*
 * A placeholder panel with three states: a loading spinner; an error with icon, message and retry
 * button; or an empty state with icon and message but no retry. setStatus applies a state by
 * toggling child visibility, and a request for the state already shown is ignored.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.lanmevia.i18n.app.R;

public class EmptyView extends FrameLayout {

  public enum Status {
    LOADING, ERROR, EMPTY
  }

  public ImageView iconView;
  public TextView messageView;
  public TextView retryButton;
  public ContentLoadingProgressBar progressBar;
  /**
   * Null until the first setStatus, so the first call always applies.
   */
  public Status currentStatus;

  protected EmptyView() {
    super(null);
  }

  /** Builds the view from its layout, as the bookshelf's empty view does. */
  public EmptyView(Context context) {
    super(context, null, 0);
    View.inflate(context, R.layout.widget_shelf_empty_view, this);
    iconView = findViewById(R.id.empty_view_image);
    progressBar = findViewById(R.id.empty_view_loading);
    messageView = findViewById(R.id.empty_view_text);
    retryButton = findViewById(R.id.empty_view_retry);
  }

  public void showLoading() {
    // The loading state uses neither icon nor message, so 0 and an empty string are passed.
    setStatus(Status.LOADING, 0, "");
  }

  public void setStatus(Status status, int icon, String message) {
    // Because of this check, a new icon or message for the status already shown is not displayed.
    if (currentStatus == status) {
      return;
    }
    currentStatus = status;
    switch (status) {
      case LOADING:
        iconView.setVisibility(GONE);
        // ContentLoadingProgressBar may delay showing or hiding to avoid a brief flash.
        progressBar.show();
        messageView.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        break;
      case ERROR:
        iconView.setVisibility(VISIBLE);
        progressBar.hide();
        iconView.setImageResource(icon);
        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
        retryButton.setVisibility(VISIBLE);
        break;
      case EMPTY:
        iconView.setVisibility(VISIBLE);
        progressBar.hide();
        iconView.setImageResource(icon);
        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
        retryButton.setVisibility(GONE);
        break;
      default:
        break;
    }
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    // Every XML-inflated instance starts in the loading state.
    setStatus(Status.LOADING, 0, "");
  }

  /**
   * Only the error state makes the retry button visible.
   */
  public void setRetryListener(View.OnClickListener listener) {
    retryButton.setOnClickListener(listener);
  }
}

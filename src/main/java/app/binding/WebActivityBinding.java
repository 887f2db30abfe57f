/*
 * Holds typed references to a web screen: a ConstraintLayout root with a toolbar and toolbar
 * image, a top panel, a progress bar, a SwipeRefreshLayout, a WebView and a status layout. bind
 * resolves each id in a fixed order. It returns a binding with all fields set, or throws naming
 * the first id it failed to find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import group.deny.app.reader.InsetsHeaderLayout;
import androidx.viewbinding.ViewBinding;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from R.id.toolbarimage, written all in lower case, and passed through the local variable
   * toolbarimage, so the id, the local and the field are spelled differently.
   */
  @NonNull
  public final ImageFilterView toolbarImage;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final SwipeRefreshLayout webRefreshLayout;

  @NonNull
  public final WebView webView;

  /**
   * Stores its arguments by position. The two ConstraintLayout parameters, root and topPanel, can
   * be swapped without a compile error, so their order matters.
   */
  public WebActivityBinding(@NonNull ConstraintLayout root, @NonNull NewStatusLayout statusLayout,
      @NonNull Toolbar toolbar, @NonNull ImageFilterView toolbarImage,
      @NonNull ConstraintLayout topPanel, @NonNull ProgressBar webProgress,
      @NonNull SwipeRefreshLayout webRefreshLayout, @NonNull WebView webView) {
    this.root = root;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.topPanel = topPanel;
    this.webProgress = webProgress;
    this.webRefreshLayout = webRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Needs rootView to be a ConstraintLayout whose subtree holds every id below, each as a view of
   * its cast type.
   */
  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if this header and a later view are both absent, the error names
      // header1.
      id = R.id.header1;
      // The view under header1 must be an InsetsHeaderLayout or a subclass, or the cast throws
      // ClassCastException.
      InsetsHeaderLayout header1 = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.status_layout;
      NewStatusLayout statusLayout = (NewStatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarimage;
      ImageFilterView toolbarimage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarimage == null) {
        break missingId;
      }

      // The layout must
      // use that id.
      id = R.id.topPanel;
      ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_refresh_layout;
      SwipeRefreshLayout webRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (webRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The view under web_view must be an android.webkit.WebView or a subclass for this cast to
      // pass.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the root is cast to ConstraintLayout here.
      return new WebActivityBinding((ConstraintLayout) rootView, statusLayout, toolbar,
          toolbarimage, topPanel, webProgress, webRefreshLayout, webView);
    }
    // Resolves the id left from the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a menu panel for a web page. The root is a ConstraintLayout with back,
 * forward, refresh and report groups, each with its own plain-View background. The panel also
 * holds a close icon, an external RecyclerView and FrameLayout, a divider view and a title text.
 * bind looks up each id in order, then either returns a binding with all fields set or throws
 * naming the first id that was missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class WebMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout back;

  /**
   * Typed as plain View, so any widget under back_top_bg satisfies bind; the same holds for the
   * other TopBg fields and secondLine.
   */
  @NonNull
  public final View backTopBg;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final RecyclerView externalMenuList;

  @NonNull
  public final FrameLayout externalView;

  @NonNull
  public final ConstraintLayout forward;

  @NonNull
  public final View forwardTopBg;

  @NonNull
  public final ConstraintLayout refresh;

  @NonNull
  public final View refreshTopBg;

  @NonNull
  public final ConstraintLayout report;

  @NonNull
  public final View reportTopBg;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView webMenuTitle;

  /**
   * Several parameters share a type: four ConstraintLayout groups besides root, and five plain
   * Views. Misordered arguments therefore compile but wire the wrong views.
   */
  public WebMenuBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout back,
      @NonNull View backTopBg, @NonNull AppCompatImageView close,
      @NonNull RecyclerView externalMenuList, @NonNull FrameLayout externalView,
      @NonNull ConstraintLayout forward, @NonNull View forwardTopBg,
      @NonNull ConstraintLayout refresh, @NonNull View refreshTopBg,
      @NonNull ConstraintLayout report, @NonNull View reportTopBg, @NonNull View secondLine,
      @NonNull TextView webMenuTitle) {
    this.root = root;
    this.back = back;
    this.backTopBg = backTopBg;
    this.close = close;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forward = forward;
    this.forwardTopBg = forwardTopBg;
    this.refresh = refresh;
    this.refreshTopBg = refreshTopBg;
    this.report = report;
    this.reportTopBg = reportTopBg;
    this.secondLine = secondLine;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Needs every id below to resolve under rootView, and rootView to be a ConstraintLayout.
   */
  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still set to that view, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.back;
      ConstraintLayout back = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      // No cast is applied because findChildViewById already returns a View, so only absence, not
      // type, can fail this step.
      View backTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forward = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = ViewBindings.findChildViewById(rootView, id);
      if (forwardTopBg == null) {
        break missingId;
      }

      // Must resolve to an AppCompatImageView or a subclass, or the cast throws ClassCastException
      // before later ids are checked.
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refresh = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = ViewBindings.findChildViewById(rootView, id);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout report = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = ViewBindings.findChildViewById(rootView, id);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // Both R.id.title and R.id.web_menu_title must resolve under rootView. A layout that has
      // only one of them fails at this step or the next.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webMenuTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast to ConstraintLayout happens only
      // here.
      return new WebMenuBinding((ConstraintLayout) rootView, back, backTopBg, close,
          externalMenuList, externalView, forward, forwardTopBg, refresh, refreshTopBg, report,
          reportTopBg, secondLine, webMenuTitle);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

import h2.ViewBinding;

/**
 * Holds the web menu's views. All fields are final and set only in the constructor.
 */
public final class WebMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout back;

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

  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ConstraintLayout back = (ConstraintLayout) a_2.f(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      // The views ending in TopBg and secondLine are kept as plain View with no cast, so the
      // layout may use any view type for them.
      View backTopBg = a_2.f(id, rootView);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      // R.id.close must be an AppCompatImageView in this layout, while TipDialogBinding casts the
      // same id to TextView. The type depends on the layout, not on the id.
      AppCompatImageView close = (AppCompatImageView) a_2.f(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = (RecyclerView) a_2.f(id, rootView);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = (FrameLayout) a_2.f(id, rootView);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forward = (ConstraintLayout) a_2.f(id, rootView);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = a_2.f(id, rootView);
      if (forwardTopBg == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) a_2.f(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refresh = (ConstraintLayout) a_2.f(id, rootView);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = a_2.f(id, rootView);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout report = (ConstraintLayout) a_2.f(id, rootView);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = a_2.f(id, rootView);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = a_2.f(id, rootView);
      if (secondLine == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = (TextView) a_2.f(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = (TextView) a_2.f(id, rootView);
      if (webMenuTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. The cast happens only after all lookups have passed.
      return new WebMenuBinding((ConstraintLayout) rootView, back, backTopBg, close,
          externalMenuList, externalView, forward, forwardTopBg, refresh, refreshTopBg, report,
          reportTopBg, secondLine, webMenuTitle);
    }
    // Only reached through a break, so id holds a value assigned in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the home screen's views under a CoordinatorLayout root: a recommend
 * image, a page indicator, a status layout, a ViewPager2, a search bar, a top panel and a welfare
 * icon. bind checks eight child IDs in order, starting with the content container, and throws an
 * exception naming the first one missing. The root and seven of the found views go to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and getRoot returns it, so attaching this view attaches the
   * whole layout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView recommendSection;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NewStatusLayout mainStatus;

  @NonNull
  public final ViewPager2 recommendPager;

  @NonNull
  public final LinearLayoutCompat searchView;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final AppCompatImageView welfareIcon;

  public HomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView recommendSection, @NonNull MagicIndicator magicIndicator,
      @NonNull NewStatusLayout mainStatus, @NonNull ViewPager2 recommendPager,
      @NonNull LinearLayoutCompat searchView, @NonNull FrameLayout topPanel,
      @NonNull AppCompatImageView welfareIcon) {
    this.rootView = rootView;
    this.recommendSection = recommendSection;
    this.magicIndicator = magicIndicator;
    this.mainStatus = mainStatus;
    this.recommendPager = recommendPager;
    this.searchView = searchView;
    this.topPanel = topPanel;
    this.welfareIcon = welfareIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried; the shared error path after the block reads it to name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.bg_home_content;
      // This view must exist for bind to succeed; because it is checked first, a missing container
      // is reported before any other view.
      LinearLayoutCompat container = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.home_recommend_section;
      // The lookup does not check the type, so a view of another class under this ID throws
      // ClassCastException here instead of the missing-view error.
      ImageView recommendSection = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendSection == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.main_status;
      NewStatusLayout mainStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainStatus == null) {
        break missingId;
      }

      id = R.id.recommend_pager;
      ViewPager2 recommendPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendPager == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayoutCompat searchView = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // It is cast to FrameLayout here. A view of
      // another type throws ClassCastException.
      id = R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.welfare_icon;
      AppCompatImageView welfareIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (welfareIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: the root first, then the views in field order.
      return new HomeFragmentBinding((CoordinatorLayout) rootView, recommendSection, magicIndicator,
          mainStatus, recommendPager, searchView, topPanel, welfareIcon);
    }
    // Example: if only welfare_icon is absent, every earlier check passes, id is left at
    // R.id.welfare_icon, and the exception message ends with id/welfare_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

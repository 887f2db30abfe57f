/*
 * Binds a tabbed ranking screen under a CoordinatorLayout root: an app bar, a ViewPager, a status
 * layout, a TabLayout and a toolbar. bind checks the five ids in a fixed order and throws a
 * NullPointerException naming the first one that is not found. Every child except the app bar is
 * stored, and the root is cast only after all lookups succeed. The pager and the tabs are exposed
 * side by side for callers to connect.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class RankingTypeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager rankingTypePager;

  @NonNull
  public final NewStatusLayout rankingTypeStatus;

  @NonNull
  public final TabLayout rankingTypeTab;

  @NonNull
  public final Toolbar toolbar;

  public RankingTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager rankingTypePager, @NonNull NewStatusLayout rankingTypeStatus,
      @NonNull TabLayout rankingTypeTab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rankingTypePager = rankingTypePager;
    this.rankingTypeStatus = rankingTypeStatus;
    this.rankingTypeTab = rankingTypeTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingTypeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the last id tried.
    int id;
    missingId: {
      id = R.id.ranking_type_appbar;
      // The app bar must exist, but only its presence is checked; it is not passed on.
      AppBarLayout rankingTypeAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_type_appbar);
      if (rankingTypeAppbar == null) {
        break missingId;
      }

      id = R.id.ranking_type_pager;
      // Cast to the androidx ViewPager; a ViewPager2 or another view type under this id throws
      // ClassCastException.
      ViewPager rankingTypePager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.ranking_type_pager);
      if (rankingTypePager == null) {
        break missingId;
      }

      id = R.id.ranking_type_status;
      NewStatusLayout rankingTypeStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_type_status);
      if (rankingTypeStatus == null) {
        break missingId;
      }

      id = R.id.ranking_type_tab;
      // The TabLayout comes from the material library.
      TabLayout rankingTypeTab = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_type_tab);
      if (rankingTypeTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // All four stored children were found, so the @NonNull fields are all set; the root cast can
      // still throw ClassCastException.
      return new RankingTypeBinding((CoordinatorLayout) rootView, rankingTypePager,
          rankingTypeStatus, rankingTypeTab, toolbar);
    }
    // Example: with ranking_type_tab absent, the appbar, pager and status checks passed, and the
    // message names ranking_type_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

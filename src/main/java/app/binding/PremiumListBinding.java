/*
 * Binds a premium list screen whose root is a LinearLayout. bind looks up fifteen children in a
 * fixed order and throws a NullPointerException naming the first absent id. Eight of them are
 * required but not stored: both app bars, the tip icon, the tips and top panel layouts, the
 * premium title text, and the tip title and content texts. The binding exposes only the
 * old-premium container, the refresh and status layouts, the list, the toolbar and two text views.
 * The root is cast at the end, after all lookups succeed.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class PremiumListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's root must be a LinearLayout; bind casts it at construction and fails with
   * ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id lyt_load_old_premium and must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout lytLoadOldPremium;

  @NonNull
  public final ScrollChildSwipeRefreshLayout premiumListRefresh;

  @NonNull
  public final NewStatusLayout premiumListStatus;

  @NonNull
  public final RecyclerView premiumListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDedicatedPremium;

  @NonNull
  public final TextView tvPremium;

  /**
   * The parameter order matches the field order, and the root comes first.
   */
  public PremiumListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytLoadOldPremium,
      @NonNull ScrollChildSwipeRefreshLayout premiumListRefresh,
      @NonNull NewStatusLayout premiumListStatus, @NonNull RecyclerView premiumListView,
      @NonNull Toolbar toolbar, @NonNull TextView tvDedicatedPremium, @NonNull TextView tvPremium) {
    this.rootView = rootView;
    this.lytLoadOldPremium = lytLoadOldPremium;
    this.premiumListRefresh = premiumListRefresh;
    this.premiumListStatus = premiumListStatus;
    this.premiumListView = premiumListView;
    this.toolbar = toolbar;
    this.tvDedicatedPremium = tvDedicatedPremium;
    this.tvPremium = tvPremium;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Two separate AppBarLayout ids, appbar and lyt_appbar, are both required, and a missing one
      // stops binding even though neither is stored.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Required but not stored; the same holds for lyt_tips, lyt_top_panel and the three text
      // views checked after tv_premium.
      id = R.id.img_tip_icon;
      ImageView imgTipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTipIcon == null) {
        break missingId;
      }

      id = R.id.lyt_appbar;
      AppBarLayout lytAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppbar == null) {
        break missingId;
      }

      id = R.id.lyt_load_old_premium;
      LinearLayout lytLoadOldPremium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytLoadOldPremium == null) {
        break missingId;
      }

      id = R.id.lyt_tips;
      ConstraintLayout lytTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytTips == null) {
        break missingId;
      }

      id = R.id.lyt_top_panel;
      ConstraintLayout lytTopPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytTopPanel == null) {
        break missingId;
      }

      id = R.id.premium_list_refresh;
      ScrollChildSwipeRefreshLayout premiumListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumListRefresh == null) {
        break missingId;
      }

      id = R.id.premium_list_status;
      NewStatusLayout premiumListStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumListStatus == null) {
        break missingId;
      }

      id = R.id.premium_list_view;
      RecyclerView premiumListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (premiumListView == null) {
        break missingId;
      }

      // The view must be the androidx.appcompat Toolbar or a subclass, so a platform
      // android.widget.Toolbar with this id fails the cast.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dedicated_premium;
      TextView tvDedicatedPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDedicatedPremium == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      // This starts the last three presence-only checks; because they come last, a layout missing
      // both tv_premium and tv_tip_title reports tv_premium.
      id = R.id.tv_premium_title;
      TextView tvPremiumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Only seven of the fifteen found views are passed on; the rest exist in the hierarchy but
      // are reachable only through getRoot().
      return new PremiumListBinding((LinearLayout) rootView, lytLoadOldPremium,
          premiumListRefresh, premiumListStatus, premiumListView, toolbar, tvDedicatedPremium,
          tvPremium);
    }
    // The message names the first missing id in the top-to-bottom order of the checks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

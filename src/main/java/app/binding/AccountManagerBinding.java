/*
 * Wraps a layout rooted in a CoordinatorLayout and exposes six IconTextView entries and a Toolbar
 * as typed fields. The static bind method looks up each required child by id in a fixed order. It
 * leaves the labeled block at the first child that is absent and throws a NullPointerException
 * naming that id. When every lookup succeeds, it hands the found views to the constructor, and
 * callers then read them from the public final fields and the root from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lanmevia.i18n.app.R;

import elritix.io.component.widget.IconTextView;

/**
 * Every field is final and set once in the constructor, so a binding always points at the one view
 * tree it was built from.
 */
public final class AccountManagerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root layout itself; getRoot returns this same object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IconTextView accountManagerCoupon;

  @NonNull
  public final IconTextView accountManagerFuelLog;

  @NonNull
  public final IconTextView accountManagerPayLog;

  @NonNull
  public final IconTextView accountManagerPremiumList;

  @NonNull
  public final IconTextView accountManagerRewardLog;

  @NonNull
  public final IconTextView accountManagerSubscribeRecord;

  @NonNull
  public final Toolbar toolbar;

  public AccountManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IconTextView accountManagerCoupon, @NonNull IconTextView accountManagerFuelLog,
      @NonNull IconTextView accountManagerPayLog,
      @NonNull IconTextView accountManagerPremiumList,
      @NonNull IconTextView accountManagerRewardLog,
      @NonNull IconTextView accountManagerSubscribeRecord, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountManagerCoupon = accountManagerCoupon;
    this.accountManagerFuelLog = accountManagerFuelLog;
    this.accountManagerPayLog = accountManagerPayLog;
    this.accountManagerPremiumList = accountManagerPremiumList;
    this.accountManagerRewardLog = accountManagerRewardLog;
    this.accountManagerSubscribeRecord = accountManagerSubscribeRecord;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each lookup result is cast to its declared type, so a view that has the right id but a
   * different class fails with ClassCastException rather than the NullPointerException at the end.
   */
  @NonNull
  public static AccountManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_manager_coupon;
      IconTextView accountManagerCoupon =
          (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountManagerCoupon == null) {
        break missingId;
      }

      id = R.id.account_manager_fuel_log;
      IconTextView accountManagerFuelLog =
          (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountManagerFuelLog == null) {
        break missingId;
      }

      id = R.id.account_manager_pay_log;
      IconTextView accountManagerPayLog =
          (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountManagerPayLog == null) {
        break missingId;
      }

      id = R.id.account_manager_premium_list;
      IconTextView accountManagerPremiumList =
          (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountManagerPremiumList == null) {
        break missingId;
      }

      id = R.id.account_manager_reward_log;
      IconTextView accountManagerRewardLog =
          (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountManagerRewardLog == null) {
        break missingId;
      }

      id = R.id.account_manager_subscribe_record;
      IconTextView accountManagerSubscribeRecord =
          (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountManagerSubscribeRecord == null) {
        break missingId;
      }

      // The app bar must be present for bind to succeed, yet it is not passed to the constructor,
      // so no field refers to it.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups pass, so a root of another
      // type fails here even when every child exists.
      return new AccountManagerBinding((CoordinatorLayout) rootView, accountManagerCoupon,
          accountManagerFuelLog, accountManagerPayLog, accountManagerPremiumList,
          accountManagerRewardLog, accountManagerSubscribeRecord, toolbar);
    }
    // Example: if the coupon view is found but the fuel-log view is not, id still holds
    // R.id.account_manager_fuel_log when the block is left, and getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

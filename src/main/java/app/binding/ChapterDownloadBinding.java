/*
 * Holds typed references to the views of a chapter download screen whose root is a
 * CoordinatorLayout, so callers reach them through fields instead of repeated ID lookups. bind
 * walks the view tree once and looks up each required child by ID in a fixed order. It wraps the
 * three item views in DownloadItemBinding and passes everything to the constructor; the first
 * absent child stops the walk and becomes the exception message. getRoot returns the
 * CoordinatorLayout, and all fields are final and set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class ChapterDownloadBinding implements ViewBinding {
  /**
   * The layout's root, typed as CoordinatorLayout because bind casts the passed view to that
   * class.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoLoadSwitch;

  @NonNull
  public final AppCompatTextView autoLoadSwitchDesc;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final AppCompatTextView balanceValueSpecial;

  /**
   * Nested binding for the first download item; its own bind has already checked that item's five
   * children, so an incomplete item makes the outer bind throw too.
   */
  @NonNull
  public final DownloadItemBinding chapterDownloadItemOne;

  @NonNull
  public final DownloadItemBinding chapterDownloadItemThree;

  @NonNull
  public final DownloadItemBinding chapterDownloadItemTwo;

  @NonNull
  public final AppCompatButton chapterDownloadUnlock;

  @NonNull
  public final NewStatusLayout commentListStatus;

  @NonNull
  public final AppCompatTextView downloadUnlockCoin;

  @NonNull
  public final AppCompatTextView downloadUnlockNum;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run in the order bind supplies them, with Three before Two; several share the type
   * AppCompatTextView, so swapping two of them would still compile and point fields at the wrong
   * views.
   */
  public ChapterDownloadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox autoLoadSwitch, @NonNull AppCompatTextView autoLoadSwitchDesc,
      @NonNull AppCompatTextView balanceValue, @NonNull AppCompatTextView balanceValueSpecial,
      @NonNull DownloadItemBinding chapterDownloadItemOne,
      @NonNull DownloadItemBinding chapterDownloadItemThree,
      @NonNull DownloadItemBinding chapterDownloadItemTwo,
      @NonNull AppCompatButton chapterDownloadUnlock, @NonNull NewStatusLayout commentListStatus,
      @NonNull AppCompatTextView downloadUnlockCoin, @NonNull AppCompatTextView downloadUnlockNum,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.autoLoadSwitch = autoLoadSwitch;
    this.autoLoadSwitchDesc = autoLoadSwitchDesc;
    this.balanceValue = balanceValue;
    this.balanceValueSpecial = balanceValueSpecial;
    this.chapterDownloadItemOne = chapterDownloadItemOne;
    this.chapterDownloadItemThree = chapterDownloadItemThree;
    this.chapterDownloadItemTwo = chapterDownloadItemTwo;
    this.chapterDownloadUnlock = chapterDownloadUnlock;
    this.commentListStatus = commentListStatus;
    this.downloadUnlockCoin = downloadUnlockCoin;
    this.downloadUnlockNum = downloadUnlockNum;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Requires a view whose descendants include every listed ID; lookups use
   * ViewBindings.findChildViewById, and a child found with the wrong class fails its cast with
   * ClassCastException rather than reaching the null check.
   */
  @NonNull
  public static ChapterDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Presence check: bind throws if the layout has no view with this ID, before any later
      // lookup runs.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.auto_load_switch;
      AppCompatCheckBox autoLoadSwitch = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoLoadSwitch == null) {
        break missingId;
      }

      id = R.id.auto_load_switch_desc;
      AppCompatTextView autoLoadSwitchDesc = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoLoadSwitchDesc == null) {
        break missingId;
      }

      id = R.id.balance_value;
      AppCompatTextView balanceValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.balance_value_special;
      AppCompatTextView balanceValueSpecial = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceValueSpecial == null) {
        break missingId;
      }

      // Each item is first found as a plain View and then bound with DownloadItemBinding.bind,
      // which throws its own exception naming the item's inner child if one is missing, so the
      // outer message is not reached in that case.
      id = R.id.chapter_download_item_one;
      View chapterDownloadItemOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadItemOne == null) {
        break missingId;
      }
      DownloadItemBinding binding_chapterDownloadItemOne = DownloadItemBinding.bind(chapterDownloadItemOne);

      id = R.id.chapter_download_item_three;
      View chapterDownloadItemThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadItemThree == null) {
        break missingId;
      }
      DownloadItemBinding binding_chapterDownloadItemThree = DownloadItemBinding.bind(chapterDownloadItemThree);

      id = R.id.chapter_download_item_two;
      View chapterDownloadItemTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadItemTwo == null) {
        break missingId;
      }
      DownloadItemBinding binding_chapterDownloadItemTwo = DownloadItemBinding.bind(chapterDownloadItemTwo);

      id = R.id.chapter_download_unlock;
      AppCompatButton chapterDownloadUnlock = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadUnlock == null) {
        break missingId;
      }

      id = R.id.comment_list_status;
      NewStatusLayout commentListStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentListStatus == null) {
        break missingId;
      }

      id = R.id.download_list_view;
      LinearLayoutCompat downloadListView = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadListView == null) {
        break missingId;
      }

      id = R.id.download_unlock_coin;
      AppCompatTextView downloadUnlockCoin = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockCoin == null) {
        break missingId;
      }

      id = R.id.download_unlock_num;
      AppCompatTextView downloadUnlockNum = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockNum == null) {
        break missingId;
      }

      id = R.id.select_title;
      AppCompatTextView selectTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of the root itself happens only after every child is found, so a layout whose
      // root is not a CoordinatorLayout passes all checks and then fails here with
      // ClassCastException.
      return new ChapterDownloadBinding((CoordinatorLayout) rootView, autoLoadSwitch,
          autoLoadSwitchDesc, balanceValue, balanceValueSpecial, binding_chapterDownloadItemOne,
          binding_chapterDownloadItemThree, binding_chapterDownloadItemTwo,
          chapterDownloadUnlock, commentListStatus, downloadUnlockCoin, downloadUnlockNum, 
          toolbar);
    }
    // Reached only by a break; id still holds the ID of the check that failed, so with both
    // balance_value and toolbar absent the message names balance_value, the earlier of the two.
    // getResourceName returns the full name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

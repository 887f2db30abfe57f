/*
 * Wraps a layout rooted in a CoordinatorLayout and exposes thirteen of its children as typed
 * fields: three image views, a top panel, a SlideEnableViewPager, a MagicIndicator with its group,
 * two popup views and four edit-header controls. The static bind method looks each child up by id
 * in field order, stops at the first absent one and throws a NullPointerException naming it.
 * Otherwise it passes all thirteen to the constructor, since every view bind looks up is kept in a
 * field, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookshelf.widget.SlideEnableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * All fields are final and assigned once, so binding a new view tree requires calling bind again
 * rather than updating this object.
 */
public final class BookshelfBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView bookshelfManager;

  @NonNull
  public final AppCompatImageView bookshelfSearch;

  /**
   * Typed as SlideEnableViewPager rather than a platform class, so the layout must declare that
   * class or a subclass at this id for the cast in bind to succeed.
   */
  @NonNull
  public final SlideEnableViewPager bookshelfShelfViewpager;

  @NonNull
  public final AppCompatImageView bookshelfSignin;

  @NonNull
  public final ConstraintLayout bookshelfTopPanel;

  /**
   * The indicator and its group are found by separate id lookups, so bind does not require one to
   * sit inside the other; each only has to exist in the searched tree.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayoutCompat magicIndicatorGroup;

  @NonNull
  public final AppCompatTextView popupSign;

  @NonNull
  public final AppCompatImageView popupSignTop;

  @NonNull
  public final TextView shelfEditComplete;

  /**
   * Declared as a FrameLayout; a different container type at this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout shelfEditGroupTop;

  @NonNull
  public final CheckBox shelfEditSelectAll;

  @NonNull
  public final TextView shelfEditSelectTitle;

  /**
   * Assigns the arguments as given; only bind guarantees that none of them is null.
   */
  public BookshelfBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView bookshelfManager, @NonNull AppCompatImageView bookshelfSearch,
      @NonNull SlideEnableViewPager bookshelfShelfViewpager,
      @NonNull AppCompatImageView bookshelfSignin,
      @NonNull ConstraintLayout bookshelfTopPanel, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayoutCompat magicIndicatorGroup, @NonNull AppCompatTextView popupSign,
      @NonNull AppCompatImageView popupSignTop, @NonNull TextView shelfEditComplete,
      @NonNull FrameLayout shelfEditGroupTop, @NonNull CheckBox shelfEditSelectAll,
      @NonNull TextView shelfEditSelectTitle) {
    this.rootView = rootView;
    this.bookshelfManager = bookshelfManager;
    this.bookshelfSearch = bookshelfSearch;
    this.bookshelfShelfViewpager = bookshelfShelfViewpager;
    this.bookshelfSignin = bookshelfSignin;
    this.bookshelfTopPanel = bookshelfTopPanel;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorGroup = magicIndicatorGroup;
    this.popupSign = popupSign;
    this.popupSignTop = popupSignTop;
    this.shelfEditComplete = shelfEditComplete;
    this.shelfEditGroupTop = shelfEditGroupTop;
    this.shelfEditSelectAll = shelfEditSelectAll;
    this.shelfEditSelectTitle = shelfEditSelectTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and the first failure decides the message: with both the
      // manager and the search view absent, id still holds R.id.bookshelf_manager when the block
      // is left.
      id = R.id.bookshelf_manager;
      AppCompatImageView bookshelfManager =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookshelfManager == null) {
        break missingId;
      }

      id = R.id.bookshelf_search;
      AppCompatImageView bookshelfSearch =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookshelfSearch == null) {
        break missingId;
      }

      // The cast follows the lookup directly, so a view of another class at this id throws
      // ClassCastException before the null check is reached.
      id = R.id.bookshelf_shelf_viewpager;
      SlideEnableViewPager bookshelfShelfViewpager =
          (SlideEnableViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookshelfShelfViewpager == null) {
        break missingId;
      }

      id = R.id.bookshelf_signin;
      AppCompatImageView bookshelfSignin =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookshelfSignin == null) {
        break missingId;
      }

      id = R.id.bookshelf_top_panel;
      ConstraintLayout bookshelfTopPanel =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookshelfTopPanel == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator =
          (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator_group;
      LinearLayoutCompat magicIndicatorGroup =
          (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorGroup == null) {
        break missingId;
      }

      // The two popup views are required just like the panel controls; bind gives no way to build
      // this binding from a layout that omits them.
      id = R.id.popup_sign;
      AppCompatTextView popupSign =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupSign == null) {
        break missingId;
      }

      id = R.id.popup_sign_top;
      AppCompatImageView popupSignTop =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupSignTop == null) {
        break missingId;
      }

      id = R.id.shelf_edit_complete;
      TextView shelfEditComplete = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfEditComplete == null) {
        break missingId;
      }

      id = R.id.shelf_edit_group_top;
      FrameLayout shelfEditGroupTop =
          (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfEditGroupTop == null) {
        break missingId;
      }

      // Cast to CheckBox, so the checked state can be read from the field without further casts.
      id = R.id.shelf_edit_select_all;
      CheckBox shelfEditSelectAll = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfEditSelectAll == null) {
        break missingId;
      }

      id = R.id.shelf_edit_select_title;
      TextView shelfEditSelectTitle =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfEditSelectTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all thirteen lookups have passed.
      return new BookshelfBinding((CoordinatorLayout) rootView, bookshelfManager, bookshelfSearch,
          bookshelfShelfViewpager, bookshelfSignin, bookshelfTopPanel, magicIndicator,
          magicIndicatorGroup, popupSign, popupSignTop, shelfEditComplete, shelfEditGroupTop,
          shelfEditSelectAll, shelfEditSelectTitle);
    }
    // getResourceName turns the integer id held at the failed step into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

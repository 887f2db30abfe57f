/*
 * Provides typed handles to a shelf screen. These cover the book list and its status layout inside
 * a scroll container, an edit group with a delete control, a recommendation section with title,
 * divider and list, and an operation banner. bind resolves thirteen ids in order and returns the
 * holder only when every one is found; the first absent id stops the search and is reported in a
 * NullPointerException. divider and recommendDivider are kept as plain View because no cast is
 * applied to them, so any view type with those ids satisfies the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.ActOperationBannerView;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class ShelfBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final View divider;

  @NonNull
  public final View recommendDivider;

  /**
   * Group is a ConstraintLayout helper: setting its visibility changes the visibility of the views
   * it references. Toggling recommendGroup therefore shows or hides the recommendation views
   * together.
   */
  @NonNull
  public final Group recommendGroup;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final ActOperationBannerView shelfActOperationBanner;

  /**
   * Like recommendGroup, visibility set on this Group is applied to the views it references, which
   * lets the edit controls be switched as one.
   */
  @NonNull
  public final Group shelfEditGroup;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final NewStatusLayout shelfListStatus;

  @NonNull
  public final NestedScrollView shelfListViewGroup;

  /**
   * All thirteen parameters are positional. The two Groups, the two RecyclerViews, the two
   * TextViews and the two plain Views each share a type, so a swapped pair compiles and binds the
   * wrong view without error.
   */
  public ShelfBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout delete,
      @NonNull TextView deleteText, @NonNull View divider, @NonNull View recommendDivider,
      @NonNull Group recommendGroup, @NonNull RecyclerView recommendList,
      @NonNull TextView recommendTitle, @NonNull ActOperationBannerView shelfActOperationBanner,
      @NonNull Group shelfEditGroup, @NonNull RecyclerView shelfList,
      @NonNull NewStatusLayout shelfListStatus, @NonNull NestedScrollView shelfListViewGroup) {
    this.rootView = rootView;
    this.delete = delete;
    this.deleteText = deleteText;
    this.divider = divider;
    this.recommendDivider = recommendDivider;
    this.recommendGroup = recommendGroup;
    this.recommendList = recommendList;
    this.recommendTitle = recommendTitle;
    this.shelfActOperationBanner = shelfActOperationBanner;
    this.shelfEditGroup = shelfEditGroup;
    this.shelfList = shelfList;
    this.shelfListStatus = shelfListStatus;
    this.shelfListViewGroup = shelfListViewGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Example: if shelf_list is missing but everything before it exists, nine lookups succeed and id
   * is shelf_list at the break, so the error names it. shelf_list_status and later ids are never
   * searched.
   */
  @NonNull
  public static ShelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      LinearLayout delete = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, so the lookup only needs some view carrying this id.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recommend_divider;
      View recommendDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendDivider == null) {
        break missingId;
      }

      id = R.id.recommend_group;
      Group recommendGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.shelf_act_operation_banner;
      ActOperationBannerView shelfActOperationBanner =
          (ActOperationBannerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfActOperationBanner == null) {
        break missingId;
      }

      id = R.id.shelf_edit_group;
      Group shelfEditGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfEditGroup == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_list_status;
      NewStatusLayout shelfListStatus =
          (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfListStatus == null) {
        break missingId;
      }

      id = R.id.shelf_list_view;
      LinearLayout shelfListView =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfListView == null) {
        break missingId;
      }

      id = R.id.shelf_list_view_group;
      NestedScrollView shelfListViewGroup =
          (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfListViewGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass; a different root type
      // throws ClassCastException instead of the missing-id error.
      return new ShelfBinding((ConstraintLayout) rootView, delete, deleteText, divider,
          recommendDivider, recommendGroup, recommendList, recommendTitle, shelfActOperationBanner,
          shelfEditGroup, shelfList, shelfListStatus, shelfListViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

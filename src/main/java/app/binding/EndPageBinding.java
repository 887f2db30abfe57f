/*
 * Holds typed references to the views of a book end page whose root is a CoordinatorLayout. The
 * page holds a toolbar, book cover, name, status and read-count texts, a content RecyclerView, a
 * status layout and several clickable groups. The static bind method looks up each child by
 * resource id in a fixed order and stops at the first one that is absent. It then either builds an
 * instance from the found views or throws an error naming the missing id. Once built, every field
 * is final and non-null, so callers read them directly, and getRoot returns the CoordinatorLayout
 * that was passed to bind.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class EndPageBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; it is the outermost view of the page and
   * the value getRoot hands back.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView addShelf;

  @NonNull
  public final TextView bookBadge;

  @NonNull
  public final RecyclerView bookContentList;

  @NonNull
  public final AppCompatImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookReadNum;

  @NonNull
  public final TextView bookStatus;

  @NonNull
  public final TextView bookSubclass;

  @NonNull
  public final LinearLayoutCompat change;

  @NonNull
  public final AppCompatImageView changeImg;

  @NonNull
  public final AppCompatImageView comment;

  /**
   * Typed as the app's own NewStatusLayout, so the view under end_page_list_status must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final NewStatusLayout listStatus;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final LinearLayoutCompat toStore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  public EndPageBinding(@NonNull CoordinatorLayout root, @NonNull TextView addShelf,
      @NonNull TextView bookBadge, @NonNull RecyclerView bookContentList,
      @NonNull AppCompatImageView bookCover, @NonNull TextView bookName,
      @NonNull TextView bookReadNum, @NonNull TextView bookStatus, @NonNull TextView bookSubclass,
      @NonNull LinearLayoutCompat change, @NonNull AppCompatImageView changeImg,
      @NonNull AppCompatImageView comment, @NonNull NewStatusLayout listStatus,
      @NonNull TextView recommendText, @NonNull LinearLayoutCompat toStore, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topPanel) {
    this.root = root;
    this.addShelf = addShelf;
    this.bookBadge = bookBadge;
    this.bookContentList = bookContentList;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bookReadNum = bookReadNum;
    this.bookStatus = bookStatus;
    this.bookSubclass = bookSubclass;
    this.change = change;
    this.changeImg = changeImg;
    this.comment = comment;
    this.listStatus = listStatus;
    this.recommendText = recommendText;
    this.toStore = toStore;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  /**
   * Returns the same root instance on every call, with no further lookup.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Succeeds only if rootView is a CoordinatorLayout and every id listed below resolves under it
   * to a view of the cast type. Otherwise it ends with an exception rather than a partly filled
   * binding.
   */
  @NonNull
  public static EndPageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it still names the failing view when control
    // leaves the labelled block.
    int id;
    // The labelled block works as a forward jump: each failed check breaks out, while full success
    // returns from inside. The statements after the block therefore run only on failure.
    missingId: {
      // Lookups run in this fixed order, and the first absent id ends the search. For example, if
      // both end_page_add_shelf and end_page_toolbar were missing, the error would name only
      // end_page_add_shelf.
      id = R.id.end_page_add_shelf;
      // The cast assumes the view under this id is a TextView. A view of another type throws
      // ClassCastException here instead of the missing-view error below.
      TextView addShelf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addShelf == null) {
        break missingId;
      }

      id = R.id.end_page_book_badge;
      TextView bookBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookBadge == null) {
        break missingId;
      }

      id = R.id.end_page_book_content_list;
      RecyclerView bookContentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bookContentList == null) {
        break missingId;
      }

      id = R.id.end_page_book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.end_page_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.end_page_book_read_num;
      TextView bookReadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReadNum == null) {
        break missingId;
      }

      id = R.id.end_page_book_status;
      TextView bookStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStatus == null) {
        break missingId;
      }

      id = R.id.end_page_book_status_group;
      LinearLayoutCompat bookStatuGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bookStatuGroup == null) {
        break missingId;
      }

      id = R.id.end_page_book_subclass;
      TextView bookSubclass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookSubclass == null) {
        break missingId;
      }

      id = R.id.end_page_change;
      LinearLayoutCompat change = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.end_page_change_img;
      AppCompatImageView changeImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeImg == null) {
        break missingId;
      }

      id = R.id.end_page_comment;
      AppCompatImageView comment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.end_page_list_status;
      NewStatusLayout listStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (listStatus == null) {
        break missingId;
      }

      id = R.id.end_page_recommend_text;
      TextView recommendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.end_page_sroll;
      NestedScrollView sroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sroll == null) {
        break missingId;
      }

      id = R.id.end_page_to_store;
      LinearLayoutCompat toStore = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (toStore == null) {
        break missingId;
      }

      id = R.id.end_page_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.end_page_top_panel;
      FrameLayout topPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast to CoordinatorLayout
      // only at this point, so a root of the wrong type fails with ClassCastException after all
      // children were found.
      return new EndPageBinding((CoordinatorLayout) rootView, addShelf, bookBadge, bookContentList,
          bookCover, bookName, bookReadNum, bookStatus, bookSubclass, change, changeImg, comment,
          listStatus, recommendText, toStore, toolbar, topPanel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind yields either a fully populated binding or
    // nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

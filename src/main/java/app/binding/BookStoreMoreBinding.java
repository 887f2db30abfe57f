/*
 * Binds an inflated view tree to typed references for a screen with a toolbar, top panel,
 * refreshable list and status layout. The static bind looks up each required child by id in a
 * fixed order. Only when all five are found does it cast the root to CoordinatorLayout and build
 * the holder, whose getRoot hands that root back. A missing child ends the search at once and
 * becomes a NullPointerException naming the id. Callers read the public final fields directly, and
 * the holder does not change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class BookStoreMoreBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bookStoreMoreList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout bookStoreMoreRefresh;

  @NonNull
  public final NewStatusLayout messageListStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  /**
   * Arguments are positional, and their order differs from the field order: topPanel and toolbar
   * come first and rootView third. bind passes them in exactly this order.
   */
  public BookStoreMoreBinding(@NonNull FrameLayout topPanel, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView bookStoreMoreList,
      @NonNull NewStatusLayout messageListStatus,
      @NonNull ScrollChildSwipeRefreshLayout bookStoreMoreRefresh) {
    this.rootView = rootView;
    this.bookStoreMoreList = bookStoreMoreList;
    this.bookStoreMoreRefresh = bookStoreMoreRefresh;
    this.messageListStatus = messageListStatus;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its id in id. When a lookup returns null and breaks out of the
   * labelled block, id still holds the one that failed. If a view with that id has another type,
   * the cast raises ClassCastException instead.
   */
  @NonNull
  public static BookStoreMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_store_more_list;
      RecyclerView bookStoreMoreList =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookStoreMoreList == null) {
        break missingId;
      }

      id = R.id.book_store_more_refresh;
      ScrollChildSwipeRefreshLayout bookStoreMoreRefresh =
          (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookStoreMoreRefresh == null) {
        break missingId;
      }

      id = R.id.message_list_status;
      NewStatusLayout messageListStatus =
          (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageListStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout must
      // declare that same id for the lookup to find it.
      id = R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a root of the wrong type fails
      // with ClassCastException rather than with the missing-id message.
      return new BookStoreMoreBinding(topPanel, toolbar, (CoordinatorLayout) rootView,
          bookStoreMoreList, messageListStatus, bookStoreMoreRefresh);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

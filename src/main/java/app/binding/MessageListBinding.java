/*
 * Gives typed references to a message list screen under a CoordinatorLayout: a toolbar, a
 * refreshable Epoxy list, two status layouts and an included header bound through
 * SystemUnreadBinding. bind finds the header first and hands its inner lookups to that binding. It
 * then checks the remaining IDs in order, including a top panel that must be an AppBarLayout, and
 * throws an exception naming the first missing view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is a nested binding, not a plain view; it is built by passing the view found under
   * header_root to SystemUnreadBinding.bind.
   */
  @NonNull
  public final SystemUnreadBinding headerRoot;

  @NonNull
  public final EpoxyRecyclerView messageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout messageListRefresh;

  /**
   * messageListState and messagePageState are both NewStatusLayout views but come from separate
   * IDs, so they must not be swapped.
   */
  @NonNull
  public final NewStatusLayout messageListState;

  @NonNull
  public final NewStatusLayout messagePageState;

  @NonNull
  public final Toolbar toolbar;

  public MessageListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SystemUnreadBinding headerRoot, @NonNull EpoxyRecyclerView messageList,
      @NonNull ScrollChildSwipeRefreshLayout messageListRefresh,
      @NonNull NewStatusLayout messageListState, @NonNull NewStatusLayout messagePageState,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerRoot = headerRoot;
    this.messageList = messageList;
    this.messageListRefresh = messageListRefresh;
    this.messageListState = messageListState;
    this.messagePageState = messagePageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_root;
      // Kept as a plain View because it is handed to the nested binding rather than cast here.
      View headerRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }
      // This runs before the later lookups, so any failure inside SystemUnreadBinding.bind
      // surfaces before message_list is checked.
      SystemUnreadBinding binding_headerRoot = SystemUnreadBinding.bind(headerRoot);

      id = R.id.message_list;
      EpoxyRecyclerView messageList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_list_refresh;
      ScrollChildSwipeRefreshLayout messageListRefresh = (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageListRefresh == null) {
        break missingId;
      }

      id = R.id.message_list_state;
      NewStatusLayout messageListState = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageListState == null) {
        break missingId;
      }

      id = R.id.message_page_state;
      NewStatusLayout messagePageState = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messagePageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Here it is cast to AppBarLayout, while other
      // bindings cast the same constant to FrameLayout. A view of the wrong type throws
      // ClassCastException.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a CoordinatorLayout; the
      // header is passed in as its binding object.
      return new MessageListBinding((CoordinatorLayout) rootView, binding_headerRoot, messageList,
          messageListRefresh, messageListState, messagePageState, toolbar);
    }
    // If message_page_state is missing, id stays at that constant and the message ends with
    // id/message_page_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

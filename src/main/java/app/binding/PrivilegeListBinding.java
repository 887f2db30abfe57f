/*
 * Binds a privilege list screen rooted in a CoordinatorLayout to its list, toolbar and top panel.
 * bind finds the three children in order and throws a NullPointerException naming the first
 * missing id. It casts the root only when constructing the binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class PrivilegeListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView privilegeList;

  /**
   * This is the androidx.appcompat Toolbar type, so a view of the platform Toolbar class under
   * this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  public PrivilegeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView privilegeList, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.privilegeList = privilegeList;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivilegeListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The list is checked first, so if it and the toolbar are both absent, the error names
      // privilege_list.
      id = R.id.privilege_list;
      RecyclerView privilegeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout in the layout
      // must use the id held in that field.
      id = R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new PrivilegeListBinding((CoordinatorLayout) rootView, privilegeList, toolbar,
          topPanel);
    }
    // The lookup uses the id of the step that failed, so the name matches exactly the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main screen: a CoordinatorLayout root holding a fragment container and a bottom
 * navigation bar. bind requires both children and throws a NullPointerException naming the first
 * one missing, but only the navigation bar is stored next to the root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanmevia.i18n.app.R;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView navigation;

  public MainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_home_container;
      // The fragment container must exist for bind to succeed, yet it is not kept in the binding.
      FragmentContainerView mainHomeContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.main_home_container);
      if (mainHomeContainer == null) {
        break missingId;
      }

      id = R.id.main_home_navigation;
      // The view with id main_home_navigation is stored in the field navigation.
      BottomNavigationView navigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.main_home_navigation);
      if (navigation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new MainBinding((CoordinatorLayout) rootView, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

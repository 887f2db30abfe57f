/*
 * Wraps a layout whose root is itself an EpoxyRecyclerView, so bind does no child lookups and both
 * fields refer to the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class EpoxyListBinding implements ViewBinding {
  @NonNull
  public final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  public EpoxyListBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyListBinding bind(@NonNull View rootView) {
    // This check runs despite @NonNull, so a Java caller passing null gets a NullPointerException
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;
    return new EpoxyListBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}

/*
 * Binds a layout whose root is itself a NewStatusLayout wrapping one RecyclerView; bind finds the
 * list by id and throws a NullPointerException naming it if it is absent, otherwise it returns the
 * binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class BindListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final NewStatusLayout rootView;

  @NonNull
  public final RecyclerView bindList;

  @NonNull
  public final NewStatusLayout statusLayout;

  public BindListBinding(@NonNull NewStatusLayout rootView, @NonNull RecyclerView bindList,
      @NonNull NewStatusLayout statusLayout) {
    this.rootView = rootView;
    this.bindList = bindList;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bind_list;
      // findChildViewById searches below the root, never the root itself, so the list must be a
      // descendant.
      RecyclerView bindList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.bind_list);
      if (bindList == null) {
        break missingId;
      }

      // The root doubles as the status layout, so rootView and statusLayout refer to one object;
      // the cast throws ClassCastException for any other root type.
      NewStatusLayout statusLayout = (NewStatusLayout) rootView;

      return new BindListBinding(statusLayout, bindList, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

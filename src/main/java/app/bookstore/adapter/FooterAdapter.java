/*
 * Abstract base for a one-row footer section, laid out by a SingleLayoutHelper with view type 10.
 * Subclasses create and bind the holder and can use the stored context. The offset-aware bind hook
 * does nothing.
 */
package app.bookstore.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public abstract class FooterAdapter extends DelegateAdapter.Adapter {

  public final Context context;

  public FooterAdapter(Context context) {
    this.context = context;
  }

  @Override public int getItemCount() {
    return 1;
  }

  @Override public int getItemViewType(int position) {
    return 10;
  }

  @Override public void onBindViewHolderWithOffset(@NonNull RecyclerView.ViewHolder holder,
                                                   int position, int offsetTotal) {
    // The footer has nothing to bind per offset.
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }
}

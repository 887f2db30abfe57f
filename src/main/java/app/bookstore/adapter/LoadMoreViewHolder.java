/*
 * Holds the hint text and progress bar of a load-more row and sets the row's size itself.
 */
package app.bookstore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.lanmevia.i18n.app.R;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

  public final TextView hint;
  public final ProgressBar progressBar;

  public LoadMoreViewHolder(@NonNull View view) {
    super(view);
    hint = view.findViewById(R.id.load_more_hint);
    progressBar = view.findViewById(R.id.load_more_progressbar);
    // Replaces any params from inflation: full width, and a height of 100 raw pixels rather than
    // dp.
    view.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            100));
  }
}

/*
 * Provides a one-row title section for a vlayout DelegateAdapter. The row shows the title text,
 * and a styled LimitChronometer and a hint view appear only when elapseTime is positive. Both
 * values are set at construction, but they are public fields, so a change takes effect on the next
 * bind.
 */
package com.evbetor.app.ui.newbook.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;
import com.lanmevia.i18n.app.R;

import android.view.LayoutInflater;

public class NewBookTitleAdapter extends DelegateAdapter.Adapter {

  public long elapseTime;

  public String title;

  public NewBookTitleAdapter(String title, long elapseTime) {
    this.title = title;
    this.elapseTime = elapseTime;
  }


  @Override
  public LayoutHelper onCreateLayoutHelper() {
    // A single-item layout helper matches the count of 1 returned by getItemCount.
    return new SingleLayoutHelper();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_book_item_title, parent, false);
    return new TitleHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TitleHolder titleHolder = (TitleHolder) holder;
    titleHolder.name.setText(title);
    // Zero or negative elapseTime sets both views to GONE, so they take no space; for example, 0
    // shows only the name.
    titleHolder.chronometer.setVisibility((elapseTime > 0 ? View.VISIBLE : View.GONE));
    titleHolder.hint.setVisibility((elapseTime > 0 ? View.VISIBLE : View.GONE));
    if (elapseTime > 0) {
      titleHolder.chronometer.setStyled(true);
      titleHolder.chronometer.setElapseTime(elapseTime);
    }
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    return 2; // view type of the title row
  }

  /**
   * This is a non-static inner class, so each holder keeps a reference to its adapter. ButterKnife
   * binds it through NewBookTitleAdapter$TitleHolder_ViewBinding.
   */
  public class TitleHolder extends RecyclerView.ViewHolder {

    public LimitChronometer chronometer;

    public View hint;

    public TextView name;

    public TitleHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}

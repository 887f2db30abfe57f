/*
 * View holder for one new-book row; its seven public view fields stay empty until the
 * constructor's ButterKnife.bind call fills them through the generated NewBookHolder_ViewBinding.
 */
package com.evbetor.app.ui.newbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class NewBookHolder extends RecyclerView.ViewHolder {

  public TextView badge;
  public TextView category;
  public ImageView cover;
  public TextView desc;
  public TextView name;
  public TextView status;
  public TextView words;

  public NewBookHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}

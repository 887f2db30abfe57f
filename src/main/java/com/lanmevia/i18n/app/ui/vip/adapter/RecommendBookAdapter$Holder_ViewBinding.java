/*
 * Connects the cover image, title and badge views of one recommended-book cell to the fields of a
 * RecommendBookAdapter.Holder. Each view is found inside the cell's root by resource id, cast to
 * its declared type and stored. The holder's onBindViewHolder code then reads these fields.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import binding.ViewFinder;

public class RecommendBookAdapter$Holder_ViewBinding implements Unbinder {
  public RecommendBookAdapter$Holder_ViewBinding(
      RecommendBookAdapter.Holder target, View source) {
    // The cover field is cast to AppCompatImageView; the other two fields are TextViews.
    target.imageView =
        ViewFinder.castView(
            ViewFinder.findRequiredView(source, "field 'imageView'", R.id.vip_book_cover),
            R.id.vip_book_cover,
            "field 'imageView'",
            AppCompatImageView.class);
    target.bookName =
        ViewFinder.castView(
            ViewFinder.findRequiredView(source, "field 'bookName'", R.id.vip_book_name),
            R.id.vip_book_name,
            "field 'bookName'",
            TextView.class);
    // The field name badgName is kept as written, both as the label and as the holder field being
    // set.
    target.badgName =
        ViewFinder.castView(
            ViewFinder.findRequiredView(
                source, "field 'badgName'", R.id.vip_book_item_book_badge),
            R.id.vip_book_item_book_badge,
            "field 'badgName'",
            TextView.class);
  }
}

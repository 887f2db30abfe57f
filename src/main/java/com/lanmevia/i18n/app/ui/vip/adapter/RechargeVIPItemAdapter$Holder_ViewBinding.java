/*
 * Connects the six text views of one recharge-plan row to the fields of a
 * RechargeVIPItemAdapter.Holder. The constructor finds each view inside the row's root view by its
 * resource id and casts it to TextView. It then stores the result in the matching holder field.
 * The holder's onBindViewHolder code reads only these fields, so it depends on this assignment
 * running first.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import binding.ViewFinder;

public class RechargeVIPItemAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Each step passes the same id twice, once for the lookup and once for the cast, along with a
   * label naming the field. A new holder field needs a block of the same shape here.
   */
  public RechargeVIPItemAdapter$Holder_ViewBinding(
      RechargeVIPItemAdapter.Holder target, View source) {
    target.title =
        ViewFinder.castView(
            ViewFinder.findRequiredView(source, "field 'title'", R.id.item_vip_diamond_name),
            R.id.item_vip_diamond_name,
            "field 'title'",
            TextView.class);
    target.desc =
        ViewFinder.castView(
            ViewFinder.findRequiredView(source, "field 'desc'", R.id.item_vip_diamond_desc),
            R.id.item_vip_diamond_desc,
            "field 'desc'",
            TextView.class);
    target.status =
        ViewFinder.castView(
            ViewFinder.findRequiredView(source, "field 'status'", R.id.item_vip_diamond_status),
            R.id.item_vip_diamond_status,
            "field 'status'",
            TextView.class);
    target.price =
        ViewFinder.castView(
            ViewFinder.findRequiredView(source, "field 'price'", R.id.item_vip_diamond_price),
            R.id.item_vip_diamond_price,
            "field 'price'",
            TextView.class);
    // priceDesc and action are assigned like the others; line wrapping is the only difference.
    target.priceDesc =
        ViewFinder.castView(
            ViewFinder.findRequiredView(
                source, "field 'priceDesc'", R.id.item_vip_diamond_price_desc),
            R.id.item_vip_diamond_price_desc,
            "field 'priceDesc'",
            TextView.class);
    target.action =
        ViewFinder.castView(
            ViewFinder.findRequiredView(
                source, "field 'action'", R.id.item_vip_diamond_status_action),
            R.id.item_vip_diamond_status_action,
            "field 'action'",
            TextView.class);
  }
}

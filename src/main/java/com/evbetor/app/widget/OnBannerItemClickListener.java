/*
 * Single-method callback that receives an item as an untyped Object.
 */
package com.evbetor.app.widget;

public interface OnBannerItemClickListener {
  void onItemClick(Object item);
}

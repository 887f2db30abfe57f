/*
 * ButterKnife.bind(this, rootView) in BenefitsFragment constructs this binding. Each field is
 * looked up by id with Utils.findRequiredViewAsType and checked against its declared type, and
 * unbind sets the fields back to null. A binding can be unbound only once; a second call finds
 * target null and throws.
 */
package com.evbetor.app.ui.benefits;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

/**
 * Binds the toolbar, list, refresh and status views of benefits_frag.
 */
public class BenefitsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BenefitsFragment target;

  /**
   * This is the only constructor, so the caller always supplies the root view, as the fragment
   * does with its inflated rootView.
   */
  public BenefitsFragment_ViewBinding(BenefitsFragment target, View source) {
    this.target = target;

    target.mViewToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mViewToolbar'", Toolbar.class);
    target.mViewRefresh = Utils.findRequiredViewAsType(source, R.id.benefits_list_refresh, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
    target.mViewList = Utils.findRequiredViewAsType(source, R.id.benefits_list_view, "field 'mViewList'", RecyclerView.class);
    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.benefits_list_status, "field 'mViewStatus'", NewStatusLayout.class);
  }

  @Override
  public void unbind() {
    BenefitsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewToolbar = null;
    target.mViewRefresh = null;
    target.mViewList = null;
    target.mViewStatus = null;
  }
}

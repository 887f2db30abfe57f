package com.evbetor.app.ui.benefits;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.lanmevia.i18n.app.R;

/**
 * Ids come from two R classes: the toolbar from com.lanmevia.i18n.app.R, the list, refresh and status
 * views from com.evbetor.app.R.
 */
public class BenefitsFragment_ViewBinding implements Unbinder {
  private BenefitsFragment target;

  /**
   * This binding has only a source-view constructor. BenefitsFragment supplies its inflated
   * rootView through ButterKnife.bind.
   */
  public BenefitsFragment_ViewBinding(BenefitsFragment target, View source) {
    this.target = target;

    target.mViewToolbar = Utils.b(source, R.id.toolbar, "field 'mViewToolbar'", Toolbar.class);
    target.mViewRefresh = Utils.b(source, com.evbetor.app.R.id.benefits_list_refresh, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
    target.mViewList = Utils.b(source, com.evbetor.app.R.id.benefits_list_view, "field 'mViewList'", RecyclerView.class);
    target.mViewStatus = Utils.b(source, com.evbetor.app.R.id.benefits_list_status, "field 'mViewStatus'", StatusLayout.class);
  }
}

/*
 * A final DelegateAdapter subclass whose constructor passes the layout manager and cyclic flag
 * straight to its parent.
 */
package com.lanmevia.i18n.app.ui.newbook;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public final class NewBookDelegateAdapter extends DelegateAdapter {
  public NewBookDelegateAdapter(VirtualLayoutManager layoutManager, boolean cyclic) {
    super(layoutManager, cyclic);
  }
}

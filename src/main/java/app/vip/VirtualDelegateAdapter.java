/*
 * Thin DelegateAdapter subclass that passes the layout manager and the hasConsistItemType flag
 * straight to the superclass constructor.
 */
package app.vip;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public final class VirtualDelegateAdapter extends DelegateAdapter {
    public VirtualDelegateAdapter(VirtualLayoutManager virtualLayoutManager, boolean hasConsistItemType) {
        super(virtualLayoutManager, hasConsistItemType);
    }
}

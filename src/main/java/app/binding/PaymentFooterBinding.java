/*
 * Typed access to one inflated layout: bind looks up the up_desc text view under a given root, and
 * the binding keeps that root and view for callers.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevia.i18n.app.R;

/**
 * Binding of the SKU list title row (payment_item_sku_list_title): the "up to N% bonus" line.
 */
public final class PaymentFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView upDesc;

    private PaymentFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView upDesc) {
        this.rootView = rootView;
        this.upDesc = upDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentFooterBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants by id and returns null instead of
        // throwing when none matches.
        TextView upDesc = ViewBindings.findChildViewById(rootView, R.id.up_desc);
        if (upDesc == null) {
            // A missing view fails here with its resource name, so a mismatched layout shows up as
            // soon as it is bound.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.up_desc)));
        }
        // The cast needs the root to be a LinearLayout; any other root throws ClassCastException.
        return new PaymentFooterBinding((LinearLayout) rootView, upDesc);
    }
}

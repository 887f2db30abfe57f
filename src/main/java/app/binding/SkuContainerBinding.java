/*
 * Binds a layout rooted at a ConstraintLayout, casting the root before any lookup and then
 * requiring six children in order: two TextViews, a nested ConstraintLayout and three
 * AppCompatTextViews. A missing child ends bind with a NullPointerException naming its id.
 * Otherwise the root goes into both rootView and contentLayout alongside the six views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class SkuContainerBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Always the same object as rootView when built by bind.
     */
    public final ConstraintLayout contentLayout;
    public final TextView itemProductBadge;
    public final TextView itemProductLocalPrice;
    public final ConstraintLayout skuContainer;
    public final AppCompatTextView tvSkuTitle;
    public final AppCompatTextView tvSkuVouchers;
    public final AppCompatTextView tvSkuVouchersPrize;

    /**
     * Takes rootView and contentLayout separately, but bind passes one view for both.
     */
    public SkuContainerBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            TextView itemProductBadge,
            TextView itemProductLocalPrice,
            ConstraintLayout skuContainer,
            AppCompatTextView tvSkuTitle,
            AppCompatTextView tvSkuVouchers,
            AppCompatTextView tvSkuVouchersPrize) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.itemProductBadge = itemProductBadge;
        this.itemProductLocalPrice = itemProductLocalPrice;
        this.skuContainer = skuContainer;
        this.tvSkuTitle = tvSkuTitle;
        this.tvSkuVouchers = tvSkuVouchers;
        this.tvSkuVouchersPrize = tvSkuVouchersPrize;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SkuContainerBinding bind(@NonNull View rootView) {
        int id;
        // This cast runs first, outside the labeled block, so a root of the wrong type throws a
        // ClassCastException even when every child is present, and before any child is searched.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        missingId: {
            id = R.id.item_product_badge;
            TextView itemProductBadge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemProductBadge == null) {
                break missingId;
            }

            id = R.id.item_product_local_price;
            TextView itemProductLocalPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemProductLocalPrice == null) {
                break missingId;
            }

            // skuContainer is a child ConstraintLayout found by id, distinct from the root;
            // findChildViewById searches the root's children, not the root itself, so the root's
            // own id would not match here.
            id = R.id.sku_container;
            ConstraintLayout skuContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skuContainer == null) {
                break missingId;
            }

            id = R.id.tv_sku_title;
            AppCompatTextView tvSkuTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSkuTitle == null) {
                break missingId;
            }

            id = R.id.tv_sku_vouchers;
            AppCompatTextView tvSkuVouchers = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSkuVouchers == null) {
                break missingId;
            }

            // Last lookup; past it, all six children exist.
            id = R.id.tv_sku_vouchers_prize;
            AppCompatTextView tvSkuVouchersPrize = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSkuVouchersPrize == null) {
                break missingId;
            }

            return new SkuContainerBinding(contentLayout, contentLayout,
                    itemProductBadge, itemProductLocalPrice, skuContainer, tvSkuTitle, tvSkuVouchers,
                    tvSkuVouchersPrize);
        }
        // Example: if tv_sku_title is missing, id equals that constant when the break runs, the
        // message names it, and the two voucher views are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}

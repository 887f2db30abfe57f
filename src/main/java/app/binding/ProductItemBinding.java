/*
 * Binds an item layout rooted at a ConstraintLayout whose content is mostly TextViews, plus one
 * LinearLayout and one ImageView. bind first requires four Guideline children, then nine content
 * views, and throws a NullPointerException naming the first id it cannot find. On success those
 * nine views and the cast root fill an instance whose public fields the caller reads directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanmevia.i18n.app.R;

public final class ProductItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Holds the view passed to bind, cast to ConstraintLayout; no field keeps any of the four
     * Guidelines.
     */
    public final ConstraintLayout rootView;
    public final TextView itemProductName;
    public final TextView itemProductPremium;
    public final TextView itemProductPrice;
    public final TextView itemProductTips;
    public final TextView itemProductVipPremium;
    public final LinearLayout itemProductVipPremiumGroup;
    public final TextView tvSkuVouchersPrize;
    public final ImageView vipDiamondTagIcon;
    public final TextView vipDiamondTagText;

    /**
     * Copies each argument into its field with no checks; the argument order matches the lookup
     * order in bind after the guidelines.
     */
    public ProductItemBinding(
            ConstraintLayout rootView,
            TextView itemProductName,
            TextView itemProductPremium,
            TextView itemProductPrice,
            TextView itemProductTips,
            TextView itemProductVipPremium,
            LinearLayout itemProductVipPremiumGroup,
            TextView tvSkuVouchersPrize,
            ImageView vipDiamondTagIcon,
            TextView vipDiamondTagText) {
        this.rootView = rootView;
        this.itemProductName = itemProductName;
        this.itemProductPremium = itemProductPremium;
        this.itemProductPrice = itemProductPrice;
        this.itemProductTips = itemProductTips;
        this.itemProductVipPremium = itemProductVipPremium;
        this.itemProductVipPremiumGroup = itemProductVipPremiumGroup;
        this.tvSkuVouchersPrize = tvSkuVouchersPrize;
        this.vipDiamondTagIcon = vipDiamondTagIcon;
        this.vipDiamondTagText = vipDiamondTagText;
    }

    /**
     * Returns rootView unchanged, the same object the item was bound to.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; a break leaves it at the id that failed.
        int id;
        missingId: {
            // The guidelines are required by the layout, but not kept in the binding
            id = R.id._guide_bottom;
            // Each Guideline lookup only confirms presence; the local is never read after its null
            // check.
            Guideline guideBottom = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id._guide_start;
            Guideline guideStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id._guide_top_1;
            Guideline guideTop1 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideTop1 == null) {
                break missingId;
            }

            // Guideline checks run before any content view, so a layout lacking both a guideline
            // and a text view reports the guideline.
            id = R.id._guide_top_2;
            Guideline guideTop2 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideTop2 == null) {
                break missingId;
            }

            // From here on each found view is passed to the constructor; the cast to TextView
            // assumes the id belongs to a TextView or a subclass, otherwise a ClassCastException
            // replaces the missing-view error.
            id = R.id.item_product_name;
            TextView itemProductName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemProductName == null) {
                break missingId;
            }

            id = R.id.item_product_premium;
            TextView itemProductPremium = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemProductPremium == null) {
                break missingId;
            }

            id = R.id.item_product_price;
            TextView itemProductPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemProductPrice == null) {
                break missingId;
            }

            id = R.id.item_product_tips;
            TextView itemProductTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemProductTips == null) {
                break missingId;
            }

            id = R.id.item_product_vip_premium;
            TextView itemProductVipPremium = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemProductVipPremium == null) {
                break missingId;
            }

            id = R.id.item_product_vip_premium_group;
            LinearLayout itemProductVipPremiumGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemProductVipPremiumGroup == null) {
                break missingId;
            }

            id = R.id.tv_sku_vouchers_prize;
            TextView tvSkuVouchersPrize = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSkuVouchersPrize == null) {
                break missingId;
            }

            id = R.id.vip_diamond_tag_icon;
            ImageView vipDiamondTagIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vipDiamondTagIcon == null) {
                break missingId;
            }

            // Last of thirteen lookups; getting past it means the binding will be built.
            id = R.id.vip_diamond_tag_text;
            TextView vipDiamondTagText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vipDiamondTagText == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root happens only after all thirteen lookups, so a
            // wrong root type shows up as a ClassCastException only when no view is missing.
            return new ProductItemBinding((ConstraintLayout) rootView, itemProductName,
                    itemProductPremium, itemProductPrice, itemProductTips, itemProductVipPremium,
                    itemProductVipPremiumGroup, tvSkuVouchersPrize, vipDiamondTagIcon, vipDiamondTagText);
        }
        // Example: if _guide_top_2 is absent, id equals that constant when the break happens, the
        // message carries its resource name, and none of the nine content views is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}

/*
 * Binds a payment screen whose FrameLayout root holds a RecyclerView for the list and a
 * NewStatusLayout for status. bind looks both up in that order and throws a NullPointerException
 * naming the first one missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class PaymentListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView paymentList;
    public final NewStatusLayout paymentStatus;

    public PaymentListBinding(FrameLayout rootView, RecyclerView paymentList, NewStatusLayout paymentStatus) {
        this.rootView = rootView;
        this.paymentList = paymentList;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PaymentListBinding bind(@NonNull View view) {
        int id = R.id.payment_list;
        RecyclerView paymentList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.payment_list);
        if (paymentList != null) {
            id = R.id.payment_status;
            // The status view must be a NewStatusLayout instance; a view of another type under
            // this id throws ClassCastException instead of the missing-view message.
            NewStatusLayout paymentStatus = (NewStatusLayout) ViewBindings.findChildViewById(view, R.id.payment_status);
            if (paymentStatus != null) {
                return new PaymentListBinding((FrameLayout) view, paymentList, paymentStatus);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

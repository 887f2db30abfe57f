/*
 * Holds typed references to a LinearLayout-rooted payment hint view and two of its text views.
 * bind checks three ids in order and throws a NullPointerException naming the first missing one.
 * Otherwise it casts the root and builds the holder.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanmevia.i18n.app.R;

public final class PaymentHintBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView paymentHintContact;

  @NonNull
  public final TextView paymentHintVip;

  /**
   * Both text views share a type, so swapping the two arguments still compiles and silently binds
   * each field to the other view.
   */
  public PaymentHintBinding(@NonNull LinearLayout rootView, @NonNull TextView paymentHintContact,
      @NonNull TextView paymentHintVip) {
    this.rootView = rootView;
    this.paymentHintContact = paymentHintContact;
    this.paymentHintVip = paymentHintVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_hint_contact;
      TextView paymentHintContact = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentHintContact == null) {
        break missingId;
      }

      id = R.id.payment_hint_note;
      TextView paymentHintNote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentHintNote == null) {
        break missingId;
      }

      id = R.id.payment_hint_vip;
      TextView paymentHintVip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentHintVip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all three
      // lookups have passed.
      return new PaymentHintBinding((LinearLayout) rootView, paymentHintContact, paymentHintVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

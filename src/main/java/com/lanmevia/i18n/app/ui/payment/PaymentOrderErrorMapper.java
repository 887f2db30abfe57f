/*
 * One apply function stands for three Throwable-to-result mappings, chosen by the index fixed at
 * construction. Indexes 0 and 1 hand off to the order-completion helpers; any other value builds a
 * Resource holding an ErrorState with the throwable's code and description, and null data.
 */
package com.lanmevia.i18n.app.ui.payment;

import com.evbetor.app.injection.AppUtils;
import resource.ErrorState;
import resource.Resource;
import functions.ConsumerCallbackBase;

public final class PaymentOrderErrorMapper implements ConsumerCallbackBase {
    public final int handlerIndex;

    public PaymentOrderErrorMapper(int i) {
        this.handlerIndex = i;
    }

    @Override
    public final Object apply(Object obj) {

        switch (handlerIndex) {
            case 0:
                return PaymentViewModel$completeOrderAction$disposable$1.mapOrderError((Throwable) obj);
            case 1:
                return PaymentViewModel$completeOrderAction$disposable$1.mapOrderStatusError((Throwable) obj);
            default:
                Throwable th = (Throwable) obj;
                return new Resource(new ErrorState(AppUtils.getErrorCodeChecked(th, "it", th), AppUtils.getErrorDescription("desc", th)), null);
        }
    }
}

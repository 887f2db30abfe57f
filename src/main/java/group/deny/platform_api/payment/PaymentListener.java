package group.deny.platform_api.payment;

import fi.ConsumeResult;
import fi.PaymentResult;

import app.util2.TaggedHandler;

import java.util.List;

/**
 * Callbacks for purchase, restore and product query outcomes.
 */
public interface PaymentListener {
    void onPaymentCancelled();

    /**
     * isComplete tells whether this list is the final batch of results.
     */
    void onProductsQueried(List productList, boolean isComplete);

    void onPaymentResult(PaymentResult paymentResult);

    void onPaymentCompleted(ConsumeResult consumeResult);

    void onPaymentError(TaggedHandler taggedHandler);

    void onPurchasesRestored(List productList);
}

/*
 * Callbacks for payment events: cancellation, queried purchase records with a completeness flag,
 * payment, consume and acknowledge results, and restored purchases.
 */
package group.deny.platform_api.payment;

import billing.AcknowledgeResult;
import billing.ConsumeResult;
import billing.PaymentResult;
import billing.PurchaseRecord;

import java.util.List;

public interface PaymentListener {
    void onPaymentCancelled();

    void onProductsQueried(List<PurchaseRecord> productList, boolean isComplete);

    void onPaymentResult(PaymentResult paymentResult);

    void onPaymentCompleted(ConsumeResult consumeResult);

    void onPaymentError(AcknowledgeResult acknowledgeResult);

    void onPurchasesRestored(List<PurchaseRecord> productList);
}

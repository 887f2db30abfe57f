/*
 * Holds one payment order record, the element type of EvbetorService.getPaymentOrderList. Every
 * field is a public String, fee, coin and timestamps included, so numeric use needs parsing.
 */
package com.evbetor.app.data.pojo;

import com.google.gson.a.c;

public class PaymentOrder {

    @c(a = "id")
    public String id;

    @c(a = "order_id")
    public String orderId;

    @c(a = "user_id")
    public String userId;

    @c(a = "channel_id")
    public String channelId;

    /**
     * Field names drop the order_ prefix here and below, so match the server by the annotation
     * string, such as order_coin.
     */
    @c(a = "order_coin")
    public String coin;

    @c(a = "order_premium")
    public String premium;

    @c(a = "order_fee")
    public String orderFee;

    @c(a = "order_status")
    public String status;

    @c(a = "order_type")
    public String orderType;

    @c(a = "order_create")
    public String createTime;

    @c(a = "order_modify")
    public String modifyTime;

    @c(a = "currency_code")
    public String currencyCode;

}

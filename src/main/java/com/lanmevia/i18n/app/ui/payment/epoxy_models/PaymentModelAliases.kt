package com.lanmevia.i18n.app.ui.payment.epoxy_models

// The payment page's models under the names SpacingItemDecoration (types 12 and 13) spaces them by.

/** The banner card at the top of the payment page. */
typealias PaymentCardModel = PaymentBannerModel

/** One product row of the payment page. */
typealias PaymentItemModel = PaymentSkuItemModel

/** The title above the product list. */
typealias PaymentSectionModel = PaymentSkuListTitleItemModel

/** The title above the payment-channel carousel. */
typealias PaymentHeaderModel = PaymentChannelTitleItem

/** The single-purchase block of the payment dialog. */
typealias PaymentBlockModel = PaymentDialogSinglePurchaseModel

package model

/** The account-binding page's name for the bound-accounts detail the server sends. */
typealias PaymentRepository = com.elritix.data.network.model.BindAccountModel

package com.elritix.data

/** The purchase repository under the name RepositoryProvider builds it by. */
typealias PaymentRepository = PurchaseDataRepository

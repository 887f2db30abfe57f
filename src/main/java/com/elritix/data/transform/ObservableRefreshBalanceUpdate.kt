/*
 * Writes a BalanceModel's coin, premium and bonus to the CoreStore database;
 * ObservableRefreshBalanceFlow calls it in doOnSuccess, after a successful fetch.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

internal class ObservableRefreshBalanceUpdate(
    private val coreStore: CoreStore
) : (BalanceModel) -> Unit {

    override fun invoke(model: BalanceModel) {
        with(coreStore.database) {
            saveBalance(
                model.coin,
                model.premium,
                model.bonus
            )
        }
    }
}

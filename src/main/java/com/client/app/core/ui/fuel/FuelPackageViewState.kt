/*
 * The four states the fuel screen renders: packages, loading, nothing on sale, or an error
 * message.
 */
package com.client.app.core.ui.fuel

import com.elritix.data.network.model.FuelPackageModel

sealed class FuelPackageViewState {
    class Success(val data: FuelPackageModel) : FuelPackageViewState()
    object Loading : FuelPackageViewState()
    object Empty : FuelPackageViewState()
    class Error(val message: String) : FuelPackageViewState()
}

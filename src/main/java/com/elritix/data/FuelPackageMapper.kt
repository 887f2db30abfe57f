/*
 * Copies id, title, count and image from a FuelPackageModel into a FuelPackage. The values are
 * passed positionally in constructor order, without conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.FuelPackageModel
import entity.FuelPackage

private object FuelPackageMapper : (FuelPackageModel) -> FuelPackage {

    override fun invoke(t: FuelPackageModel): FuelPackage {
        return t.run {
            FuelPackage(
                id,
                title,
                count,
                image,
            )
        }
    }
}

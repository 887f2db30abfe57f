/*
 * Turns an ActOperationModel into an ActOperation by delegating to DataMapper.toActOperation and
 * holds no state of its own.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation
import app.network.mapper.DataMapper

internal object SystemDataRepositoryRequestSystemWarn1 : (ActOperationModel) -> ActOperation {

    override fun invoke(it: ActOperationModel): ActOperation {
        return DataMapper.toActOperation(it)
    }
}

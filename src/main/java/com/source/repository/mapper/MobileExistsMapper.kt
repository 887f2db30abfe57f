package com.source.repository.mapper

import com.elritix.data.network.model.CheckerModel
import io.reactivex.functions.Function

/** Whether an account already has the number. */
object MobileExistsMapper : Function<CheckerModel, Boolean> {
    override fun apply(model: CheckerModel): Boolean = model.result
}

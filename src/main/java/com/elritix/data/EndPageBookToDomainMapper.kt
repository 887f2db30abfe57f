/*
 * Converts an end-page book network model into its domain EndPageBook through DomainMappers; the
 * model should already have gone through EndPageDecryptor.
 */
package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.EndPageBook
import io.reactivex.functions.Function

object EndPageBookToDomainMapper : Function<EndPageBookModel, EndPageBook> {
    override fun apply(model: EndPageBookModel): EndPageBook {
        return DomainMappers.toEndPageBook(model)
    }
}

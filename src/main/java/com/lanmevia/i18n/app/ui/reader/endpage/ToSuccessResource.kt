/*
 * Wraps a loaded EndPageBook in a success Resource; SUCCESS_MAPPER is one shared instance for use
 * as an Rx map function.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import app.model.EndPageBook
import resource.Resource
import io.reactivex.functions.Function

class ToSuccessResource : Function<EndPageBook, Resource<EndPageBook>> {
    companion object {
        val SUCCESS_MAPPER = ToSuccessResource()
    }

    override fun apply(it: EndPageBook): Resource<EndPageBook> = Resource.success(it)
}

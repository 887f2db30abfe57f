package com.lanmevia.i18n.app.ui.reader.endpage

import app.model.EndPageBook
import resource.Resource
import io.reactivex.functions.Function

class ToErrorResource : Function<Throwable, Resource<EndPageBook>> {
    companion object {
        val ERROR_MAPPER = ToErrorResource()
    }

    /**
     * Turns a failure into an error Resource carrying it, so observers receive it as data.
     */
    override fun apply(it: Throwable): Resource<EndPageBook> =
        Resource.error(it)
}

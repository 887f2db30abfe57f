package com.lanmevia.i18n.app.ui.reader.endpage

import common.framework.core.resource.Resource
import common.framework.core.error.ErrorParser
import common.domain.data.model.EndPageBook
import io.reactivex.functions.Function

class ToErrorResource : Function<Throwable, Resource<EndPageBook>> {
    companion object {
        val ERROR_MAPPER = ToErrorResource()
    }

    /**
     * Turns a failure into an error Resource carrying the parsed code and description, so
     * observers receive it as data.
     */
    override fun apply(it: Throwable): Resource<EndPageBook> =
        Resource.error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc)
}

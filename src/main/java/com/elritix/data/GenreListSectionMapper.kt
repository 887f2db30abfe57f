/*
 * Converts genre network models into domain genre sections, stamping each one with the section id
 * fixed when the mapper is built.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.GenreSection
import io.reactivex.functions.Function

class GenreListSectionMapper(private val sectionId: Int) : Function<List<GenreModel>, List<GenreSection>> {
    override fun apply(list: List<GenreModel>): List<GenreSection> {
        return list.map { DomainMappers.toGenreSection(it, sectionId) }
    }
}

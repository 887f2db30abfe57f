/*
 * Maps each download entity to domain download info in list order, so an empty input gives an
 * empty result.
 */
package com.elritix.data

import downloads.toBookDownloadInfo
import domain.BookDownloadInfo
import entity.DownloadEntity

object DownloadListMapping : (List<DownloadEntity>) -> List<BookDownloadInfo> {

    override fun invoke(list: List<DownloadEntity>): List<BookDownloadInfo> =
        list.map { it.toBookDownloadInfo() }
}

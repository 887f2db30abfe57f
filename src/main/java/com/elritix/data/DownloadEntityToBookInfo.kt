/*
 * Turns one stored download entity into domain download info through the toBookDownloadInfo
 * extension.
 */
package com.elritix.data

import downloads.toBookDownloadInfo
import domain.BookDownloadInfo
import entity.DownloadEntity

object DownloadEntityToBookInfo : (DownloadEntity) -> BookDownloadInfo {

    override fun invoke(model: DownloadEntity): BookDownloadInfo =
        model.toBookDownloadInfo()
}

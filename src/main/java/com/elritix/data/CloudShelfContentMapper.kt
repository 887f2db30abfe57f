/*
 * Turns cloud-shelf network models into CloudShelfBook entries one for one, keeping input order.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudShelfModel
import converter.MessageMapper
import domain.CloudShelfBook

object CloudShelfContentMapper : (List<CloudShelfModel>) -> List<CloudShelfBook> {

    override fun invoke(it: List<CloudShelfModel>): List<CloudShelfBook> {
        val mList = mutableListOf<CloudShelfBook>()
        // Constructor arguments are positional. A null cover stays null, otherwise MessageMapper
        // builds the image, and updated becomes true only when it equals 1.
        it.forEach { model ->
            mList.add(CloudShelfBook(model.bookId, model.bookName, model.chapterId, model.chapterTitle, model.lastChapterId, model.lastChapterTitle, model.cover?.let { MessageMapper.toImage(it) }, model.updated == 1, model.updateTime))
        }
        return mList
    }
}

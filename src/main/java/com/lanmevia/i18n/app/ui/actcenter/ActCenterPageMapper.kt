package com.lanmevia.i18n.app.ui.actcenter

import app.model.ActCenterItem
import app.model.ActCenterPage
import com.elritix.data.network.model.ActAllListModel

/** The server's event list as the event centre shows it; next_id is the next page's token. */
internal fun ActAllListModel.toActCenterPage(): ActCenterPage = ActCenterPage(
    list.map {
        // Only is_hot 1 marks the event as hot.
        ActCenterItem(it.id, it.title, it.image, it.startTime, it.endTime, it.type, it.status, it.link, it.isHot == 1, it.desc)
    },
    nextId
)

package com.lanmevia.i18n.app.ui.welfare

import app.model.ActBanner
import app.network.mapper.DataMapper
import com.elritix.data.network.model.ActOperationListModel

/**
 * The event banners the server lists for one operation position ([type]) of the welfare page.
 */
class WelfareActs(val type: Int, val operations: ActBanner) {
    constructor(type: Int, model: ActOperationListModel) :
        this(type, ActBanner(model.operations.map { DataMapper.toActOperation(it) }, model.total))
}

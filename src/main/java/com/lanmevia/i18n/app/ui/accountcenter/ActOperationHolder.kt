/*
 * Pairs an operation with a kind code and exposes its image.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import com.elritix.domain.model.ActOperation

class ActOperationHolder(val act: ActOperation, val kind: Int) {
    val image: String
        get() = act.image
}

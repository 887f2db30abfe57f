/*
 * Builds an EmailCheck from the result field of an EmailCheckModel; no other field is carried
 * over.
 */
package com.elritix.data

import com.elritix.data.network.model.EmailCheckModel
import ih.EmailCheck

internal object CheckEmailMapper : (EmailCheckModel) -> EmailCheck {
    override fun invoke(it: EmailCheckModel): EmailCheck {
        return EmailCheck(it.result)
    }
}

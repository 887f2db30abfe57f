/*
 * Wraps one ActOperation so it can be handed to the banner view as an item.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import com.elritix.domain.model.ActOperation

class BannerItem(val operation: ActOperation)

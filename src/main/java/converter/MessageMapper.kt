/*
 * Copies fields of small network reply models into app models; each call builds a new object and
 * keeps no state between calls.
 */
package converter

import com.elritix.data.network.model.ImageModel
import com.elritix.data.network.model.MessageModel
import com.elritix.domain.model.Image
import entity.BenefitsMessage

/**
 * Conversions of the small shared reply models.
 */
object MessageMapper {

    @JvmStatic
    fun toMessage(model: MessageModel): BenefitsMessage = BenefitsMessage(model.code, model.desc)

    @JvmStatic
    fun toImage(model: ImageModel): Image = Image(model.vert)
}

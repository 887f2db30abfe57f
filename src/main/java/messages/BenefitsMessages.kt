/*
 * Turns a network message model into a benefits message through MessageMapper.
 */
package messages

import com.elritix.data.network.model.MessageModel
import converter.MessageMapper
import entity.BenefitsMessage

fun MessageModel.toBenefitsMessage(): BenefitsMessage = MessageMapper.toMessage(this)

/*
 * Builds a ReaderWelfareCenter from the sign, read and rewards sections of the model, reducing
 * each section to its title and enabled flag.
 */
package com.elritix.data

import com.elritix.data.network.model.ReaderWelfareCenterModel
import entity.ReaderWelfare
import entity.ReaderWelfareCenter

private object ReaderRewardSwitchMapper : (ReaderWelfareCenterModel) -> ReaderWelfareCenter {
    override fun invoke(t: ReaderWelfareCenterModel): ReaderWelfareCenter {
        // The arguments are positional, so the order sign, read, rewards decides which slot each
        // ReaderWelfare fills.
        return ReaderWelfareCenter(
            t.run { ReaderWelfare(sign.title, sign.enabled) },
            t.run { ReaderWelfare(read.title, read.enabled) },
            t.run { ReaderWelfare(rewards.title, rewards.enabled) }
        )
    }

}

/*
 * Adapts a network ActOperationListModel into an ActOperationList entity by delegating the whole
 * conversion to BenefitsMapper.toActOperationList.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationListModel
import entity.ActOperationList
import mapper.BenefitsMapper

private object ActOperationResultMapper : (ActOperationListModel) -> ActOperationList {
    override fun invoke(t: ActOperationListModel): ActOperationList {
        return BenefitsMapper.toActOperationList(t)
    }
}

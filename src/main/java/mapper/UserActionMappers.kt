package mapper

import app.popup.action.UserActionPopActionDetail
import com.elritix.data.toBookInfo
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel

/** A user-action dialog as the dialogs show it; its books become book infos. */
fun UserActionPopActionDetailModel.toDomain(): UserActionPopActionDetail = UserActionPopActionDetail(
    id = id,
    title = title,
    desc = desc,
    action = action,
    actionName = actionName,
    startTime = startTime,
    endTime = endTime,
    updateTime = updateTime,
    image = image,
    popupWeight = popupWeight,
    isLoop = isLoop,
    loopTime = loopTime,
    showType = showType,
    cancelRectF = cancelRect.toFloatArray(),
    confirmRectF = confirmRect.toFloatArray(),
    books = ArrayList(books.map { it.toBookInfo() }),
    popPosition = popPosition,
    actionCondition = actionCondition,
    actionConditionNum = actionConditionNum,
    eventId = eventId,
    groupId = groupId
)

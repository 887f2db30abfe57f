package entity

/**
 * When the user-action pop [id] was last shown (seconds since the epoch, 0 when never) and
 * whether its floating dialog was closed; one row of user_action_show_time.
 */
data class UserActionShowTime(
    val id: Int,
    val showTime: Int,
    val floatDialogClose: Boolean
)

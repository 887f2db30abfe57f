package app.popup.action

/**
 * When a pop was last shown, as stored in user_action_show_time: seconds since the epoch, 0 when
 * it has never been shown.
 */
class ActionCount {
    var lastShowTime: Long = 0L
}

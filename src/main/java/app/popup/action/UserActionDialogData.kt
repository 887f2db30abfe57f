/*
 * Holds an expiry timestamp and an ordered map of popups for a dialog.
 */
package app.popup.action

data class UserActionDialogData(
   val expireTime: Long,
   val pops: LinkedHashMap<*, *>
)

package model

/** The server's answer to deleting (or reading) notifications: its code and description. */
data class DeleteResult(val code: Int, val desc: String)

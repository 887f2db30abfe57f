package model

/**
 * The update check's answer as the main screen reads it: the newest version's code; forcePrompt 1
 * prompts even when that version is not newer than the installed one; updateType is the in-app
 * update type (0 flexible: the user may put it off, 1 immediate: required).
 */
data class AppVersion(val versionCode: Int, val forcePrompt: Int, val updateType: Int)

package crashsettings

import org.json.JSONObject

/** Reads crash-report settings from their JSON form. */
interface SettingsTransform {
    fun parseSettings(provider: CurrentTimeProvider, json: JSONObject): Settings
}

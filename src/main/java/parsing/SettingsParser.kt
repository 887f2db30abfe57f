package parsing

import crashsettings.CurrentTimeProvider

/** Parses crash-report settings JSON, reading the time from [provider]. */
class SettingsParser(@JvmField val provider: CurrentTimeProvider)

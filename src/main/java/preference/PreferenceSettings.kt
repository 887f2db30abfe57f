package preference

/**
 * The user's reading preferences as the app keeps them: the preferred channels, whether system
 * notifications are on ("1"/"0"), the reading level, the section (male/female), whether updates
 * of followed books are pushed, and whether they have been synced with the server.
 */
class PreferenceSettings {
    var channel: String = ""
    var systemNotification: String = ""
    var level: String = ""
    var maleSection: String = ""
    var followUpdate: String = ""
    var alreadySync: Boolean = false
}

package resources

import com.lanmevia.i18n.app.R

/** String resources of Play services (merged into the app's resources). */
object PlayServicesStrings {
    @JvmField
    val common_google_play_services_unknown_issue: Int = R.string.common_google_play_services_unknown_issue
}

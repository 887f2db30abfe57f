/*
 * Drops app events whose names the fetched app settings mark as deprecated. loadDeprecatedEvents
 * parses the restrictive-data JSON from those settings. It adds each event flagged
 * is_deprecated_event to deprecatedEvents and builds a DeprecatedRule for every other event.
 * filterDeprecatedEvents later removes events named in deprecatedEvents from a batch in place, and
 * only while enabled is true; it does not read rules. Both methods return at once while CrashGuard
 * flags this object, and neither lets an error escape.
 */
package app.events

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.t0_2
import guard.CrashGuard
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEventFilter {

    /**
     * One entry per event that is not wholly deprecated; cleared and rebuilt on each successful
     * parse.
     */
    @JvmField
    val rules: ArrayList<DeprecatedRule> = ArrayList<DeprecatedRule>()
    /**
     * Names matched by filterDeprecatedEvents; loadDeprecatedEvents only adds to this set.
     */
    @JvmField
    val deprecatedEvents =
        HashSet<String>()

    /**
     * While false, filterDeprecatedEvents leaves every list untouched.
     */
    @JvmField
    var enabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent?>) {
        if (CrashGuard.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (enabled) {
                // Removing through the iterator avoids the ConcurrentModificationException a
                // for-each with list.remove would throw.
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (deprecatedEvents.contains(event!!.name)) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            // Returns with no change when no settings have been fetched yet.
            val settings =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val rulesJsonStr: String? = settings.restrictiveDataSetting
            if (rulesJsonStr != null && rulesJsonStr.length > 0) {
                val rulesJson = JSONObject(rulesJsonStr)
                // Runs only after the JSONObject constructor succeeds, so malformed JSON keeps the
                // previous rules.
                rules.clear()
                val keys: Iterator<String> = rulesJson.keys()
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    val rule: JSONObject? = rulesJson.getJSONObject(key)
                    if (rule == null) {
                        continue
                    }
                    // For example, {"purchase":{"is_deprecated_event":true}} adds "purchase" to
                    // deprecatedEvents, while {"login":{"deprecated_param":["a"]}} adds a rule for
                    // "login".
                    if (rule.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val deprecatedParams: JSONArray? = rule.optJSONArray("deprecated_param")
                        var deprecateParams = ArrayList<String>()
                        val deprecatedRule =
                            DeprecatedRule()
                        deprecatedRule.eventName = (key)
                        // A rule whose event has no deprecated_param array keeps this empty list.
                        deprecatedRule.deprecateParams = (deprecateParams)
                        if (deprecatedParams != null) {
                            deprecateParams =
                                t0_2.h(
                                    deprecatedParams
                                )
                            deprecatedRule.deprecateParams = (deprecateParams)
                        }
                        rules.add(deprecatedRule)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

}

/*
 * Handles the response to a report upload. When response.c is null and response.d reports
 * "success" as true, each report's key is passed to k_2.h. Kind 0 does this only when ErrorGuard
 * does not block ReportUploader, and sends any other Throwable to ErrorGuard.handleThrowable.
 * Every other kind runs the same check and catches only JSONException.
 */
package app.reports

import com.facebook.appevents.k_2
import com.facebook.c0_2
import com.facebook.v_2

import records.ReportEntry

import guard.ErrorGuard

import org.json.JSONException

class ReportCallback(val validReports : List<ReportEntry>, val kind: Int) : v_2 {
    override fun a(response : c0_2) {
        when(kind) {
            0 -> {
                if (!ErrorGuard.isBlocked(ReportUploader::class.java)) {
                    //try at top level to prevent crash on edge cases
                    try {
                        try {

                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean; it is swallowed and no keys are passed on. A null d gives a
                            // null success, which also skips the loop.
                            if(response.c == null) {
                                val success = response.d?.getBoolean("success")
                                //sending valid report was successful
                                if(success == true) {
                                    val reports = validReports
                                    for(report in reports) {
                                        k_2.h(report.key)
                                    }
                                }
                            }

                        }catch (exception: JSONException) {
                            //silently failed
                        }
                    } catch (e: Throwable) {
                        ErrorGuard.handleThrowable(ReportUploader::class.java, e)
                    }
                }
            }
            else -> {
                try {

                    // Same check as kind 0 but without the ErrorGuard block test, so exceptions
                    // other than JSONException reach the caller.
                    if(response.c == null) {
                        val success = response.d?.getBoolean("success")
                        //sending valid report was successful
                        if(success == true) {
                            val reports = validReports
                            for(report in reports) {
                                k_2.h(report.key)
                            }
                        }
                    }

                }catch (exception: JSONException) {
                    //silently failed
                }
            }
        }
    }
}

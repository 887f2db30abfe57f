// Stand-in for Umeng's MobclickAgent (com.umeng.analytics, an outside analytics SDK not served here):
// page and session calls are accepted and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

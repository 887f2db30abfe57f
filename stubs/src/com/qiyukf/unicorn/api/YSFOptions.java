// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the options given
// to Unicorn.init.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFOptions implements Serializable {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean autoTrackUser = true;
}

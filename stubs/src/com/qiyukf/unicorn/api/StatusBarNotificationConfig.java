// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): how new-message
// notifications would be shown; the stand-in posts none.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public int notificationSmallIconId;
    public boolean ring = true;
    public boolean vibrate = true;
    public Class<? extends android.app.Activity> notificationEntrance;
}

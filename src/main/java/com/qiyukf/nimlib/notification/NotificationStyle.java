/*
 * Base class for notification styles. Subclasses supply the notification id, message text, content
 * intent, group tag, posting and display, and all of them share the stored Context. The final and
 * static helpers cover the parts that do not vary: getAppName reads the application label.
 * getNotifyContent picks the text a message shows in the status bar. getSessionExtra packs a list
 * of messages into a JSON string.
 */
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.NimSdk;
import com.qiyukf.nimlib.log.core.base.Logger2;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

import outline.AdapterHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NotificationStyle {

    protected Context context;

    public NotificationStyle(Context context) {
        this.context = context;
    }

    public abstract int getNotificationId(SessionMessage sessionMessage);

    public abstract void postNotification(Notification notification, int id);

    public abstract CharSequence buildMessageText(SessionMessage sessionMessage, String nick,
                                                  Map<String, SessionMessage> messages, boolean showNick);

    public abstract PendingIntent createContentIntent(Map<String, SessionMessage> messages);

    public abstract String buildGroupTag(SessionMessage sessionMessage,
                                         int startEmptyPage, Map<String, SessionMessage> messages,
                                         String nick, boolean showNick);

    public abstract void showNotification(@NonNull NotificationManager manager,
                                          @NonNull BannerAdItem item);

    /**
     * Returns the label string resource when the application declares one, and otherwise asks
     * PackageManager for the label of this package.
     */
    public final String getAppName() {
        int id = context.getApplicationInfo().labelRes;
        String appName;
        // A labelRes of 0 means no string resource is set for the label, so there is nothing to
        // pass to getString.
        if (id == 0) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(
                        context.getApplicationInfo().packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
            // If the package lookup throws NameNotFoundException, applicationInfo stays null and
            // the result is an empty string, not null.
            appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
        } else {
            appName = context.getString(context.getApplicationInfo().labelRes);
        }
        return appName;
    }

    /**
     * Chooses the text in a fixed order, using the first one that applies: the message's push
     * content, then the text from a configured notifier customization, then the message's own
     * content, and finally a per-type template containing the nick.
     */
    public static CharSequence getNotifyContent(SessionMessage sessionMessage, String nick) {
        if (!TextUtils.isEmpty(sessionMessage.getPushContent())) {
            if (sessionMessage.getSessionType() == SessionTypeEnum.Team
                    || sessionMessage.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                // Only team and super-team messages get the sender prefix, and only when
                // enablePushNick is set. For example, nick "Ann" with push content "hi" gives
                // "Ann: hi".
                if (sessionMessage.getConfig().enablePushNick) {
                    return AdapterHelper.concat(nick, ": ").append(sessionMessage.getPushContent()).toString();
                } else {
                    return sessionMessage.getPushContent();
                }
            } else {
                return sessionMessage.getPushContent();
            }
        }
        // This step is reached only when the push content is empty. A customization that returns
        // empty text lets the built-in text be used instead.
        MessageNotifierCustomization customization = NimSdk.getOptions().messageNotifierCustomization;
        if (customization != null) {
            CharSequence payload;
            if (customization instanceof MessageNotifierCustomizationCompat) {
                payload = ((MessageNotifierCustomizationCompat) customization)
                        .makeNotifyContentChars(nick, sessionMessage);
            } else {
                payload = customization.makeNotifyContent(nick, sessionMessage);
            }
            if (!TextUtils.isEmpty(payload)) {
                return payload;
            }
        }
        // Text messages always take this branch, while other types take it only when their content
        // is non-empty. Team and super-team sessions again get the "nick: " prefix.
        if (sessionMessage.getMsgType() == MsgTypeEnum.text || !TextUtils.isEmpty(sessionMessage.getContent())) {
            if (sessionMessage.getSessionType() == SessionTypeEnum.Team
                    || sessionMessage.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                return AdapterHelper.concat(nick, ": ").append(sessionMessage.getContent()).toString();
            } else {
                return sessionMessage.getContent();
            }
        }
        // Messages that reach here get a per-type template from NimSdk.getStrings() with the nick
        // filled in. nrtc_netcall instead uses the type's own send tip, which has no nick, and any
        // other type gets the unsupported-message template.
        switch (sessionMessage.getMsgType()) {
            case image:
                return String.format(NimSdk.getStrings().status_bar_image_message, nick);
            case audio:
                return String.format(NimSdk.getStrings().status_bar_audio_message, nick);
            case video:
                return String.format(NimSdk.getStrings().status_bar_video_message, nick);
            case file:
                return String.format(NimSdk.getStrings().status_bar_file_message, nick);
            case location:
                return String.format(NimSdk.getStrings().status_bar_location_message, nick);
            case notification:
                return String.format(NimSdk.getStrings().status_bar_notification_message, nick);
            case custom:
                return String.format(NimSdk.getStrings().status_bar_custom_message, nick);
            case avchat:
                return String.format(NimSdk.getStrings().status_bar_avchat_message, nick);
            case tip:
                return String.format(NimSdk.getStrings().status_bar_tip_message, nick);
            case nrtc_netcall:
                return MsgTypeEnum.nrtc_netcall.getSendMessageTip();

            default:
                return String.format(NimSdk.getStrings().status_bar_unsupported_message, nick);
        }
    }

    /**
     * Returns a JSON array string with one object per message, holding its uuid, sessionId,
     * numeric sessionType value and time. When the list counts as empty, the result is "[]".
     */
    public static String getSessionExtra(List<IMMessage> list) {
        JSONArray returnArray = new JSONArray();
        if (com.qiyukf.nimlib.utils.CollectionUtils.isEmpty(list)) {
            return returnArray.toString();
        }
        for (IMMessage message : list) {
            // Null entries are skipped, so the array can have fewer elements than the list.
            if (message != null) {
                JSONObject object = new JSONObject();
                // The object is added to the array only after all four putOpt calls succeed. A
                // failure is logged and that message is left out, while the loop goes on with the
                // rest.
                try {
                    object.putOpt("uuid", message.getUuid());
                    object.putOpt("sessionId", message.getSessionId());
                    object.putOpt("sessionType", message.getSessionType().getValue());
                    object.putOpt("time", message.getTime());
                    returnArray.put(object);
                } catch (Throwable t) {
                    Logger2.error("NotificationStyle", "getSessionExtra error", t);
                }
            }
        }
        return returnArray.toString();
    }
}

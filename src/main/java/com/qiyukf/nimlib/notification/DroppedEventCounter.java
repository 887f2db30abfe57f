/*
 * Holds three values, a first object, a second object and a count, and reads them differently
 * depending on which interface method is called. apply records dropped events in the
 * log_event_dropped table, either adding a row or growing an existing total. A adds the count to a
 * time read from the first object and passes that time to a store. f wraps the values in a new
 * instance and submits it, and transform turns a SessionAckInfo into an ack record.
 */
package com.qiyukf.nimlib.notification;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;
import com.qiyukf.nimlib.utils.CollectionUtils;
import com.lanmevia.i18n.app.ui.vip.VipAction;

import oc.k1_2;

public final class DroppedEventCounter implements CollectionUtils.Transformer, f8.a_2, e8.g, ed.a_2 {
    public final Object logSource;
    public final Object reason;
    public final long eventCount;

    /**
     * The count comes first here, which tells this constructor apart from the String/k1_2 one
     * below; both fill the same three fields.
     */
    public DroppedEventCounter(long eventCount, Object logSource, Object reason) {
        this.logSource = logSource;
        this.reason = reason;
        this.eventCount = eventCount;
    }

    @Override
    public Object A() {
        d8.g uploader = (d8.g) this.logSource;
        // The count is used as an offset from the current time read through uploader.g, so a time
        // of 1000 plus 500 gives 1500.
        long nextRequestTime = uploader.g.getTime() + eventCount;
        e8.i_2 eventStore = (e8.i_2) uploader.c;
        x7.j_2 transportContext = (x7.j_2) this.reason;
        eventStore.c(new e8.e_2(nextRequestTime, transportContext));
        return null;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        LogEventDropped.Reason reason = (LogEventDropped.Reason) this.reason;
        // Looks up the (log_source, reason) pair, with the reason's numeric value passed as a
        // string for the second bind argument; the result of e8.i_2.j is taken as a Boolean.
        boolean exists = (Boolean) e8.i_2.j(db.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[]{(String) logSource, Integer.toString(reason.getNumber())}
        ), new VipAction(8));
        // This is the first drop for this pair, so a row is created with the count as its starting
        // total.
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("log_source", (String) logSource);
            values.put("reason", reason.getNumber());
            values.put("events_dropped_count", eventCount);
            db.insert("log_event_dropped", null, values);
            return null;
        }
        // The row already exists, so the count is added in SQL. For example, a stored 5 with
        // eventCount 3 becomes 8.
        String sql =
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
                        + eventCount
                        + " WHERE log_source = ? AND reason = ?";
        db.execSQL(sql, new String[]{(String) logSource, Integer.toString(reason.getNumber())});
        return null;
    }

    @Override
    public void f(ed.b_2 provider) {
        kc.a_2 component = (kc.a_2) provider.get();
        k1_2 data = (k1_2) this.reason;
        // Uses the String/k1_2 constructor, so the new instance keeps the same source and count
        // and takes the k1_2 value as its reason.
        DroppedEventCounter task = new DroppedEventCounter((String) logSource, eventCount, data);
        component.a.a(task);
    }

    @Override
    public Object transform(Object input) {
        return InterstitialAdItem.toAckRecord((String) logSource, (SessionTypeEnum) reason, eventCount, (SessionAckInfo) input);
    }

    public DroppedEventCounter(String logSource, long eventCount, k1_2 reason) {
        this.logSource = logSource;
        this.eventCount = eventCount;
        this.reason = reason;
    }
}

/*
 * Adds and removes alert reminders in the device calendar through the Android Calendar content
 * provider, which needs the calendar read and write permissions. addReminder first finds a
 * calendar, or creates one under the configured account and queries again. It then reuses an
 * existing instance with the same title, description, calendar and start time, or inserts a new
 * event, and finally inserts an alert reminder for it. removeReminder scans the events table and
 * deletes each row whose title and start time match. Each outcome goes to an optional
 * onCalendarRemindListener.
 */
package com.pridatra.mall.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * 日历提醒
 */
public class CalendarUtils {
    //自定义提醒事件的日历名称XXXX
    private static String calendarName = "XXXX";
    //账户名 XXXX
    private static String accountName = "XXXX";
    //账户类型 XXXXX
    private static String accountType = "XXXXX";
    //日历内显示的名称 XXXXX
    private static String calendarDisplayName = "XXXXX";

    /**
     * Chosen once in the static block below and used for every provider call in this class.
     */
    private static String calendarsUri;
    private static String eventsUri;
    private static String remindersUri;


    static {
        // API level 8 and later use the com.android.calendar authority. Older levels use the
        // calendar authority.
        if (Build.VERSION.SDK_INT >= 8) {
            calendarsUri = "content://com.android.calendar/calendars";
            eventsUri = "content://com.android.calendar/events";
            remindersUri = "content://com.android.calendar/reminders";
        } else {
            calendarsUri = "content://calendar/calendars";
            eventsUri = "content://calendar/events";
            remindersUri = "content://calendar/reminders";
        }
    }


    /**
     * Returns an existing calendar id if one is found. Otherwise it inserts a calendar and queries
     * again, so the id comes from the provider's list. It returns -1 if the insert fails, and the
     * second query can also return -1.
     */
    private static int getCalendarId(Context context) {
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        } else {
            long l = createCalendar(context);
            if (l < 0) return -1;
            return queryCalendarId(context);
        }
    }

    private static int queryCalendarId(Context context) {
        // Rows are sorted by access level in ascending order and the last row is taken. For
        // example, with calendars at levels 200 and 700, the level-700 calendar is chosen. All
        // calendars on the device are considered.
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, "calendar_access_level ASC ");
        if (null == cursor) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            // When there are no calendars it returns -1, and getCalendarId then creates one.
            if (cursor.getCount() <= 0) {
                return -1;
            } else {
                cursor.moveToLast();
                int id = cursor.getInt(cursor.getColumnIndex(""));
                return id;
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The insert goes through a URI marked as the sync adapter, with the account name and type
     * added, which the provider requires for writing calendar rows. It returns the new row id, or
     * -1 if the insert returns null.
     */
    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // The new calendar is visible, synced and owned by the account, so its events can be
        // written and shown.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }


    /**
     * HAS_ALARM is set so the reminder added later can fire. The event time zone is the device
     * default, which the provider requires for event inserts. It returns null if the insert fails.
     */
    private static Uri insertEvent(Context context, long calId, String title, String description, long startMillis, long endMillis) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        event.put(CalendarContract.Events.DTEND, endMillis);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(Uri.parse(eventsUri), event);
        return eventUri;
    }

    /**
     * Queries the Instances table for the window from startMillis to endMillis. It returns the
     * EVENT_ID of the first instance that matches title, description, calendar and start time.
     * endMillis only sets the window. If nothing matches, it returns "".
     */
    private static String queryEventId(Context context, long calId, String title, String description, long startMillis, long endMillis) {
        Uri.Builder builderUri = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builderUri, startMillis);
        ContentUris.appendId(builderUri, endMillis);
        Cursor cursor = context.getContentResolver().query(builderUri.build(), null, null, null, null);
        String eventId = "";
        if (cursor.moveToFirst()) {
            do {
                String title_ = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                String description_ = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                long calId_ = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID));
                long startMillis_ = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));
                if (TextUtils.equals(title, title_) &&
                        TextUtils.equals(description, description_) &&
                        calId == calId_ &&
                        startMillis == startMillis_) {
                    eventId = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID));
                    return eventId;
                }
            } while (cursor.moveToNext());
        }
        return eventId;
    }

    /**
     * Runs three steps, calendar, then event, then reminder. A failure at any step reports its
     * Status and stops. Repeating a call with the same arguments reuses the event but inserts
     * another reminder row each time.
     */
    public static void addReminder(Context context, @NonNull String title, String description, long startMillis, long endMillis, int minutes,
                                   onCalendarRemindListener listener) {
        long calId = getCalendarId(context);
        if (calId < 0) {
            if (listener != null)
                listener.onFailed(onCalendarRemindListener.Status.CALENDAR_ERR);
            return;
        }
        String eventId = queryEventId(context, calId, title, description, startMillis, endMillis);
        if (TextUtils.isEmpty(eventId)) {
            Uri eventUri = insertEvent(context, calId, title, description, startMillis, endMillis);
            if (eventUri == null) {
                if (listener != null)
                    listener.onFailed(onCalendarRemindListener.Status.EVENT_ERROR);
                return;
            }
            // The new event id is taken from the last path segment of the returned URI.
            eventId = "" + ContentUris.parseId(eventUri);
        }
        ContentValues reminderValue = new ContentValues();
        reminderValue.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // MINUTES is how many minutes before the event start the alert fires. For example, 15
        // alerts a quarter of an hour early.
        reminderValue.put(CalendarContract.Reminders.MINUTES, minutes);
        reminderValue.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminderUri = context.getContentResolver().insert(Uri.parse(remindersUri), reminderValue);
        if (reminderUri == null) {
            if (listener != null)
                listener.onFailed(onCalendarRemindListener.Status.REMIND_ERROR);
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Scans every event in every calendar, matching on title and start time only. An empty title
     * matches nothing. Each matching row is deleted and onSuccess fires once for each deletion, so
     * the listener may hear several successes, or none at all.
     */
    public static void removeReminder(Context context, String title, String Description, long startMillis,
                                      onCalendarRemindListener listener) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (null == cursor) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        try {
            if (cursor.getCount() <= 0) {
                return;
            } else {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String t = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE)); // 事件提醒的标题

                    String d = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)); // 事件提醒的描述
                    long stime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));
                    if (!TextUtils.isEmpty(title) && title.equals(t)
                            && startMillis == stime) {
                        int id = cursor.getInt(cursor.getColumnIndex(""));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A result of -1 reports REMIND_ERR and ends the scan. Events before it
                        // that were already deleted stay deleted.
                        if (rows == -1) {
                            if (listener != null) {
                                listener.onFailed(onCalendarRemindListener.Status.REMIND_ERR);
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * addReminder reports CALENDAR_ERR, EVENT_ERROR or REMIND_ERROR for its three steps, and
     * removeReminder reports REMIND_ERR.
     */
    public interface onCalendarRemindListener {
        enum Status {_CALENDAR_ERROR, _EVENT_ERROR, REMIND_ERR, REMIND_ERROR, EVENT_ERROR, CALENDAR_ERR, _REMIND_ERROR}

        void onSuccess();

        void onFailed(Status status);
    }

}

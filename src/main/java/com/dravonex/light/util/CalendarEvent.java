/*
 * insertEvent writes a habit's daily event into the first calendar the provider lists, with a
 * reminder at its start. deleteCalendarEvent removes the events whose description equals the given
 * id. Both first check WRITE_CALENDAR through permitted.
 */
package com.dravonex.light.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

/**
 * A habit's daily reminder in the device calendar, found again by its id (kept as the event's
 * description). Without the calendar permission nothing is done.
 */
public class CalendarEvent {
    public static void insertEvent(EventModel model) {
        // Uses the application context, so no activity is needed.
        Context context = CommonUtil.INSTANCE.getApp();
        if (!permitted(context)) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        long calendarId;
        // Takes whichever calendar the query returns first; with a null cursor or no calendar at
        // all, no event is written.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            calendarId = cursor.getLong(0);
        }
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, model.getContent());
        event.put(Events.DESCRIPTION, model.getId());
        // The model's time is a millisecond timestamp held as text; a non-numeric value throws
        // NumberFormatException.
        event.put(Events.DTSTART, Long.parseLong(model.getTime()));
        // A recurring event takes DURATION with RRULE in place of DTEND; PT10M is ten minutes.
        event.put(Events.DURATION, "PT10M");
        event.put(Events.RRULE, "FREQ=DAILY");
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = resolver.insert(Events.CONTENT_URI, event);
        if (uri != null) {
            ContentValues reminder = new ContentValues();
            // The new event's row id is the last segment of the returned URI.
            reminder.put(Reminders.EVENT_ID, ContentUris.parseId(uri));
            // 0 minutes: the alert fires at the event's start.
            reminder.put(Reminders.MINUTES, 0);
            reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            resolver.insert(Reminders.CONTENT_URI, reminder);
        }
    }

    public static void deleteCalendarEvent(Context context, String name) {
        if (permitted(context)) {
            // Deletes every event whose description matches, including several copies inserted for
            // the same id.
            context.getContentResolver().delete(Events.CONTENT_URI, Events.DESCRIPTION + "=?", new String[]{name});
        }
    }

    private static boolean permitted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}

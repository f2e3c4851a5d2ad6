package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Umeng's event agent (an analytics service): keeps what it is given.
 */
public class MobclickAgent {
    public static boolean catchUncaughtExceptions = true;
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}

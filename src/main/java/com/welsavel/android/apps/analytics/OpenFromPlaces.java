/*
 * Turns a numeric launch-source code into its analytics place name. Codes 1 to 5 map to names; any
 * other value throws a NullPointerException.
 */
package com.welsavel.android.apps.analytics;

public final class OpenFromPlaces {
    public static String getPlace(int i) {
        if (i == 1) {
            return "icon";
        }
        if (i == 2) {
            return "notification";
        }
        if (i == 3) {
            return "widget";
        }
        if (i == 4) {
            return "feed";
        }
        if (i != 5) {
            throw null;
        }
        return "in_app_message";
    }
}

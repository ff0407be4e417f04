/*
 * Turns a PageViewType number into the section string a page view event carries, and rejects any
 * number it has no case for.
 */
package com.welsavel.android.apps.analytics;

/**
 * The app-section names PageView reports, by the section number its callers pass (see
 * PageViewType): the unboxed form of the section, as OpenFromPlaces is for the open source.
 */
public final class AppSections {
    public static String getSection(int section) {
        switch (section) {
            case PageViewType.ARTICLE:
                return "article";
            case PageViewType.SETTINGS:
                return "settings";
            case PageViewType.FEED:
                return "feed";
            case PageViewType.PERSONALIZATION:
                return "personalization";
            default:
                // Any other number, e.g. 0 or 5, throws instead of reporting an unnamed section,
                // so each new PageViewType constant needs its own case here.
                throw new IllegalArgumentException("Unknown app section " + section);
        }
    }
}

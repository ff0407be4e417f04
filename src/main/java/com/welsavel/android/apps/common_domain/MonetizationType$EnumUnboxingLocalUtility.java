/*
 * Maps an int monetization code to its string name: 1 gives "house" and 2 gives "sponsored".
 */
package com.welsavel.android.apps.common_domain;

public final class MonetizationType$EnumUnboxingLocalUtility {
    public static String getType(int monetizationType) {
        switch (monetizationType) {
            case 1:
                return "house";
            case 2:
                return "sponsored";
            // Any other value, including 0 or a negative number, ends in a NullPointerException
            // from throw null.
            default:
                // Unknown ordinal
                throw null;
        }
    }
}

// Stand-in for Cashfree PG's CFTextUtil (not served).
package com.cashfree.pg.base.util;

public final class CFTextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}

// Stand-in for Cashfree PG's CFErrorResponse (not served): why a payment did not go through.
package com.cashfree.pg.core.api.utils;

public final class CFErrorResponse {
    private final String message;

    public CFErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

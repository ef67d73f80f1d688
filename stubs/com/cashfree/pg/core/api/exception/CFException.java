// Stand-in for Cashfree PG's CFException (not served).
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {
    public CFException(String message) {
        super(message);
    }
}

/*
 * Checked exception with a message; it is not java.util.concurrent.TimeoutException.
 */
package com.jalvovex.core.model.exceptions;

public class TimeoutException extends Exception {
    public TimeoutException(String message) {
        super(message);
    }
}

/*
 * Checked exception carrying only a message, which it passes to Exception.
 */
package com.jalvovex.core.model.exceptions;

public class ExpectationFailedException extends Exception {
    public ExpectationFailedException(String message) {
        super(message);
    }
}

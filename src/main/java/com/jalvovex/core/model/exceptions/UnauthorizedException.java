/*
 * Checked exception whose constructor passes its message straight to Exception.
 */
package com.jalvovex.core.model.exceptions;

public class UnauthorizedException extends Exception {
    public UnauthorizedException(String message) {
        super(message);
    }
}

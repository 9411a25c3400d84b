/*
 * Checked exception without a message; callers can tell it apart only by its type.
 */
package com.jalvovex.core.model.exceptions;

public class NoInternetException extends Exception {
}

package com.jalvovex.core.model.auxilary;

/**
 * Kind of a note placeholder. The server sends the ordinal, so the order must stay as is.
 */
public enum PlaceHolderType {
    String,
    Date,
    DateTime
}

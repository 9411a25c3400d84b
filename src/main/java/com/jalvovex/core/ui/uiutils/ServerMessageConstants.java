package com.jalvovex.core.ui.uiutils;

/**
 * Holds fixed server message strings shared by the UI code.
 */
public class ServerMessageConstants {

    // SERVER MESSAGE MEANING THE REQUESTED ITEM DOES NOT EXIST
    public final static String DOES_NOT_EXIST = "DoesNotExist";

}

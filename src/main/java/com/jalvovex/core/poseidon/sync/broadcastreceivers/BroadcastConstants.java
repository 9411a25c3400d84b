package com.jalvovex.core.poseidon.sync.broadcastreceivers;

/**
 * Constants for broadcasts used throughout the app.
 */
public class BroadcastConstants {
    /**
     * Whenever entity list is successfully downloaded and inserted into db then content of below action is broadcasted.
     */
    public static final String BROADCAST_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_SUCCESS";
    /**
     * In case the entire list of given entity could not be downloaded and inserted into db then content of below action is broadcasted.
     */
    public static final String BROADCAST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE";

    /**
     * Whenever any error occurs during complete download of entity list then failure reason is sent in content via this key.
     */
    public static final String KEY_BROADCAST_FAILURE_EXTENDED_DATA = BROADCAST_DOWNLOAD_FAILURE_ACTION;
    /**
     * Successful operation.
     */
    public static final String KEY_BROADCAST_SUCCESS_EXTENDED_DATA =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA";


}

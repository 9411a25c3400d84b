// Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served by any registry), written for
// this app's calls: instrument() hands the connection back unchanged, with no tracing.
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}

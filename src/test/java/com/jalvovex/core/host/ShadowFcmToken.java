package com.jalvovex.core.host;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for the device's push service (Google Play services, which the host has not): FirebaseMessaging's token
 * is answered with one generated for this installation, as the push service issues one, so the app can register
 * the device with its server. Nothing is sent anywhere. Named in src/test/resources/robolectric.properties.
 */
@Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
public class ShadowFcmToken {
    private final String token = UUID.randomUUID().toString().replace("-", "");

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(token);
    }
}

package com.jalvovex.core.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.twilio.voice.Call;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.Voice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the calling service (Twilio Voice, whose native library has no build for this host): Voice.connect
 * answers with a Call that rings and then connects, telling the listener on the main looper as the service does.
 * The Call mutes, holds and disconnects (telling the listener) as asked, and remembers the digits sent on it.
 * No audio flows and nothing is sent anywhere. Named in src/test/resources/robolectric.properties.
 */
@Implements(value = Voice.class, isInAndroidSdk = false)
public class ShadowVoice {

    @Implementation
    protected static Call connect(Context context, ConnectOptions options, Call.Listener listener) {
        Call call = ReflectionHelpers.callConstructor(Call.class, ClassParameter.from(Context.class, context),
                ClassParameter.from(String.class, options.getAccessToken()), ClassParameter.from(Call.Listener.class, listener));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onRinging(call));
        main.post(() -> listener.onConnected(call));
        return call;
    }

    @Implements(value = Call.class, isInAndroidSdk = false)
    public static class ShadowCall {
        @RealObject private Call call;
        private Call.Listener listener;
        private boolean muted;
        private boolean onHold;
        private final StringBuilder digits = new StringBuilder();

        @Implementation
        protected void __constructor__(Context context, String accessToken, Call.Listener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void sendDigits(String digits) {
            this.digits.append(digits);
        }

        @Implementation
        protected void mute(boolean mute) {
            muted = mute;
        }

        @Implementation
        protected boolean isMuted() {
            return muted;
        }

        @Implementation
        protected void hold(boolean hold) {
            onHold = hold;
        }

        @Implementation
        protected boolean isOnHold() {
            return onHold;
        }

        @Implementation
        protected void disconnect() {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDisconnected(call, null));
        }

        /** The digits sent on this call so far, in order. */
        public String sentDigits() {
            return digits.toString();
        }
    }
}

/*
 * Covers the first start with no account and the sign-in screen's local check of an empty e-mail.
 * It extends no base class and runs under RobolectricTestRunner directly. The second test points
 * both host settings at a loopback socket it opens and presses sign in with a password but no
 * e-mail. It then asserts the field error, the unchanged screen and host setting, and that nothing
 * connected to the socket.
 */
package com.jalvovex.core.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.host.HostLoop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

/** The start with no account, and the sign-in screen's own check of the e-mail field. */
@RunWith(RobolectricTestRunner.class)
public class SignInStartTest {

    @Test
    public void startShowsSignInScreen() {
        Activity activity = HostLoop.start().getResumedActivity();

        assertTrue(String.valueOf(activity), activity instanceof AuthenticationHomeActivity);
        assertNotNull(activity.findViewById(R.id.editText_login_username));
        assertNotNull(activity.findViewById(com.bqecore.R.id.editText_login_password));
    }

    @Test
    public void emptyEmailShowsFieldErrorAndSendsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host setting points at a local listener, so a sent sign-in would show up as a connection.
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 lets the system pick a free port, and the URL is built from the port actually
            // bound.
            String hostUrl = "http://127.0.0.1:" + host.getLocalPort() + "/hostapi";
            SharedPrefs.setHostUri1(hostUrl, app);
            SharedPrefs.setHostUri2(hostUrl, app);
            HostLoop loop = HostLoop.start();
            Activity activity = loop.getResumedActivity();

            ((EditText) activity.findViewById(com.bqecore.R.id.editText_login_password)).setText("secret");
            activity.findViewById(R.id.button_login).performClick();
            // loop.run is called so work queued by the click runs before the checks.
            loop.run();

            TextInputLayout emailField = activity.findViewById(R.id.textInputLayoutLoginUsername);
            assertEquals(activity.getString(R.string.error_field_required), String.valueOf(emailField.getError()));
            assertSame(activity, loop.getResumedActivity());
            // The password field shows no error, so only the e-mail check stopped the sign-in.
            assertNull(((TextInputLayout) activity.findViewById(R.id.textInputLayoutLoginPassword)).getError());
            assertEquals(hostUrl, SharedPrefs.getHostUri1(app));
            // accept waits at most 300 ms. A SocketTimeoutException means no connection reached
            // the listener.
            host.setSoTimeout(300);
            assertThrows(SocketTimeoutException.class, host::accept);
        }
    }
}

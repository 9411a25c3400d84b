/*
 * Walks from the DashBoard's call-us entry through the welcome page to VoiceActivity and checks
 * the support call screen. openCallScreen grants the audio and phone permissions, signs in, taps
 * through both screens and waits until the status shows the ready text. One test checks the token
 * request and what the screen shows. The other places the call, waits for Connected, taps keypad
 * keys, reads the digits recorded on the shadowed active call, then hangs up and waits for the
 * manager to clear.
 */
package com.jalvovex.core.support.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvovex.core.R;
import com.jalvovex.core.host.ShadowVoice;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;

/** The DashBoard's call-us: the welcome page, then the support call screen where the call is placed through the calling service's stand-in. */
public class SupportCallJobsTest extends SignedInTest {

    @Test
    public void supportCallScreenGetsItsTokenAndOffersTheCall() {
        Activity voice = openCallScreen();
        assertTrue(String.valueOf(voice), voice instanceof VoiceActivity);
        // Exactly one token request was made while the call screen opened.
        assertEquals(1, server.requests("TwoFactorAuth", "GetTwilioInAppSupportToken").size());
        assertEquals("CORE Support", ((TextView) voice.findViewById(R.id.textView29)).getText().toString());
        assertEquals("Touch the call button to initiate.", ((TextView) voice.findViewById(R.id.textViewStatus)).getText().toString());
        // isOrWillBeShown also passes while the button's show animation is still running.
        assertTrue(((FloatingActionButton) voice.findViewById(R.id.call_action_fab)).isOrWillBeShown());
    }

    @Test
    public void keypadSendsTheTappedDigitsIntoTheConnectedCall() {
        Activity voice = openCallScreen();
        voice.findViewById(R.id.call_action_fab).performClick();
        // The status text turns to Connected once the call connects; keys are tapped only after
        // that.
        runUntil(() -> "Connected".equals(((TextView) voice.findViewById(R.id.textViewStatus)).getText().toString()));

        voice.findViewById(R.id.keyPad).performClick();
        assertEquals(View.VISIBLE, voice.findViewById(R.id.coreIconSupportCallKeyPad).getVisibility());
        // Each key is found by its label inside the keypad view and its first match is clicked, so
        // the digits should arrive in tap order as "42#".
        for (String key : new String[] {"4", "2", "#"}) {
            ArrayList<View> found = new ArrayList<>();
            voice.findViewById(R.id.coreIconSupportCallKeyPad).findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
        // Shadow.extract reaches the test shadow behind the active call, which records the digits
        // sent to it.
        ShadowVoice.ShadowCall call = Shadow.extract(VoiceManager.Companion.getInstance().getActiveCall());
        assertEquals("42#", call.sentDigits());
        voice.findViewById(R.id.hangup_action_fab).performClick(); // the user ends the call
        // Waits until the manager is cleared, so the call is torn down before the test ends.
        runUntil(() -> VoiceManager.Companion.getManager() == null);
    }

    private Activity openCallScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE); // granted earlier by the user
        DashBoard dashBoard = signIn();

        dashBoard.findViewById(R.id.cLCallUs).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof CallUsHomeActivity);
        loop.getResumedActivity().findViewById(R.id.materialButtonSupportCall).performClick();
        // Waiting for the ready status as well as the activity lets callers act on a screen that
        // has finished setting up.
        runUntil(() -> loop.getResumedActivity() instanceof VoiceActivity
                && "Touch the call button to initiate.".equals(((TextView) loop.getResumedActivity().findViewById(R.id.textViewStatus)).getText().toString()));
        return loop.getResumedActivity();
    }
}

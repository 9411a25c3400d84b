package com.jalvovex.core.support.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvovex.core.R;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;

import org.junit.Test;

/** The DashBoard's call-us: the welcome page, then the support call screen up to the voice library (which places the call). */
public class SupportCallJobsTest extends SignedInTest {

    @Test
    public void supportCallScreenGetsItsTokenAndOffersTheCall() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE); // granted earlier by the user
        DashBoard dashBoard = signIn();

        dashBoard.findViewById(R.id.cLCallUs).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof CallUsHomeActivity);
        loop.getResumedActivity().findViewById(R.id.materialButtonSupportCall).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VoiceActivity
                && "Touch the call button to initiate.".equals(((TextView) loop.getResumedActivity().findViewById(R.id.textViewStatus)).getText().toString()));

        Activity voice = loop.getResumedActivity();
        assertTrue(String.valueOf(voice), voice instanceof VoiceActivity);
        assertEquals(1, server.requests("TwoFactorAuth", "GetTwilioInAppSupportToken").size());
        assertEquals("CORE Support", ((TextView) voice.findViewById(R.id.textView29)).getText().toString());
        assertEquals("Touch the call button to initiate.", ((TextView) voice.findViewById(R.id.textViewStatus)).getText().toString());
        assertTrue(((FloatingActionButton) voice.findViewById(R.id.call_action_fab)).isOrWillBeShown());
    }
}

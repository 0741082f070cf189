/*
 * Checks the sign-in screen against the test server. Good credentials store the officer in shared
 * preferences and start MainActivity, and wrong ones show the server's message on the screen.
 * Blank fields get an inline error before any request is made, and both an HTTP error and an
 * unreachable server show one fixed message. Each logIn call builds a fresh LogInActivity, so
 * later asserts always read the newest screen.
 */
package com.example.yasinhosain.paywellaccountopening;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.yasinhosain.paywellaccountopening.activity.LogInActivity;
import com.example.yasinhosain.paywellaccountopening.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    private LogInActivity login;

    private void logIn(String userName, String password) {
        login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(userName);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(LogInActivity.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Test
    public void goodCredentialsSaveTheOfficerAndOpenHome() {
        logIn("officer1", "secret1");
        // The request runs off the main thread, so the test polls until finishing marks the
        // hand-over to home.
        waitFor("home", () -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Literal keys, unlike the constants that signIn uses, pin the names actually stored in
        // preferences.
        assertEquals("1", prefs().getString("userIdKey", null));
        assertEquals("SO-101", prefs().getString("salesCode", null));
        assertTrue(prefs().getBoolean("logInKey", false));
    }

    @Test
    public void wrongCredentialsShowTheServersMessageAndStay() {
        logIn("officer1", "wrong");
        // The server's text appears in a view of the screen, found here by its exact text, not as
        // a toast.
        waitFor("message", () -> viewWithText(login.getWindow().getDecorView(), "Wrong username or password") != null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().getBoolean("logInKey", false));
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        // There is no wait: blank fields are rejected before any request is made.
        logIn("", "secret1");
        assertEquals("Please fill", ((EditText) login.findViewById(R.id.etUserName)).getError().toString());
        // A lone space also counts as blank, so surrounding spaces do not satisfy the check.
        logIn("officer1", " ");
        assertEquals("Please fill", ((EditText) login.findViewById(R.id.etPassword)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void failingOrUnreachableServerShowsAMessage() throws Exception {
        answerWithErrors(true);
        logIn("officer1", "secret1");
        waitFor("message", () -> viewWithText(login.getWindow().getDecorView(), "Something occurred wrong!!!!") != null);
        // The progress dialog closes on failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        answerWithErrors(false);
        // Pointing back at the stopped server turns the HTTP error into a refused connection,
        // which must give the same message.
        server.stop();
        logIn("officer1", "secret1");
        waitFor("message", () -> viewWithText(login.getWindow().getDecorView(), "Something occurred wrong!!!!") != null);
        assertFalse(login.isFinishing());
    }

    @Test
    public void signedInOfficerGoesStraightHome() {
        MainActivity home = openHome();
        // The stepper belongs to the registration form, so finding it shows that home opened on
        // its first tab.
        assertNotNull(home.findViewById(R.id.stepperLayout));
    }
}

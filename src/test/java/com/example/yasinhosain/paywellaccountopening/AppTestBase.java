package com.example.yasinhosain.paywellaccountopening;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.yasinhosain.paywellaccountopening.activity.LogInActivity;
import com.example.yasinhosain.paywellaccountopening.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.sun.net.httpserver.HttpServer;

import standin.PayWellServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in on a free port and points the app at it; the helpers let the tests
 * wait for the app's network callbacks and touch its views as an officer does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected PayWellServer server;
    private HttpServer failing;
    /** The failing server holds each answer until this opens. */
    protected CountDownLatch errorsHeld = new CountDownLatch(0);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. Each test gets a new server loaded from the
        // same seed, so one test's uploads never reach another.
        server = new PayWellServer(0, Paths.get("stubs/server/seed.json"));
        // The app reads its base address from this property, so it is set before any screen makes
        // a call.
        System.setProperty("paywell.server", "http://127.0.0.1:" + server.port() + "/");
        Application application = RuntimeEnvironment.getApplication();
        // Granted up front so the photo, storage and phone-state checks never stop a flow at a
        // permission prompt.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
        // Cleared so a later test class cannot reach this stopped server's port.
        System.clearProperty("paywell.server");
    }

    /** Points the app at a server that answers every call with an HTTP error, or back at the stand-in. */
    protected void answerWithErrors(boolean errors) throws IOException {
        // The failing server is made once per test and reused. Its port stays fixed, so switching
        // back and forth costs nothing, and stopServer stops it.
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            failing.createContext("/", exchange -> {
                try {
                    // The field is read on every request. With the default count of zero this
                    // returns at once; a test that sets a count of one holds each answer until it
                    // counts down.
                    errorsHeld.await();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the 500 is still sent, so the client
                    // never waits for ever.
                    Thread.currentThread().interrupt();
                }
                // -1 sends no body, so the app sees only the status.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
            failing.start();
        }
        // Only the property changes. Both servers keep running, so either one can be chosen again
        // later.
        System.setProperty("paywell.server", "http://127.0.0.1:" + (errors ? failing.getAddress().getPort() : server.port()) + "/");
    }

    /** Stores a signed-in officer the way LogInActivity does. */
    protected static void signIn(String userId, String salesCode) {
        RuntimeEnvironment.getApplication().getSharedPreferences(LogInActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(LogInActivity.userId, userId).putString(LogInActivity.salesCode, salesCode)
                .putBoolean(LogInActivity.logIn, true).commit();
    }

    /** The officer signed in already: LogInActivity hands over to MainActivity, which is started. */
    protected MainActivity openHome() {
        // Officer "1" with sales code "SO-101". Uploads are checked against these values.
        signIn("1", "SO-101");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // LogInActivity only starts the next screen. MainActivity is built from the intent it
        // started, as the system would do.
        MainActivity home = (MainActivity) Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        idle();
        return home;
    }

    protected static void idle() {
        // On the paused looper, posted work runs only when the looper is driven. idle runs what is
        // due, and idleFor moves the clock so short delayed posts run too.
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        main.idle();
        main.idleFor(Duration.ofMillis(250));
    }

    /** Runs the main looper, and its clock for Picasso's batching, until the condition holds, as network answers arrive. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // A wall-clock limit of ten seconds, because answers come over a real socket on other
        // threads.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // poll waits up to 50 ms for a message posted from another thread. idleFor then
            // advances the fake clock so delayed work, such as batched image loads, also runs.
            main.poll(50);
            main.idleFor(Duration.ofMillis(50));
        }
        // One more idle, so work posted by the last answer has run before the caller checks
        // anything.
        idle();
        // The condition is checked again after the loop, so a timeout fails with the name of the
        // wait.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The first view, root or below it, that matches. */
    protected static View find(View root, Predicate<View> match) {
        // Depth first, parent before children. Returns null when nothing matches.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view, below root, whose text is the given one. */
    protected static TextView viewWithText(View root, String text) {
        // isShown skips hidden views that carry the same text.
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown());
    }

    /** Taps the date view and sets the date in the picker that it opens. */
    protected static void pickDate(View dateView, int year, int month, int day) {
        dateView.performClick();
        // The latest dialog is taken to be the picker that the click opened. If the click opened
        // none, the cast fails.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, as in DatePicker, so 10 is November.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static void click(Activity activity, String buttonText) {
        Button button = (Button) viewWithText(activity.getWindow().getDecorView(), buttonText);
        assertTrue("no button " + buttonText, button != null);
        button.performClick();
        idle();
    }

    protected static void openTab(MainActivity home, int position) {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
    }

    /** Picks the status on the Status tab and gets its list from the server. */
    protected static ListView showStatus(MainActivity home, String status) {
        Spinner spinner = home.findViewById(R.id.statusSpinner);
        // An unknown status leaves the selection as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (status.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        idle();
        final ListView list = home.findViewById(R.id.cancelledLV);
        // The fetch sets a new adapter. Waiting for a different object shows that the answer has
        // arrived, even when the row count is unchanged.
        final Object before = list.getAdapter();
        home.findViewById(R.id.btnGetData).performClick();
        waitFor(status, () -> list.getAdapter() != before);
        return list;
    }

    protected static String outletName(ListView list, int position) {
        // A fresh row is built from the adapter, so the result does not depend on what the list
        // has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.etOutletNameCancelled)).getText().toString();
    }
}

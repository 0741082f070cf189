/*
 * Drives the home screen through its three tabs against the server that AppTestBase starts. It
 * checks which fragment each tab puts in the main container, how the Status tab's spinner, date
 * range and Get Data button fill the list, and how the Unverified tab lists an officer's
 * applications and opens one in MissingInfoActivity. Answers arrive on other threads, so every
 * check that follows a request goes through waitFor. Error cases either switch the base URL with
 * answerWithErrors or stop the server outright.
 */
package com.example.yasinhosain.paywellaccountopening;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yasinhosain.paywellaccountopening.activity.MainActivity;
import com.example.yasinhosain.paywellaccountopening.activity.MissingInfoActivity;
import com.example.yasinhosain.paywellaccountopening.adapter.AdapterCancelledList;
import com.example.yasinhosain.paywellaccountopening.adapter.AdapterPendingList;
import com.example.yasinhosain.paywellaccountopening.adapter.AdapterSuccessfulList;
import com.example.yasinhosain.paywellaccountopening.fragment.FragmentStatus;
import com.example.yasinhosain.paywellaccountopening.fragment.RegistrationFragment;
import com.example.yasinhosain.paywellaccountopening.fragment.UnverifiedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PayWellServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's tabs: the status lists and the unverified applications.
 */
public class HomeTest extends AppTestBase {

    /**
     * Set by each test from openHome before any helper below reads it.
     */
    private MainActivity home;

    /**
     * Tabs swap the fragment held in mainContainer, so this tells which screen a tab brought up;
     * it is null if nothing is attached there.
     */
    private Object screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    @Test
    public void tabsBringUpTheThreeScreens() {
        home = openHome();
        assertTrue(screen() instanceof RegistrationFragment);
        assertNotNull(home.findViewById(R.id.spinnerCategory));
        openTab(home, 1);
        assertTrue(screen() instanceof FragmentStatus);
        openTab(home, 2);
        assertTrue(screen() instanceof UnverifiedFragment);
        // Returning to tab 0 must bring the form back rather than leave the unverified screen in
        // place.
        openTab(home, 0);
        assertTrue(screen() instanceof RegistrationFragment);
    }

    @Test
    public void statusAndDateRangeListTheOfficersRetailers() {
        home = openHome();
        openTab(home, 1);
        // The picker counts months from zero, so month 10 is November, which is why the From view
        // reads Nov below.
        pickDate(home.findViewById(R.id.tvFromDate), 2026, 10, 1);
        pickDate(home.findViewById(R.id.tvToDate), 2026, 10, 30);
        // Another pick may still go up to today.
        long now = System.currentTimeMillis();
        // Reopening the picker checks that choosing a range did not pull its upper limit back
        // below today.
        home.findViewById(R.id.tvFromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMaxDate() >= now);
        picker.dismiss();
        assertEquals("01 Nov 2026", ((TextView) home.findViewById(R.id.tvFromDate)).getText().toString());

        // With this range only one successful retailer qualifies, while the failing-server test
        // keeps the default range and gets two, so the dates really filter the list.
        ListView list = showStatus(home, "Successful");
        assertTrue(list.getAdapter() instanceof AdapterSuccessfulList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Rahim Telecom", outletName(list, 0));

        // Their outlets have no owner photo.
        list = showStatus(home, "Pending");
        assertTrue(list.getAdapter() instanceof AdapterPendingList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Nadia Pharmacy", outletName(list, 0));

        // Tapping the thumbnail still opens the full-image dialog even though there is no photo to
        // show.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivOwnerImage).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.retailerAllImage));

        list = showStatus(home, "Cancelled");
        assertTrue(list.getAdapter() instanceof AdapterCancelledList);
        assertEquals("Bismillah Traders", outletName(list, 0));
    }

    @Test
    public void failingOrUnreachableServerGivesNetworkError() throws Exception {
        home = openHome();
        openTab(home, 1);
        // The default range gives a baseline of two rows, so the later count of zero proves the
        // error emptied the list.
        ListView list = showStatus(home, "Successful");
        assertEquals(2, list.getAdapter().getCount());
        answerWithErrors(true);
        home.findViewById(R.id.btnGetData).performClick();
        // Three exclamation marks set this list error apart from the upload's five-mark toast.
        waitFor("the error", () -> "Network error!!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
        // The progress dialog opened for the request must be dismissed on failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The form's categories fail to load too, and the form stays open.
        openTab(home, 0);
        // The categories request shows a dialog while loading; waiting for it to close proves the
        // failure path dismisses it and leaves the form open.
        waitFor("the categories' answer", () -> !ShadowDialog.getLatestDialog().isShowing());

        // Cleared so the earlier toast with the same text cannot satisfy the next wait.
        ShadowToast.reset();
        answerWithErrors(false);
        // Pointing back at a stopped server makes the connection itself fail, the second failure
        // path beside an HTTP 500.
        server.stop();
        openTab(home, 1);
        home.findViewById(R.id.btnGetData).performClick();
        waitFor("the error", () -> "Network error!!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each form field is found by its TextInputLayout hint, which here is the field's key; a hint
     * with no match makes find return null, and this line then throws.
     */
    private static EditText input(View root, String hint) {
        return ((TextInputLayout) find(root, v -> v instanceof TextInputLayout
                && hint.equals(String.valueOf(((TextInputLayout) v).getHint())))).getEditText();
    }

    private ListView unverifiedList() {
        openTab(home, 2);
        final ListView list = home.findViewById(R.id.listView);
        // The list comes from the server, so its adapter stays null until the answer has been
        // handled.
        waitFor("the unverified list", () -> list.getAdapter() != null);
        return list;
    }

    private MissingInfoActivity openApplication(ListView list, int position) {
        // Clicks through the ListView so its item listener runs, then polls until an activity has
        // been started; peek leaves that intent in place for get to take and build
        // MissingInfoActivity with its extras.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitFor("the application", () -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MissingInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void completingAnUnverifiedApplicationSendsItBackToPending() {
        home = openHome();
        ListView list = unverifiedList();
        // Officer 1 has two unverified applications; the first row is the one opened below.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Shapla Akter", ((TextView) row.findViewById(R.id.merchant_name)).getText().toString());

        final MissingInfoActivity missingInfo = openApplication(list, 0);
        View form = missingInfo.getWindow().getDecorView();
        // The form comes back filled from the server's stored fields, with the NID left empty for
        // the officer to supply.
        assertEquals("Shapla Mobile", input(form, "outlet_name").getText().toString());
        assertEquals("", input(form, "nidNumber").getText().toString());
        input(form, "nidNumber").setText("1995123456789");
        click(missingInfo, "Submit");
        // Finishing is the sign that the upload succeeded; the failed-upload test shows the screen
        // stays open otherwise.
        waitFor("the upload", missingInfo::isFinishing);

        // Index 4 is this application's place in the server's retailer list, and status 0 is what
        // the test name calls pending.
        PayWellServer.Retailer retailer = server.retailers().get(4);
        assertEquals(0, retailer.status);
        assertEquals("1995123456789", retailer.fields.get("nidNumber"));
        assertEquals("Shapla Mobile", retailer.fields.get("outlet_name"));
        // Leaving tab 2 and opening it again rebuilds the unverified screen, so it asks the server
        // again and now gets one row.
        openTab(home, 0);
        assertEquals(1, unverifiedList().getAdapter().getCount());
    }

    @Test
    public void failedUploadKeepsTheForm() {
        home = openHome();
        MissingInfoActivity missingInfo = openApplication(unverifiedList(), 1);
        server.stop();
        click(missingInfo, "Submit");
        waitFor("the error", () -> "Network error!!!!!".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload neither finishes the screen nor clears the values already in the form.
        assertFalse(missingInfo.isFinishing());
        assertEquals("Padma General Store", input(missingInfo.getWindow().getDecorView(), "outlet_name").getText().toString());
    }

    @Test
    public void officerWithoutUnverifiedApplicationsSeesTheServersMessage() {
        home = openHome();
        // Signing in again after openHome still works because the unverified screen reads the
        // stored officer when tab 2 builds it below.
        signIn("3", "SO-303");
        openTab(home, 2);
        final TextView message = home.findViewById(R.id.textView);
        // The message view is shown in place of a list when the server answers with no rows.
        waitFor("the message", () -> message.getVisibility() == View.VISIBLE);
        assertEquals("No unverified application", message.getText().toString());
    }
}

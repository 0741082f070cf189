/*
 * Fills the registration stepper in MainActivity as an officer would, choosing values from
 * spinners loaded from the server and pressing the StepperLayout's Next, Back and Complete
 * buttons. Photos are supplied through MediaStoreStandIn, and each test then reads what the server
 * stored for the new retailer. The step order depends on the answers: a non-SME outlet jumps from
 * StepFour to StepEleven, an SME with a bank account passes StepFive and StepTen, and one without
 * passes StepSix to StepTen. Failing lists and uploads are staged with answerWithErrors or a
 * stopped server, and saved step data is read back through new AllDataModel instances.
 */
package com.example.yasinhosain.paywellaccountopening;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.yasinhosain.paywellaccountopening.activity.MainActivity;
import com.example.yasinhosain.paywellaccountopening.fragment.RegistrationFragment;
import com.example.yasinhosain.paywellaccountopening.fragment.StepEight;
import com.example.yasinhosain.paywellaccountopening.fragment.StepEleven;
import com.example.yasinhosain.paywellaccountopening.fragment.StepFive;
import com.example.yasinhosain.paywellaccountopening.fragment.StepFour;
import com.example.yasinhosain.paywellaccountopening.fragment.StepNine;
import com.example.yasinhosain.paywellaccountopening.fragment.StepOne;
import com.example.yasinhosain.paywellaccountopening.fragment.StepSeven;
import com.example.yasinhosain.paywellaccountopening.fragment.StepSix;
import com.example.yasinhosain.paywellaccountopening.fragment.StepTen;
import com.example.yasinhosain.paywellaccountopening.fragment.StepThree;
import com.example.yasinhosain.paywellaccountopening.fragment.StepTwo;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepOneModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import standin.PayWellServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The registration form as an officer fills it, through the StepperLayout's own buttons, with the
 * host's gallery, camera and media store played by the test.
 */
public class RegistrationTest extends AppTestBase {

    private MainActivity home;
    private MediaStoreStandIn mediaStore;

    @Before
    public void openForm() {
        // Static flags on the steps are reset first so that an earlier test's values cannot carry
        // over and change this test's step order.
        StepOne.isSME = false;
        StepFour.flag = false;
        // Registered under the media authority before the form opens, so the MediaStore Uris the
        // app builds reach this test's provider.
        mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        home = openHome();
    }

    private Fragment currentStep() {
        RegistrationFragment form = (RegistrationFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        // The stepper keeps its steps as child fragments of the form; the first attached one is
        // the visible step, and null is returned when none is, which makes view throw.
        for (Fragment step : form.getChildFragmentManager().getFragments()) {
            if (step.isAdded() && !step.isDetached()) {
                return step;
            }
        }
        return null;
    }

    private View view(int id) {
        return currentStep().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void select(int spinnerId, final String label) {
        final Spinner spinner = (Spinner) view(spinnerId);
        // Spinner entries come from the server, so a label may appear only after an answer; a
        // label that never appears fails the wait.
        waitFor(label, () -> position(spinner, label) >= 0);
        spinner.setSelection(position(spinner, label));
        idle();
    }

    private static int position(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    private void next(Class<? extends Fragment> expected) {
        // The assert catches both a refused step and a wrong branch.
        click(home, "Next");
        assertEquals(expected, currentStep().getClass());
    }

    /** Next is refused: the step stays and asks for its required fields. */
    private void refused(Class<? extends Fragment> step) {
        // Cleared so that a toast from an earlier refusal cannot pass as this one.
        ShadowToast.reset();
        next(step);
        assertEquals("Fill Required fields First", ShadowToast.getTextOfLatestToast());
    }

    /** After Dhaka's thana and postcode, Chattogram needs its own, Kotwali and 4000. */
    private void changeDistrict(Class<? extends Fragment> step) {
        select(R.id.spinnerDistrict, "Dhaka");
        select(R.id.spinnerThana, "Gulshan");
        select(R.id.spinnerPostcode, "1212");
        select(R.id.spinnerDistrict, "Chattogram");
        // Changing the district after a thana was chosen must invalidate that thana and postcode,
        // so Next is refused until the new district's ones are picked.
        refused(step);
        select(R.id.spinnerThana, "Kotwali");
        select(R.id.spinnerPostcode, "4000");
    }

    private void back(Class<? extends Fragment> expected) {
        click(home, "Back");
        assertEquals(expected, currentStep().getClass());
    }

    private void fillStepsOneToThree(String category, String subCategory, String businessType) {
        fillStepsOneAndTwo(category, subCategory, businessType);
        // Ticks two operator boxes, whose codes later reach the upload joined by a comma.
        view(R.id.cbGrameen).performClick();
        view(R.id.cbBkash).performClick();
        type(R.id.landmark, "Near the mosque");
        next(StepFour.class);
    }

    private void fillStepsOneAndTwo(String category, String subCategory, String businessType) {
        select(R.id.spinnerCategory, category);
        if (subCategory != null) {
            select(R.id.spinnerSubCategory, subCategory);
        }
        select(R.id.spinnerBusinessType, businessType);
        type(R.id.outletName, "Rupali Store");
        type(R.id.ownerFName, "Rupa");
        type(R.id.ownerLName, "Begum");
        type(R.id.outletAddress, "12 Lake Road");
        next(StepTwo.class);

        select(R.id.spinnerDistrict, "Dhaka");
        select(R.id.spinnerThana, "Gulshan");
        select(R.id.spinnerPostcode, "1212");
        type(R.id.mobileNum, "01712345678");
        type(R.id.nidNum, "1990123456789");
        type(R.id.imeiNum1, "356938035643809");
        next(StepThree.class);
    }

    /** Test photos are one solid colour, so a loaded photo can be told from the placeholder, and a camera photo from a gallery one. */
    private static final int PHOTO_COLOUR = 0x2E7D32;
    /**
     * CAMERA_COLOUR splits into red 21, green 101 and blue 192, against 46, 125 and 50 for
     * PHOTO_COLOUR; blue alone differs by 142, far beyond the margin that showsThePhoto allows.
     */
    private static final int CAMERA_COLOUR = 0x1565C0;

    private static File photo(String name) throws Exception {
        // Each call makes a new temp file, so two gallery picks never share a path.
        return paint(File.createTempFile(name, ".jpg"), PHOTO_COLOUR);
    }

    private static File paint(File file, int colour) throws Exception {
        // A 40 by 30 image filled edge to edge, so every pixel, including the centre that
        // showsThePhoto samples, carries the colour; JPEG is lossy, which is why that check allows
        // a margin.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(colour));
        graphics.fillRect(0, 0, 40, 30);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private static boolean uploaded(String url) {
        // The server records each photo part as a file URL, so a non-empty file means the bytes
        // arrived; a missing file has length 0 and counts as not uploaded.
        return new File(URI.create(url)).length() > 0;
    }

    private static byte[] upload(String url) throws Exception {
        return Files.readAllBytes(Paths.get(URI.create(url)));
    }

    /** Taps the photo slot, picks the source, and answers for the gallery or the camera. */
    private void attach(int imageViewId, boolean fromCamera) throws Exception {
        // Drains launches left from earlier taps so the request taken below belongs to this pick.
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // earlier launches are not this pick's
        }
        view(imageViewId).performClick();
        // Item 0 of the chooser is the gallery and item 1 the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(fromCamera ? 1 : 0);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(request);
        // A second pending launch would mean that one tap opened two pickers.
        assertNull("one picker for one photo", shadowOf(home).getNextStartedActivityForResult());
        if (fromCamera) {
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera returns no data, so the test paints the file the app named in
            // EXTRA_OUTPUT, which came from the provider's insert, before it reports success.
            paint(mediaStore.file(output), CAMERA_COLOUR);
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        } else {
            // A gallery answer carries the photo's content Uri as its data.
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(mediaStore.add(photo("gallery"))));
        }
        idle();
    }

    private boolean shown(int imageViewId) {
        // Empty slots hold a GradientDrawable placeholder, so any other drawable means a photo was
        // set.
        return !(((ImageView) view(imageViewId)).getDrawable() instanceof GradientDrawable);
    }

    private void attachRequiredPhotos(boolean ownerFromCamera) throws Exception {
        // These are the five slots every test here fills before Complete; the visiting card is
        // added separately where a bar-phone user needs it.
        for (int id : new int[]{R.id.outletImageIV, R.id.ownerImageIV, R.id.nidImageIV, R.id.nidBackImageIV, R.id.tradeLicenseImageIV}) {
            attach(id, ownerFromCamera && id == R.id.ownerImageIV);
        }
    }

    private PayWellServer.Retailer complete() {
        // The count taken before the click becomes the new retailer's index once the server adds
        // it; if no upload arrives, the wait fails.
        final int before = server.retailers().size();
        click(home, "Complete");
        waitFor("the upload", () -> server.retailers().size() > before);
        return server.retailers().get(before);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decoded photos keep their pixels
    public void nonSmeOutletIsUploadedWithItsPhotosAndTheFormStartsAgain() throws Exception {
        fillStepsOneToThree("Retail", null, "Grocery");
        // Choosing the app option for a non-SME outlet lets Next go straight to the photos step.
        view(R.id.appRB).performClick();
        next(StepEleven.class);
        attachRequiredPhotos(false);

        PayWellServer.Retailer retailer = complete();
        Map<String, String> fields = retailer.fields;
        assertEquals("1", fields.get("category_id"));
        assertEquals("111", fields.get("business_type_id"));
        assertEquals("Rupali Store", fields.get("outlet_name"));
        assertEquals("Rupa", fields.get("owner_name"));
        assertEquals("Begum", fields.get("owner_last_name"));
        assertEquals("12 Lake Road", fields.get("outlet_address"));
        assertEquals("101", fields.get("thana"));
        assertEquals("1212", fields.get("post_code"));
        assertEquals("01712345678", fields.get("mobile_number"));
        // The operators arrive joined by a comma, matching the two boxes ticked in
        // fillStepsOneToThree.
        assertEquals("1,14", fields.get("operators"));
        assertEquals("Near the mosque", fields.get("landmark"));
        // The app radio button is sent as Tab.
        assertEquals("Tab", fields.get("UserType"));
        assertEquals("SO-101", fields.get("sales_code"));
        // The officer id stored at sign-in reaches the server with the upload, apart from the
        // form's own fields.
        assertEquals("1", retailer.officerId);
        for (String part : new String[]{"outlet_img_status", "owner_img", "nid_img", "nid_back_img", "trade_license_img"}) {
            assertTrue(part, uploaded(fields.get(part)));
        }
        // Without a bar-phone user the visiting-card part is left out entirely, not sent empty.
        assertFalse(fields.containsKey("visiting_card_img"));

        // After a successful upload the stepper returns to StepOne with its fields emptied.
        waitFor("the form to start again", () -> currentStep() instanceof StepOne);
        assertEquals("", ((EditText) view(R.id.outletName)).getText().toString());
        assertEquals("", ((EditText) view(R.id.ownerFName)).getText().toString());

        // The status job shows the uploaded owner photo in the Pending list and its dialog.
        openTab(home, 1);
        ListView pending = showStatus(home, "Pending");
        int row = 0;
        // Scans for the new outlet's row because the list also holds other pending retailers; if
        // the outlet is missing, the scan runs past the end and throws.
        while (!"Rupali Store".equals(outletName(pending, row))) {
            row++;
        }
        final ImageView thumbnail = pending.getAdapter().getView(row, null, pending).findViewById(R.id.ivOwnerImage);
        // Images load asynchronously, so the thumbnail and the dialog's larger view are each
        // polled until they show the uploaded pixels.
        waitFor("the thumbnail", () -> showsThePhoto(thumbnail));
        thumbnail.performClick();
        final ImageView photo = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.retailerAllImage);
        waitFor("the owner photo", () -> showsThePhoto(photo));
    }

    private static boolean showsThePhoto(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel must lie within 15 of PHOTO_COLOUR on every channel: a gallery photo's
        // 46, 125, 50 passes, while a camera-coloured photo fails on blue 192 and a placeholder
        // fails earlier for not being a BitmapDrawable.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(PHOTO_COLOUR)) < 16 && Math.abs(Color.green(pixel) - Color.green(PHOTO_COLOUR)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(PHOTO_COLOUR)) < 16;
    }

    @Test
    public void smeWithBankAccountGoesThroughStepFive() throws Exception {
        fillStepsOneToThree("SME", "Trading", "Wholesale");
        view(R.id.appRB).performClick();
        view(R.id.yesRB).performClick();
        next(StepFive.class);
        type(R.id.bankName, "Sonali Bank");
        type(R.id.bankAccountNum, "0011223344");
        type(R.id.bankAccountName, "Rupali Store");
        type(R.id.branchName, "Gulshan");
        File cheque = photo("cheque");
        // The cheque slot starts its picker without the gallery-or-camera chooser, so that launch
        // is answered directly.
        view(R.id.chequeBookImageIV).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(mediaStore.add(cheque)));
        next(StepTen.class);
        // A fresh AllDataModel sees the saved step data, and the cheque path it holds is the file
        // path from the provider's DATA column, not the content Uri.
        assertEquals(cheque.getPath(), new AllDataModel().getStepFiveModel().getChequeBookImagePath());
        // Going back restores the bank details typed on the step.
        back(StepFive.class);
        assertEquals("Sonali Bank", ((EditText) view(R.id.bankName)).getText().toString());
        next(StepTen.class);
        type(R.id.dailyBusinessTransaction, "50000");
        type(R.id.numberOfBusinessTransaction, "40");
        type(R.id.expectingDailyBkashTransaction, "20000");
        type(R.id.expectingNumOfDailyBkashTransaction, "15");
        next(StepEleven.class);
        back(StepTen.class);
    }

    @Test
    public void smeWithoutBankAccountGoesThroughStepsSixToTenAndTheNextOutletStartsEmpty() throws Exception {
        fillStepsOneToThree("SME", "Service", "Courier");
        view(R.id.appRB).performClick();
        view(R.id.noRB).performClick();
        // The districts fail to load, so the step asks for one.
        answerWithErrors(true);
        next(StepSix.class);
        type(R.id.permanentUnionOrWard, "Ward 5");
        type(R.id.permanentVillageName, "Patenga");
        pickDate(view(R.id.dateOfBirth), 1985, 4, 20);
        // Every field shown on the step is filled, so only the missing district can explain this
        // refusal.
        refused(StepSix.class);
        answerWithErrors(false);
        // Leaving and re-entering rebuilds StepSix, which requests the districts again, now from
        // the working server.
        back(StepFour.class);
        next(StepSix.class);
        changeDistrict(StepSix.class);
        next(StepSeven.class);

        view(R.id.femaleRB).performClick();
        type(R.id.fathersNameET, "Karim Uddin");
        type(R.id.mothersNameET, "Amena Khatun");
        select(R.id.spinnerReligion, "Islam");
        select(R.id.spinnerMaritalStatus, "Married");
        select(R.id.spinnerLastEdu, "HSC");
        next(StepEight.class);

        type(R.id.emergencyContactName, "Rahim Uddin");
        type(R.id.mobileNumOfEC, "01811111111");
        type(R.id.relationWithEC, "Brother");
        type(R.id.nomineeName, "Sumi Akter");
        type(R.id.nomineeFName, "Rahim Uddin");
        // The relations fail to load, so the step asks for one.
        answerWithErrors(true);
        next(StepNine.class);
        pickDate(view(R.id.nomineesDateOfBirthET), 2010, 0, 15);
        type(R.id.nomineePercentET, "100");
        type(R.id.nomineeNIDET, "2010123456789");
        refused(StepNine.class);
        answerWithErrors(false);
        back(StepEight.class);
        next(StepNine.class);
        // The rebuilt step shows no date yet, and asks for one.
        select(R.id.spinnerRelationWithNomineePerson, "Daughter");
        refused(StepNine.class);
        pickDate(view(R.id.nomineesDateOfBirthET), 2010, 0, 15);
        next(StepTen.class);

        type(R.id.dailyBusinessTransaction, "30000");
        type(R.id.numberOfBusinessTransaction, "25");
        type(R.id.expectingDailyBkashTransaction, "10000");
        type(R.id.expectingNumOfDailyBkashTransaction, "8");
        view(R.id.agentRB).performClick();
        next(StepEleven.class);
        back(StepTen.class);
        // Values typed on StepTen survive the trip to StepEleven and back.
        assertEquals("30000", ((EditText) view(R.id.dailyBusinessTransaction)).getText().toString());
        next(StepEleven.class);
        attachRequiredPhotos(false);
        Map<String, String> fields = complete().fields;
        assertEquals("Rupali Store", fields.get("outlet_name"));
        assertEquals("232", fields.get("business_type_id"));
        assertEquals("4000", fields.get("PermanentPostCode"));
        // Dates go up with the day first and dashes between the parts; the picker's zero-based
        // month 4 becomes 05, and month 0 becomes 01 for the nominee.
        assertEquals("20-05-1985", fields.get("DateOfBirth"));
        assertEquals("Karim Uddin", fields.get("FathersName"));
        assertEquals("15-01-2010", fields.get("NomineesDateOfBirth"));
        assertEquals("30000", fields.get("dailyBusinessTransection"));

        // The next outlet starts with no operator ticked and no date of birth.
        waitFor("the form to start again", () -> currentStep() instanceof StepOne);
        fillStepsOneAndTwo("SME", "Service", "Courier");
        view(R.id.cbRobi).performClick();
        next(StepFour.class);
        // Only the box ticked this time is saved, so the reset cleared the previous outlet's two
        // operators.
        assertEquals("3", new AllDataModel().getStepThreeModel().getOperator());
        view(R.id.appRB).performClick();
        view(R.id.noRB).performClick();
        next(StepSix.class);
        select(R.id.spinnerDistrict, "Sylhet");
        select(R.id.spinnerThana, "Sylhet Sadar");
        select(R.id.spinnerPostcode, "3100");
        type(R.id.permanentUnionOrWard, "Ward 2");
        type(R.id.permanentVillageName, "Amberkhana");
        // Every other field is filled, so this refusal shows that the previous outlet's date of
        // birth was cleared too.
        refused(StepSix.class);

        // A list that fails after the form has closed shows nothing.
        pickDate(view(R.id.dateOfBirth), 1990, 1, 2);
        // The failing server's handler reads errorsHeld on each request, so swapping in an
        // unopened latch makes its next answer wait until countDown.
        errorsHeld = new CountDownLatch(1);
        answerWithErrors(true);
        next(StepSeven.class);
        // Leaving the form while its request is held means the failure arrives after the step is
        // gone.
        openTab(home, 1);
        errorsHeld.countDown();
        // The pause gives the HTTP thread time to send the 500 and the client time to post its
        // callback, which idle then runs; the test passes as long as that does not crash.
        Thread.sleep(500);
        idle();
    }

    @Test
    public void failedUploadKeepsTheFormForAnotherTry() throws Exception {
        fillStepsOneToThree("Retail", null, "Grocery");
        view(R.id.webRB).performClick();
        next(StepEleven.class);
        attachRequiredPhotos(false);
        answerWithErrors(true);
        click(home, "Complete");
        // An HTTP error on upload keeps the officer on StepEleven, with the entered data still
        // saved.
        waitFor("the error", () -> "Network error!!!!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StepEleven.class, currentStep().getClass());
        assertEquals("Rupali Store", new AllDataModel().getStepOneModel().getOutletName());

        ShadowToast.reset();
        answerWithErrors(false);
        // A refused connection, the other failure path, must behave the same way.
        server.stop();
        click(home, "Complete");
        waitFor("the error", () -> "Network error!!!!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StepEleven.class, currentStep().getClass());

        // A new server on a fresh port replaces the stopped one; assigning the field lets
        // stopServer shut it down after the test.
        server = new PayWellServer(0, Paths.get("stubs/server/seed.json"));
        System.setProperty("paywell.server", "http://127.0.0.1:" + server.port() + "/");
        Map<String, String> fields = complete().fields;
        assertEquals("Rupali Store", fields.get("outlet_name"));
        // The web radio button's choice is sent as Web.
        assertEquals("Web", fields.get("UserType"));
    }

    @Test
    public void smePosUserMustAnswerTheBankQuestion() {
        fillStepsOneToThree("SME", "Manufacturing", "Garments");
        view(R.id.posRB).performClick();
        // For an SME the bank question must be answered, even with the POS option chosen.
        refused(StepFour.class);
        view(R.id.yesRB).performClick();
        next(StepFive.class);
    }

    @Test
    public void stepOneNeedsEveryFieldAndSavesTheLastCategorysChoices() {
        select(R.id.spinnerCategory, "SME");
        select(R.id.spinnerSubCategory, "Trading");
        // Switching to a category without sub-categories must drop the sub-category chosen under
        // SME.
        select(R.id.spinnerCategory, "Retail");
        select(R.id.spinnerBusinessType, "Pharmacy");
        // The new category's list shows its own type at the same place.
        select(R.id.spinnerCategory, "Agent");
        assertEquals("Bill Payment", ((Spinner) view(R.id.spinnerBusinessType)).getSelectedItem());
        type(R.id.outletName, "Rupali Store");
        type(R.id.ownerFName, "Rupa");
        type(R.id.outletAddress, "12 Lake Road");
        // The owner's last name is the only field still empty, so this refusal shows that it is
        // required.
        refused(StepOne.class);
        type(R.id.ownerLName, "Begum");
        next(StepTwo.class);
        StepOneModel stepOne = new AllDataModel().getStepOneModel();
        assertEquals("3", stepOne.getCategory());
        // Empty rather than the earlier SME choice, since only the last category's selections are
        // saved.
        assertEquals("", stepOne.getSubCategory());
        assertEquals("312", stepOne.getBusinessType());
    }

    @Test
    public void stepTwoNeedsTheDistrictsAndANewThanaForANewDistrict() throws Exception {
        select(R.id.spinnerCategory, "Retail");
        select(R.id.spinnerBusinessType, "Grocery");
        type(R.id.outletName, "Rupali Store");
        type(R.id.ownerFName, "Rupa");
        type(R.id.ownerLName, "Begum");
        type(R.id.outletAddress, "12 Lake Road");
        // The districts fail to load, so the step asks for one.
        answerWithErrors(true);
        next(StepTwo.class);
        type(R.id.mobileNum, "01712345678");
        type(R.id.nidNum, "1990123456789");
        type(R.id.imeiNum1, "356938035643809");
        refused(StepTwo.class);
        answerWithErrors(false);
        back(StepOne.class);
        next(StepTwo.class);
        changeDistrict(StepTwo.class);
        next(StepThree.class);
        // The thana is saved as the server's id for Kotwali, not as its name.
        assertEquals("201", new AllDataModel().getStepTwoModel().getOutletThana());
        assertEquals("4000", new AllDataModel().getStepTwoModel().getOutletPostcode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a camera photo's upload differs from a gallery one's
    public void photosFromGalleryAndCameraAreShownAndBarPhoneAlsoNeedsTheVisitingCard() throws Exception {
        // Registers a camera activity with the package manager so that an ACTION_IMAGE_CAPTURE
        // intent resolves in this test.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "host.camera";
        camera.activityInfo.name = "host.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        fillStepsOneToThree("Retail", null, "Pharmacy");
        // A bar-phone user also needs the visiting card photo.
        view(R.id.barPhoneRB).performClick();
        next(StepEleven.class);

        attachRequiredPhotos(true);
        assertTrue(shown(R.id.outletImageIV));
        assertTrue(shown(R.id.ownerImageIV));
        // The visiting card slot stays empty because attachRequiredPhotos never fills it.
        assertFalse(shown(R.id.visitingCardImageIV));
        // A second gallery pick for the NID that brings back no photo keeps the first.
        view(R.id.nidImageIV).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The gallery answer carries no data, so the app shows Failed! and keeps the NID photo
        // already set.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        int before = server.retailers().size();
        click(home, "Complete");
        // Complete is refused because the visiting card is missing, and the server's retailer
        // count stays the same.
        assertEquals("Fill Required fields First", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.retailers().size());

        attach(R.id.visitingCardImageIV, false);
        assertTrue(shown(R.id.visitingCardImageIV));
        Map<String, String> fields = complete().fields;
        assertEquals("BarPhone", fields.get("UserType"));
        assertTrue(uploaded(fields.get("visiting_card_img")));
        assertTrue(uploaded(fields.get("owner_img")));
        // The owner photo came from the camera and the NID from the gallery, painted in different
        // colours, so identical bytes would mean the wrong file was sent.
        assertFalse(Arrays.equals(upload(fields.get("owner_img")), upload(fields.get("nid_img"))));
    }
}

/*
 * Exercises MyUtility's list helpers directly, without any activity. One test covers the operator
 * list that is filled by ticks and joined into a comma string. The other covers the photo list,
 * which keeps one entry for each slot name.
 */
package com.example.yasinhosain.paywellaccountopening;

import android.net.Uri;

import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The list rules that StepThree's operators and StepEleven's photos rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUtilityTest {

    @Test
    public void operatorCodesAreKeptOnceInTickOrder() {
        ArrayList<Integer> operators = new ArrayList<>();
        MyUtility.addValuesToArrayList(operators, 14);
        MyUtility.addValuesToArrayList(operators, 1);
        MyUtility.addValuesToArrayList(operators, 14);
        MyUtility.addValuesToArrayList(operators, 0);
        MyUtility.addValuesToArrayList(operators, 3);
        // 14 added twice is kept once and 0 is never added, so three codes remain, in the order
        // they were first ticked.
        assertEquals("14,1,3", MyUtility.getOperatorString(operators));
        MyUtility.removeValuesFromArrayList(operators, 1);
        assertEquals("14,3", MyUtility.getOperatorString(operators));
        MyUtility.removeValuesFromArrayList(operators, 14);
        MyUtility.removeValuesFromArrayList(operators, 3);
        // An emptied list joins to an empty string, not to null.
        assertEquals("", MyUtility.getOperatorString(operators));
    }

    @Test
    public void aPhotoReplacesTheOneInItsSlotAndAnEmptyOneIsIgnored() {
        ArrayList<ImageModel> photos = new ArrayList<>();
        Uri first = Uri.parse("content://media/external/images/media/1");
        Uri second = Uri.parse("content://media/external/images/media/2");
        MyUtility.addImagesToArrayList(photos, new ImageModel("owner_image", first));
        MyUtility.addImagesToArrayList(photos, new ImageModel("NID_image", first));
        MyUtility.addImagesToArrayList(photos, new ImageModel("owner_image", second));
        MyUtility.addImagesToArrayList(photos, new ImageModel("outlet_image", Uri.parse("")));
        // The owner's second photo replaced the first in its place, and the outlet photo with an
        // empty Uri was dropped, leaving two entries with owner still first.
        assertEquals(2, photos.size());
        assertEquals(second, photos.get(0).getImagePath());
        assertEquals("NID_image", photos.get(1).getImageName());
    }
}

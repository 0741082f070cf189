/*
 * Static helpers used by screens. They keep a comma-joined favorites list under the key
 * "favorites" in the calling Activity's own private preferences. They add-or-replace and remove
 * entries in lists of ImageModel and of positive Integer codes, join Integer lists with commas,
 * and mark views as required by prefixing "*". The favorites routines share the private get/put
 * pair built on Activity.getPreferences, so a favorite saved from one Activity class is read back
 * only through that same Activity class. All members are static and there are no fields, so no
 * state is held between calls.
 */
package com.example.yasinhosain.paywellaccountopening.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.model.ImageModel;

import java.util.ArrayList;

public abstract class MyUtility {

    /***
     * Favorite items are saved as one comma separated String value
     * in the Activity's sharedPreferences with a Key called "favorites".
     *
     * This utility method checks if there is any current String value with key "favorites".
     * If there exists any value then it appends the new favorite to it,
     * then stores it again and returns true
     * */
    public static boolean addFavoriteItem(Activity activity, String key){
        // The null default tells a first save from a later one: stored "a,b" plus key "c" gives
        // "a,b,c", while nothing stored plus "c" gives "c"; duplicates are not checked, so adding
        // "c" again yields "a,b,c,c".
        String currentFavorites = getStringFromPreferences(activity, null, "favorites");
        String updatedFavorites = null;

        if(currentFavorites != null){
            updatedFavorites = currentFavorites + "," + key;
        }else{
            updatedFavorites = key;
        }

        // The result is always true, because putStringInPreferences ignores what commit reports.
        return putStringInPreferences(activity, updatedFavorites, "favorites");
    }




    /***
     * Get the currently saved favorite list from the SharedPreferences
     * */

    public static String[] getFavoriteList(Activity activity){
        String favorites = getStringFromPreferences(activity, null, "favorites");
        // A key that itself contains a comma comes back as two entries, because the stored string
        // is split on every comma.
        return convertStringToArray(favorites);
    }



    /***
     * Put a String in sharedPreferences for a Specific Activity
     * */

    private static boolean putStringInPreferences(Activity activity, String value, String key){
        SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning; its boolean result is discarded and true
        // is returned regardless.
        editor.commit();
        return true;
    }



    /***
     * Get a String from sharedPreferences which were saved in a specific Activity
     * */

    private static String getStringFromPreferences(Activity activity, String defaultValue, String key){
        SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }


    /***
     * Convert a comma separated String value to String[]
     * */

    private static String[] convertStringToArray(String str){
        // With nothing stored, an empty array is returned instead of null, so callers can loop
        // without a null check; split also drops trailing empty strings, so "a,b," gives two
        // entries.
        if (str == null)
            return new String[0];
        return str.split(",");
    }


    /**
     * Acts only when the image path is non-null with a non-empty getPath(); every entry whose
     * getImageName() is == to the model's is overwritten with model, and model is appended only
     * when no entry matched.
     */
    public static void addImagesToArrayList(ArrayList<ImageModel> list, ImageModel model){
        if (model.getImagePath() != null && !model.getImagePath().getPath().isEmpty()) {
            boolean isNotAvailable = true;
            for (int i = 0; i < list.size(); i++) {
                if (model.getImageName() == list.get(i).getImageName()) {
                    list.set(i, model);
                    isNotAvailable = false;
                }
            }

            if (isNotAvailable)
                list.add(model);
        }
    }

    /**
     * Keeps positive codes as a set in insertion order: a match is overwritten with the same
     * value, so nothing changes, and a new value is appended; e.g. [1,3] with 3 stays [1,3], with
     * 14 becomes [1,3,14], and 0 or a negative is ignored.
     */
    public static void addValuesToArrayList(ArrayList<Integer> list, int value){
        if (value>0) {
            boolean isNotAvailable = true;
            for (int i = 0; i < list.size(); i++) {
                if (value == list.get(i)) {
                    list.set(i, Integer.valueOf(value));
                    isNotAvailable = false;
                }
            }

            if (isNotAvailable)
                list.add(Integer.valueOf(value));
        }
    }


    /**
     * Same add-or-replace as addImagesToArrayList, but the path is checked by resolving the image
     * path through FilePath.getPath; when the image path is null or the resolved path is empty, a
     * short "File path unavailable" toast is shown and the list is left unchanged.
     */
    public static void addImagesFromGellaryToArrayList(Context context, ArrayList<ImageModel> list, ImageModel model){

        if (model.getImagePath() != null){
            if(!FilePath.getPath(context, model.getImagePath()).isEmpty()) {
                boolean isNotAvailable = true;
                for (int i = 0; i < list.size(); i++) {
                    if (model.getImageName() == list.get(i).getImageName()) {
                        list.set(i, model);
                        isNotAvailable = false;
                    }
                }

                if (isNotAvailable)
                    list.add(model);
            }else{
                Toast.makeText(context, "File path unavailable", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(context, "File path unavailable", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Removes entries whose getImageName() is == to the model's, logging each removal; a model
     * with a null or empty path removes nothing.
     */
    public static void removeImagesFromArrayList(ArrayList<ImageModel> list, ImageModel model){
        if (model.getImagePath() != null && !model.getImagePath().getPath().isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (model.getImageName() == list.get(i).getImageName()){
                    list.remove(i);
                    Log.d("REMOVE_IMAGE", "Image removed");
                }

            }
        }
    }

    public static void removeValuesFromArrayList(ArrayList<Integer> list, int value){
        if (value>0) {

            for (int i = 0; i < list.size(); i++) {
                if (value == list.get(i)){
                    // Because i is an int, this calls remove(int) and drops the element at
                    // position i, not an element equal to the value i.
                    list.remove(i);
                    Log.d("REMOVE_NUM", "Number removed");
                }

            }
        }
    }

    /**
     * Formats as braces: [1,3] gives "{1,3}"; an empty list gives "{}".
     */
    public static String getIntArrayListValue(ArrayList<Integer> array){
        StringBuilder resultArray = new StringBuilder( "{" );

        for ( int i = 0; i < array.size(); i++ )
        {
            Integer num = array.get( i );

            // Only the last element is written without a trailing comma; e.g. [1,3] appends "1,"
            // then "3" before the closing brace.
            if ( i == array.size() - 1 )
            {
                resultArray.append( String.valueOf(num) );
            }
            else
            {
                resultArray.append( String.valueOf(num)+",");
            }
        }

        return String.valueOf(resultArray.append( "}" ));

    }

    /**
     * Same comma join as getIntArrayListValue but without braces: [1,14] gives "1,14" and an empty
     * list gives an empty string.
     */
    public static String getOperatorString(ArrayList<Integer> array){
        StringBuilder resultArray = new StringBuilder();

        for ( int i = 0; i < array.size(); i++ )
        {
            Integer num = array.get( i );

            if ( i == array.size() - 1 )
            {
                resultArray.append( String.valueOf(num) );
            }
            else
            {
                resultArray.append( String.valueOf(num)+",");
            }
        }

        return String.valueOf(resultArray);

    }

    /**
     * Prefixes "*" to the existing hint and parses the result as HTML; the hint must already be
     * set since getHint() is dereferenced, and each call adds another star, so "Name" becomes
     * "*Name" then "**Name".
     */
    public static void setRequiredField(EditText editText, Context context){
        editText.setHint(Html.fromHtml("*"+editText.getHint().toString()));
    }

    /**
     * Same star prefix, applied to the view's current text instead of its hint.
     */
    public static void setRequiredField(TextView textView, Context context){
        textView.setText(Html.fromHtml("*"+textView.getText().toString()));
    }

    /**
     * Same star prefix for the floating hint of a TextInputLayout, which must already have a hint.
     */
    public static void setRequiredField(TextInputLayout textInputLayout, Context context){
        textInputLayout.setHint(Html.fromHtml("*"+textInputLayout.getHint().toString()));
    }
}

package com.example.yasinhosain.paywellaccountopening.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppData {

    // Shared Preferences reference
    SharedPreferences pref;

    private static String TAG = AppData.class.getSimpleName();

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "AccountOpening";

    // All Key Names
    private static final String KEY_IS_BANK_ACC_AVAILABLE = "isBankAccAvailable";

    // Constructor
    public AppData(Context context){
        this._context = context;
        // Every AppData built from any Context reads and writes the same "AccountOpening"
        // preference file, so separate instances share the stored flag.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is kept for the object's lifetime; each setter commits through it, so writes
        // land synchronously before the method returns.
        editor = pref.edit();
    }

    /**
     * Store bank account availability in pref
     * */
    public void setBankAccountStatus(boolean bankAccountStatus){

        // Storing bank account availability
        editor.putBoolean(KEY_IS_BANK_ACC_AVAILABLE, bankAccountStatus);

        // commit changes
        editor.commit();

        // Logged after the commit, so the message reflects a value already written to disk.
        Log.d(TAG, "Bank ACC :"+bankAccountStatus);
    }

    /***
     * Get stored bank account availability
     * */
    public boolean getBankAccountStatus(){
        // stored value or false as default
        return pref.getBoolean(KEY_IS_BANK_ACC_AVAILABLE, false);
    }
}

package com.norrizo.adv.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norrizo.adv.LoginActivity;

import java.util.HashMap;

/**
 * Wraps one SharedPreferences file that holds the login flag and the user's profile values.
 */
public class SessionManager {
    SharedPreferences pref;
    Context _context;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public static final String MOBILE = "mobile";

    // Sharedpref file name
    private static final String PREF_NAME = "AgrigoldSharedPref";
    public static final String IS_LOGIN = "IsLoggedIn";
    public static final String FULLNAME = "name";
    public static final String ROLE = "role";
    public static final String DISTRICT = "district";
    public static final String MANDAL = "mandal";

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is reused for every write. Each write method commits it at once.
        editor = pref.edit();

    }

    /**
     * commit() writes to disk synchronously on the calling thread. Its boolean result is ignored.
     */
    public void createLoginSession(String mobile, String name, String district, String mandal) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(DISTRICT, district);
        editor.putString(FULLNAME, name);
        editor.putString(MOBILE, mobile);
        editor.putString(MANDAL, mandal);
        this.editor.commit();

    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DISTRICT, pref.getString(DISTRICT, null));
        user.put(FULLNAME, pref.getString(FULLNAME, null));
        // ROLE is never written by this class, so it is null unless set through insert_data.
        user.put(ROLE, pref.getString(ROLE, null));
        user.put(MOBILE, pref.getString(MOBILE, null));
        user.put(MANDAL, pref.getString(MANDAL, null));
        // return user
        return user;
    }

    public void insert_data(String key, String value){
        editor.putString(key, value);
        this.editor.commit();
    }
    public void insert_data(String key, boolean value){
        editor.putBoolean(key, value);
        this.editor.commit();
    }


    /**
     * A missing key gives "" here, while getUserDetails gives null.
     */
    public String getData(String key){
        return pref.getString(key,"");
    }

    /**
     * This only starts LoginActivity. It does not finish the current screen or stop the caller.
     */
    public void checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_context, LoginActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Staring Login Activity
            _context.startActivity(i);
        }
    }

    public void logoutUser() {
        // Clearing all user data from Shared Preferences
        editor.clear();
        this.editor.commit();
        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, LoginActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }


    // Check for login
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}

/*
 * Wraps a private SharedPreferences file named "DocumentManager" with typed getters and setters.
 * There are generic boolean and string keys, plus fixed keys for an ads-free flag, a coin count, a
 * date-wise count and a stored date. Each setter writes through commit, so the value is on disk
 * when the call returns. The fixed-key getters fall back to false or 0 when the key is absent.
 */
package com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    String PREF_NAME = "DocumentManager";


    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";


    // Constructor
    public AppPreferences(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setBooleanPreferences(String key, Boolean value) {

        // Looking the file up by name each time reaches the same store as every other
        // AppPreferences instance that uses this name.
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        SharedPreferences.Editor _edit = _prefs.edit();
        _edit.putBoolean(key, value);
        // commit blocks until the write finishes; its success flag is not checked.
        _edit.commit();
    }

    /**
     * defaultreturn is unboxed for getBoolean, so passing null throws NullPointerException.
     */
    public Boolean getBooleanPreferences(String key, Boolean defaultreturn) {

        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return _prefs.getBoolean(key, defaultreturn);
    }

    public void setAdsStatus(Boolean value) {
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        SharedPreferences.Editor _edit = _prefs.edit();
        _edit.putBoolean("isadsfree", value);
        _edit.commit();
    }

    public Boolean getAdsStatus() {
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // Reads as false until setAdsStatus stores a value.
        return _prefs.getBoolean("isadsfree", false);
    }

    public void setAdsCoin(int value) {
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        SharedPreferences.Editor _edit = _prefs.edit();
        _edit.putInt("adscoin", value);
        _edit.commit();
    }

    public int getAdsCoin() {
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return _prefs.getInt("adscoin", 0);
    }

    public void setCountDateWise(int value) {
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        SharedPreferences.Editor _edit = _prefs.edit();
        _edit.putInt("countdatewise", value);
        _edit.commit();
    }

    public int getCountDateWise() {
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return _prefs.getInt("countdatewise", 0);
    }

    /**
     * Stores the date as an int under "prefdate"; getPrefrenceDate reads it back, with 0 when it
     * is unset.
     */
    public void setPrefrenceDate(int value) {
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        SharedPreferences.Editor _edit = _prefs.edit();
        _edit.putInt("prefdate", value);
        _edit.commit();
    }

    public void setStringPreferences(String key, String value) {

        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        SharedPreferences.Editor _edit = _prefs.edit();
        _edit.putString(key, value);
        _edit.commit();
    }

    /**
     * Returns defaultreturn when the key is missing. If the key holds a non-string value,
     * SharedPreferences throws ClassCastException.
     */
    public String getStringPreferences(String key, String defaultreturn) {

        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return _prefs.getString(key, defaultreturn);

    }

    public int getPrefrenceDate() {
        SharedPreferences _prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return _prefs.getInt("prefdate", 0);
    }
}

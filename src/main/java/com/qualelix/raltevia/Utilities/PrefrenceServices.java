/*
 * Stores string and boolean settings under fixed keys in one private SharedPreferences file
 * through a single shared instance. Every getter returns a fixed default when its key has never
 * been written. Every setter writes through an editor with apply(), so the new value is visible to
 * later getters at once and is saved to disk in the background. Each call looks the file up again
 * through the static context rather than holding a SharedPreferences reference.
 */
package com.qualelix.raltevia.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide accessor for the "raltevia" preferences file. init must run before any getter or
 * setter, because getPrefs dereferences the static context.
 */
public class PrefrenceServices {
    /**
     * Only these key names are public. The values live in "raltevia", not in the "user_data" file
     * used by Values and RatingHandler.
     */
    public static final String PREF_UNIV_ID = "univ_id", PREF_UNIV_USER_ID = "univ_user_id";
    private static final String PREFS_NAME = "raltevia";
    private static final String PREF_Language = "getLanguage";
    private static final String PeopleId = "PeopleId";
    private static final String PREF_EnrolledCourse = "enroll_course";
    private static final String PREF_TEAM_EnrolledCourse = "team_enroll_course";
    private static final String PREF_SupportEmail = "SupportEmail";
    private static final String UNIV_Name = "UnivName";
    private static final String PREF_UNIV_CODE = "univ_code";
    private static final String ZOOM_RESPONSE = "zoom";
    private static final String UnivImageURl = "univImageUrl";
    private static final String GENDER = "gender";
    private static final String isUnivFirstTime = "isFirstTime";
    private static final String isUnivFirstTimeLogin = "isFirstTimeLogin";
    private static final String FCM_TOKEN = "fcm_token";
    /**
     * Created eagerly when the class loads; instance() and getInstance() return this same object.
     */
    private static PrefrenceServices mSingleton = new PrefrenceServices();
    /**
     * The one context shared by all callers; each getter and setter reads through it.
     */
    private static Context mContext;

    private PrefrenceServices() {
    }

    public static PrefrenceServices instance() {
        return mSingleton;
    }

    public static PrefrenceServices getInstance() {
        return mSingleton;
    }

    /**
     * A later call replaces the stored context for all callers.
     */
    public static void init(Context context) {
        mContext = context;
    }

    private SharedPreferences getPrefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getUnivCode() {
        return getPrefs().getString(PREF_UNIV_CODE, "");
    }

    public void setUnivCode(String value) {
        // apply() returns no result, so a failed disk write is not reported to the caller.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PREF_UNIV_CODE, value);
        editor.apply();
    }

    public String getUnivId() {
        // The default "-1" lets callers tell a missing id apart from a stored empty one.
        return getPrefs().getString(PREF_UNIV_ID, "-1");
    }

    public void setUnivId(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PREF_UNIV_ID, value);
        editor.apply();
    }

    public String getEnrolledCourseTeams() {
        return getPrefs().getString(PREF_TEAM_EnrolledCourse, "");
    }

    public void setEnrolledCourseTeams(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PREF_TEAM_EnrolledCourse, value);
        editor.apply();
    }


    public String getEnrolledCoursCount() {
        // The count is stored as a string, with "0" when nothing has been saved, so callers must
        // parse it themselves.
        return getPrefs().getString(PREF_EnrolledCourse, "0");
    }

    public void setEnrolledCourseCount(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PREF_EnrolledCourse, value);
        editor.apply();
    }

    public String getSupportEmail() {
        // A fixed fallback address is returned until setSupportEmail stores one.
        return getPrefs().getString(PREF_SupportEmail, "help@mailhost.example");
    }

    public void setSupportEmail(String SupportEmail) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PREF_SupportEmail, SupportEmail);
        editor.apply();
    }
    public String getLanguage() {
        // Defaults to "1" when no language has been saved.
        return getPrefs().getString(PREF_Language, "1");
    }
    public void setLanguage(String language) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PREF_Language, language);
        editor.apply();
    }
    public String getUnivImageURL() {
        return getPrefs().getString(UnivImageURl, "http://");
    }
    public void setUnivImageURL(String univImageURL) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(UnivImageURl, univImageURL);
        editor.apply();
    }
    public String getGender() {
        // Defaults to "m" when no gender has been saved.
        return getPrefs().getString(GENDER, "m");
    }
    public void setGender(String gender) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(GENDER, gender);
        editor.apply();
    }
    public String getUnivName() {
        return getPrefs().getString(UNIV_Name, "");
    }
    public void setUnivName(String univName) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(UNIV_Name, univName);
        editor.apply();
    }
    public String getUnivUserId() {
        return getPrefs().getString(PREF_UNIV_USER_ID, "");
    }
    public void setUnivUserId(String univ_user_id) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PREF_UNIV_USER_ID, univ_user_id);
        editor.apply();
    }
    public String getPeopleId() {
        return getPrefs().getString(PeopleId, "");
    }
    public void setPeopleId(String peopleId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PeopleId, peopleId);
        editor.apply();
    }
    public boolean getIsFirstTime() {
        // Both first-time flags read as false until a setter writes true.
        return getPrefs().getBoolean(isUnivFirstTime, false);
    }
    public void setIsFirstTime(boolean isFirstTime) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(isUnivFirstTime, isFirstTime);
        editor.apply();
    }

    public boolean getIsFirstTimeLogin() {
        return getPrefs().getBoolean(isUnivFirstTimeLogin, false);
    }
    public void setIsFirstTimeLogin(boolean isFirstTimeLogin) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(isUnivFirstTimeLogin, isFirstTimeLogin);
        editor.apply();
    }

    public String getZoomResponse() {
        return getPrefs().getString(ZOOM_RESPONSE, "");
    }

    public void setZoomResponse(String resp) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(ZOOM_RESPONSE, resp);
        editor.apply();
    }

    public String getFCMToken() {
        // This getter alone defaults to null instead of a string, so callers must handle a missing
        // token.
        return getPrefs().getString(FCM_TOKEN, null);
    }

    public void setFCMToken(String token) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // For SharedPreferences, putting null removes the key, so the next getFCMToken returns
        // null again.
        editor.putString(FCM_TOKEN, token);
        editor.apply();
    }


}

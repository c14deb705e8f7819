/*
 * Shows the first-launch intro slides and sends the user onward. On start it opens the "user_data"
 * preferences. If the launching intent has an encrypted "Data" extra and the user is not yet
 * authorized, it decrypts the extra into an ampersand-separated referral record and saves it in
 * "referral_pref". When "first_time" is zero four slides appear; otherwise an authorized user with
 * a positive id goes to HomeActivity and anyone else to LoginActivity. Skip and Done both go
 * through goToLoginScreen, which leaves only after the storage permission check passes and is
 * called again from onRequestPermissionsResult.
 */
package com.qualelix.raltevia.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.raltevia.android.R;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.PermissionHandler;

import javax.crypto.SecretKey;

public class Introduction_Activity extends AppIntro {

    PermissionHandler permissionHandler;
    /**
     * Checked as one group under request code STORAGE, the same code that
     * onRequestPermissionsResult hands back to the handler.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final int STORAGE = 200;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    public void init(Bundle savedInstanceState) {
        // The editor made here is kept in the field so goToLoginScreen can later record in
        // "user_data" that the intro was finished.
        sp = getSharedPreferences("user_data", MODE_PRIVATE);
        editor = sp.edit();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FF000000"));
        }

        permissionHandler = new PermissionHandler(this, Introduction_Activity.this);
        //getting referral code
        if (getIntent() != null && getIntent().hasExtra("Data") && !sp.getBoolean("authorized", false)) {
            try {
                String encryptedtext = getIntent().getStringExtra("Data");
                SecretKey key = EncryptDecrypt.generateKey("YOUR_REFERRAL_KEY_HERE");
                String decryptedtext = EncryptDecrypt.decryptMsg(EncryptDecrypt.toByte(encryptedtext), key);
                // The plaintext needs at least six &-separated fields, such as
                // first&last&number&email&id&source; with fewer fields nothing is stored and no
                // message is shown, and any fields past the sixth are dropped.
                String[] str = decryptedtext.split("&");

                String firstName = "", lastName = "", number = "",
                        email = "", TLID = "", from = "";
                if (str.length >= 6) {
                    firstName = str[0];
                    lastName = str[1];
                    number = str[2];
                    email = str[3];
                    TLID = str[4];
                    from = str[5];

                    // Only numbers of ten or more characters are kept; a nine-character number
                    // shows a toast and nothing is stored.
                    if (number.length() >= 10) {
                        // This local editor hides the field and writes to the separate
                        // "referral_pref" file, while the field stays bound to "user_data".
                        SharedPreferences.Editor editor = getSharedPreferences("referral_pref", MODE_PRIVATE).edit();
                        editor.putBoolean("has_referrer", true);
                        editor.putString("firstName", firstName);
                        editor.putString("lastName", lastName);
                        editor.putString("number", number);
                        editor.putString("email", email);
                        editor.putString("TLConnectId", TLID);
                        editor.putString("from", from);
                        // commit writes synchronously, so the referral is saved before the slides
                        // or the redirect start.
                        editor.commit();
                    } else {
                        Toast.makeText(this, R.string.invalid_mobile_number, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // "first_time" stays 0 until goToLoginScreen sets it, so the slides keep showing on each
        // launch until the user gets past the permission check.
        if (sp.getInt("first_time", 0) == 0) {
            setFadeAnimation();
            addSlide(AppIntroFragment.newInstance(getString(R.string.experienced_teachers),
                    getString(R.string.highly_dedicated_experienced_and_qualified_teaching_professionals),
                    R.drawable.teacher, Color.parseColor("#4CAF50")));
            addSlide(AppIntroFragment.newInstance(getString(R.string.certification),
                    getString(R.string.certification_makes_you_stand_out_enrol_with_us_to_get_one),
                    R.drawable.certification, Color.parseColor("#B9971F")));
            addSlide(AppIntroFragment.newInstance(getString(R.string.notes),
                    getString(R.string.simple_to_learn_and_easy_to_understand),
                    R.drawable.notes, Color.parseColor("#683C68")));
            addSlide(AppIntroFragment.newInstance(getString(R.string.support),
                    getString(R.string.our_support_team_is_always_by_your_side_when_you_encounter_a_problem),
                    R.drawable.support, Color.parseColor("#136C5B")));
            showSkipButton(true);
        } else if (sp.getBoolean("authorized", false) && sp.getLong("userid", -1) > 0) {
            //redirect to Dashboard
            startActivity(new Intent(this, HomeActivity.class));
            // Reached only when "authorized" is true and the stored "userid", which defaults to -1
            // when missing, is positive.
            overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
            finish();
        }

    }

    @Override
    public void onSkipPressed() {
        //redirect to login activity
        goToLoginScreen();
    }

    private void goToLoginScreen() {
        // When the check fails nothing is saved and the user stays on the slides;
        // onRequestPermissionsResult calls this method again once hasGrantedAllPermissions returns
        // true.
        if (permissionHandler.checkPermissions(STORAGE, STORAGE_PERMISSIONS)) {
            // Setting "first_time" to 1 sends later launches straight to the Home or Login branch.
            editor.putInt("first_time", 1);
            editor.apply();
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHandler.hasGrantedAllPermissions(requestCode, permissions, grantResults))
            goToLoginScreen();
    }

    @Override
    public void onDonePressed() {
        goToLoginScreen();
    }

    /**
     * Slide changes and Next presses need no extra handling here.
     */
    @Override
    public void onSlideChanged() {

    }

    @Override
    public void onNextPressed() {
    }
}

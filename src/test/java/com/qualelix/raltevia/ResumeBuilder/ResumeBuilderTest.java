/*
 * Walks the nine-step resume builder as the student set in Model by signedIn. Helpers fill each
 * step's fields on the current ResumeActivity. press() clicks and then lets the main looper run
 * briefly so the next step is laid out. One test goes through every step, reads back the JSON
 * stored under the user's key, and reopens the builder to check the saved data loads again. The
 * other checks the toast each step shows for empty or invalid input, and that a refused step keeps
 * its place. The helpers must run in step order, since each finds views on the step currently
 * shown.
 */
package com.qualelix.raltevia.ResumeBuilder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;
import com.raltevia.android.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.Host;

public class ResumeBuilderTest extends SignInScreens {
    /**
     * Set by startAsExperienced; every helper reads views from it, so the builder must be opened
     * before any of them runs.
     */
    private ResumeActivity resume;

    @Before
    public void signedIn() { // as Home leaves them for the signed-in student
        Model.USER_ID = 1001;
        Model.firstName = "Asha";
        Model.lastName = "Verma";
        Model.MOBILE_NUMBER = "9876543210";
        Model.EMAIL_ID = "asha.verma@ncu.example";
    }

    private void press(int id) {
        resume.findViewById(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the next step's rows are laid out
    }

    private void type(int id, String text) {
        ((EditText) resume.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((EditText) resume.findViewById(id)).getText().toString();
    }

    /**
     * A null dialog means the spinner is on the current step of the activity; otherwise it is
     * looked up inside that dialog, such as the month picker.
     */
    private void choose(Dialog d, int spinner, int position) {
        ((Spinner) (d == null ? resume.findViewById(spinner) : d.findViewById(spinner))).setSelection(position);
    }

    private String title() {
        return resume.getSupportActionBar().getTitle().toString();
    }

    private ResumeData saved() {
        // The builder saves per user under a key ending in the id set in signedIn, so 1001 here.
        return new Gson().fromJson(prefs("resume_data").getString("resume_details_1001", ""), ResumeData.class);
    }

    private void startAsExperienced() {
        resume = open(ResumeActivity.class);
        // Step 1 picks fresher or experienced; experienced is chosen so that the experience step
        // is part of the flow.
        assertEquals("Resume Builder (1/9)", title());
        press(R.id.exp_type_experience);
        press(R.id.exp_type_bt_next);
    }

    private void personal() {
        choose(null, R.id.sp_resume_gender, 2);
        choose(null, R.id.sp_resume_status, 1);
        // Pressing the birth date opens a date dialog, and its positive button accepts the date it
        // shows; the looper then runs so the field is filled before saving.
        press(R.id.tv_resume_dob);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        type(R.id.et_resume_language, "English, Hindi");
        press(R.id.bt_resume_personal_save);
    }

    private void address() {
        type(R.id.et_resume_address, "12 Park Street");
        type(R.id.et_resume_city, "Pune");
        type(R.id.et_resume_pincode, "411001");
        choose(null, R.id.sp_resume_state, 5);
        // Ticking the same-address box makes the permanent state match the current one, which is
        // why the saved data shows Maharashtra twice.
        press(R.id.cb_resume_addr_same);
        press(R.id.bt_resume_address_save);
    }

    private void degree(String type, String year, String percentage) {
        type(R.id.et_resume_acad_course, "B.Sc");
        type(R.id.et_resume_acad_college, "North City University");
        // The study type picks the radio button; the percentage is left untouched when null, as
        // for an ongoing degree.
        press(type.equals("Ongoing") ? R.id.rb_resume_acad_ongoing : R.id.rb_resume_acad_completed);
        type(R.id.et_resume_acad_year, year);
        if (percentage != null) type(R.id.et_resume_acad_percentage, percentage);
    }

    private void academics(String type, String year, String percentage) {
        degree(type, year, percentage);
        press(R.id.tv_resume_academics_next);
    }

    private void experienceWithoutDescription() {
        type(R.id.et_resume_exp_org, "Pune Traders");
        type(R.id.et_resume_exp_des, "Intern");
        press(R.id.et_resume_exp_from);
        // The from-date field opens a month and year dialog; month position 6 and year position 3
        // are saved as "June 2024".
        Dialog months = ShadowDialog.getLatestDialog();
        choose(months, R.id.sp_resume_month, 6);
        choose(months, R.id.sp_resume_year, 3);
        months.findViewById(R.id.bt_month_done).performClick();
        // Marking the job as current gives it the end "Till Now". The description is left empty,
        // so this next press is refused, which both tests rely on.
        press(R.id.cb_resume_exp_working);
        press(R.id.tv_resume_exp_next);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo step decodes the picked file
    public void resumeBuilder() throws Exception {
        startAsExperienced();
        assertEquals("Resume Builder (2/9)", title());
        // Step 2 starts filled with the name, number and email set in Model by signedIn.
        assertEquals("Asha|Verma|9876543210|asha.verma@ncu.example", text(R.id.et_resume_fn) + "|" + text(R.id.et_resume_ln) + "|"
                + text(R.id.et_resume_number) + "|" + text(R.id.et_resume_email));
        personal();
        address();
        degree("Ongoing", "2026", null);
        press(R.id.bt_add); // a second degree's card, then removed again
        RecyclerView degrees = resume.findViewById(R.id.degree_recycleview);
        // The adapter counts one item more than the degree cards: two cards give 3, and after
        // deleting the second, one card gives 2, matching the single saved degree.
        assertEquals(3, degrees.getAdapter().getItemCount());
        degrees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.resume_acad_delete).performClick();
        assertEquals(2, degrees.getAdapter().getItemCount());
        press(R.id.tv_resume_academics_next);
        // Email writing is the only skill ticked, so the saved skills hold just "Email Writing".
        press(R.id.icb_email);
        press(R.id.tv_resume_skills_next);
        assertEquals("Resume Builder (6/9)", title());
        experienceWithoutDescription();
        // After the refusal, adding the description and pressing next again moves on to projects.
        type(R.id.et_resume_exp_desc, "Kept the accounts");
        press(R.id.tv_resume_exp_next);
        type(R.id.et_resume_proj_title, "Stock tracker");
        type(R.id.et_resume_proj_desc, "An inventory app");
        press(R.id.tv_resume_proj_next);
        // All four certificate fields get the same text, since only being filled matters here.
        for (int id : new int[] {R.id.et_resume_certi_name, R.id.et_resume_certi_institute, R.id.et_resume_certi_duration, R.id.et_resume_certi_remark})
            type(id, "Excel basics");
        press(R.id.tv_resume_certi_next);
        assertEquals("Resume Builder (9/9)", title());
        resume.onBackPressed(); // back to the certificates and on again: the saved lists keep their entries
        shadowOf(getMainLooper()).idle();
        press(R.id.tv_resume_certi_next);
        press(R.id.tv_resume_photo_upload);
        ShadowActivity.IntentForResult asked = shadowOf(resume).getNextStartedActivityForResult();
        // The first pick returns a PDF, which yields no picture and shows a toast; the second
        // returns an image, which becomes the photo.
        shadowOf(resume).receiveResult(asked.intent, Activity.RESULT_OK, Host.pick(asked.intent, "stubs/server/standin/files/sample.pdf"));
        assertEquals(resume.getString(R.string.unable_to_find_photo), toast()); // no picture in it
        shadowOf(resume).receiveResult(asked.intent, Activity.RESULT_OK, Host.pick(asked.intent, "image"));
        Bitmap photo = ((BitmapDrawable) ((ImageView) resume.findViewById(R.id.tv_resume_photo_image)).getDrawable()).getBitmap();
        assertEquals("150x150", photo.getWidth() + "x" + photo.getHeight()); // the square picture stays square
        // Finishing the photo step stores the whole resume as JSON in preferences, read back by
        // saved().
        press(R.id.tv_resume_photo_next);

        ResumeData r = saved();
        assertFalse(r.isFresher());
        assertEquals("Female Single English, Hindi Maharashtra Maharashtra", r.getPersonalDetails().getGender() + " " + r.getPersonalDetails().getStatus()
                + " " + r.getPersonalDetails().getLanguages() + " " + r.getAddressDetails().getCurrentState() + " " + r.getAddressDetails().getPermanentState());
        assertEquals(1, r.getAcademicsList().size());
        assertEquals("Ongoing", r.getAcademicsList().get(0).getStudyType());
        assertEquals("Email Writing", r.getSkillsList().get(0).getSkill());
        assertEquals(1, r.getSkillsList().size());
        assertEquals("June 2024 Till Now Kept the accounts", r.getExperiencesList().get(0).getFrom() + " " + r.getExperiencesList().get(0).getTo()
                + " " + r.getExperiencesList().get(0).getDescription());
        // Sizes are non-negative, so a product of 1 proves each list holds exactly one entry; an
        // empty list gives 0 and a second entry gives at least 2.
        assertEquals(1, r.getProjectsList().size() * r.getCertificatesList().size() * r.getExperiencesList().size());
        assertFalse(r.getPhoto().isEmpty());

        // Reopening the builder loads the saved resume, so the personal step shows the earlier
        // languages and gender.
        startAsExperienced(); // the next opening loads it back
        assertEquals("English, Hindi", text(R.id.et_resume_language));
        assertEquals(2, ((Spinner) resume.findViewById(R.id.sp_resume_gender)).getSelectedItemPosition());
    }

    @Test
    public void stepsRefuseEmptyOrWrongFields() throws Exception {
        startAsExperienced();
        // Errors surface in field order, gender, mobile, email, then date of birth, so each fix
        // reveals the next refusal.
        press(R.id.bt_resume_personal_save);
        assertEquals("Please select gender", toast());
        choose(null, R.id.sp_resume_gender, 2);
        choose(null, R.id.sp_resume_status, 1);
        // Nine digits are refused as a mobile number; the ten-digit number below is accepted.
        type(R.id.et_resume_number, "987654321");
        press(R.id.bt_resume_personal_save);
        assertEquals("Please enter a valid mobile number", toast());
        type(R.id.et_resume_number, "9876543210");
        type(R.id.et_resume_email, "asha.ncu.example");
        press(R.id.bt_resume_personal_save);
        assertEquals(resume.getString(R.string.enter_valid_email_id), toast());
        type(R.id.et_resume_email, "asha.verma@ncu.example");
        press(R.id.bt_resume_personal_save);
        assertEquals("Please enter Date of Birth", toast());
        personal();
        press(R.id.bt_resume_address_save);
        assertEquals("Please enter Current Address", toast());
        type(R.id.et_resume_address, "12 Park Street");
        type(R.id.et_resume_city, "Pune");
        press(R.id.bt_resume_address_save);
        assertEquals("Please select Current State", toast()); // the placeholder state
        address();
        // 1949 is refused as a passing year, and then 101 is refused as a percentage, each naming
        // the course.
        academics("Completed", "1949", "72");
        assertEquals("Please enter valid passing year of B.Sc", toast());
        academics("Completed", "2024", "101");
        assertEquals("Please enter valid percentage of B.Sc", toast());
        assertEquals("", resume.getResumeData().getAcademicsList().get(1).getCourseName()); // typing fills the row only
        degree("Ongoing", "2026", null);
        press(R.id.bt_add); // a second ongoing degree
        // The second card's fields are filled through its own row views at adapter position 1, so
        // both degrees are marked ongoing.
        RecyclerView degrees = resume.findViewById(R.id.degree_recycleview);
        ((EditText) degrees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_resume_acad_course)).setText("M.Sc");
        ((EditText) degrees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_resume_acad_college)).setText("North City University");
        degrees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_resume_acad_ongoing).performClick();
        ((EditText) degrees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_resume_acad_year)).setText("2028");
        press(R.id.tv_resume_academics_next);
        // Two ongoing degrees are refused together; deleting the second card lets the academics
        // step pass.
        assertEquals("You can't have more than one ongoing course", toast());
        degrees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.resume_acad_delete).performClick();
        press(R.id.tv_resume_academics_next);
        press(R.id.tv_resume_skills_next);
        // With no skill ticked the step is refused; ticking internet lets it go on.
        assertEquals(resume.getString(R.string.fill_up_at_least_one_skill), toast());
        press(R.id.icb_internet);
        press(R.id.tv_resume_skills_next);
        experienceWithoutDescription();
        // The refusal appends the organisation of the incomplete entry to the fill-all-fields
        // text, and the title stays at step 6.
        assertEquals(resume.getString(R.string.fill_all_fields) + "Pune Traders", toast());
        assertEquals("Resume Builder (6/9)", title());
    }
}

/*
 * Binds AcademicDetails entries to cards that use the shared row logic of ResumeRowsAdapter. The
 * radio group for the study type drives two things: whether the percentage field is shown, and
 * what gets stored in studyType. isFilled decides whether the add button may append another entry.
 * In that check a completed course needs a percentage and an ongoing one does not.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.Model.AcademicDetails;

import java.util.ArrayList;

/**
 * Academics step: course, college, "Completed" or "Ongoing", passing year and, for a completed
 * course, the percentage; then the add button.
 */
public class AcademicsAdapter extends ResumeRowsAdapter<AcademicDetails> {

    public AcademicsAdapter(Context context, ArrayList<AcademicDetails> list, RecyclerView.LayoutManager manager) {
        super(context, list, manager, R.layout.inflate_resume_academics, R.string.add_more_academics);
    }

    @Override
    AcademicDetails newItem() {
        return new AcademicDetails();
    }

    @Override
    boolean isFilled(AcademicDetails item) {
        // && binds tighter than ||, so "Completed" also needs a percentage while "Ongoing" does
        // not. For example, type "Completed" with percentage "" gives false, and type "Ongoing"
        // with percentage "" gives true. An empty study type always gives false.
        return !item.getCourseName().isEmpty() && !item.getCollegeName().isEmpty() && !item.getPassingYear().isEmpty()
                && (item.getStudyType().equals("Ongoing") || item.getStudyType().equals("Completed") && !item.getPercentage().isEmpty());
    }

    @Override
    Card card(View view) {
        return new Card(view, R.id.resume_acad_delete) {
            final CustomEditText et_course = watch(R.id.et_resume_acad_course);
            final CustomEditText et_college = watch(R.id.et_resume_acad_college);
            final CustomEditText et_year = watch(R.id.et_resume_acad_year);
            final CustomEditText et_percentage = watch(R.id.et_resume_acad_percentage);
            // The radio group is not passed through watch, because it raises no text events; its
            // own listener below saves instead.
            final RadioGroup rg_type = view.findViewById(R.id.rg_resume_acad_type);

            {
                // The instance initializer runs after the field initializers above, so
                // et_percentage is already assigned. A radio change is not a text edit, so
                // changed() must be called here to store the new type.
                rg_type.setOnCheckedChangeListener((group, checkedId) -> {
                    et_percentage.setVisibility(checkedId == R.id.rb_resume_acad_ongoing ? View.GONE : View.VISIBLE);
                    changed();
                });
            }

            @Override
            void show(AcademicDetails item) {
                et_course.setText(item.getCourseName());
                et_college.setText(item.getCollegeName());
                et_year.setText(item.getPassingYear());
                et_percentage.setText(item.getPercentage());
                // Any value other than the two known types clears the selection, so a blank type
                // shows no choice. The check calls fire the listener, but onBind is true during
                // show, so nothing is saved back.
                if (item.getStudyType().equals("Completed"))
                    rg_type.check(R.id.rb_resume_acad_completed);
                else if (item.getStudyType().equals("Ongoing"))
                    rg_type.check(R.id.rb_resume_acad_ongoing);
                else
                    rg_type.clearCheck();
            }

            @Override
            void save(AcademicDetails item) {
                item.setCourseName(et_course.getText().toString());
                item.setCollegeName(et_college.getText().toString());
                item.setPassingYear(et_year.getText().toString());
                int type = rg_type.getCheckedRadioButtonId();
                // With no button checked, the stored type is "", which isFilled then rejects.
                item.setStudyType(type == R.id.rb_resume_acad_completed ? "Completed" : type == R.id.rb_resume_acad_ongoing ? "Ongoing" : "");
                // Choosing "Ongoing" stores an empty percentage, so a value typed earlier is
                // discarded rather than kept hidden.
                item.setPercentage(type == R.id.rb_resume_acad_ongoing ? "" : et_percentage.getText().toString());
            }
        };
    }
}

/*
 * Shows the academics step of the resume builder. The host activity supplies the shared ResumeData
 * and sets the toolbar title, and a RecyclerView adapter edits the academics list. The list always
 * ends in one blank AcademicDetails used as an input row, so checks and saving cover every entry
 * but the last. On Next, onClick drops a fully blank entry just above that row, validates the
 * rest, and saves and opens Fragment_Skills only when all pass.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.AcademicDetails;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;

import java.util.ArrayList;

public class Fragment_Academics extends Fragment implements View.OnClickListener {
    CustomTextView tv_next;
    OnToolbarNameChanged onToolbarNameChanged;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    OnResumeDataChanged onResumeDataChanged;
    ResumeData resumeData;
    ArrayList<AcademicDetails> academicsList;
    AcademicsAdapter academicsAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_resume_academics, container, false);
        // getActivity() is cast to both callback interfaces, so the host activity must implement
        // OnToolbarNameChanged and OnResumeDataChanged, or this throws ClassCastException.
        onToolbarNameChanged = (OnToolbarNameChanged) getActivity();
        onResumeDataChanged = (OnResumeDataChanged) getActivity();
        onToolbarNameChanged.onToolbarNameChanged(getString(R.string.resumr_builder_four_nine));
        resumeData = onResumeDataChanged.getResumeData();
        academicsList = resumeData.getAcademicsList();
        initialize(v);
        return v;
    }

    private void initialize(View v) {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.degree_recycleview);
        recyclerView.setLayoutManager(layoutManager);
        // An empty list gets two blank entries: one for the first degree and one as the trailing
        // input row. If the last entry already has a course name, a new blank row is added after
        // it. A list that already ends in an unnamed entry is left as is.
        if (academicsList.isEmpty()) {
            AcademicDetails academicDetails = new AcademicDetails();
            academicsList.add(academicDetails);
            academicsList.add(new AcademicDetails());
        } else if (!academicsList.get(academicsList.size() - 1)
                .getCourseName().isEmpty())
            academicsList.add(new AcademicDetails());

        academicsAdapter = new AcademicsAdapter(getActivity(), academicsList, layoutManager);
        recyclerView.setAdapter(academicsAdapter);

        tv_next = (CustomTextView) v.findViewById(R.id.tv_resume_academics_next);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A list of size one holds only the trailing blank row, so at least two entries are needed
        // before anything is checked.
        if (academicsList.isEmpty() || academicsList.size() <= 1) {
            Toast.makeText(getActivity(), "Please fill up at least one degree", Toast.LENGTH_SHORT).show();
            return;
        }
        int flag = 1;
        // With more than two entries, the one just above the trailing row is removed when its
        // course, college, study type and passing year are all empty. At size 2 this step is
        // skipped, so a lone blank degree stays and fails the course-name check below.
        if (academicsList.size() > 2) {
            int index = academicsList.size() - 2;
            AcademicDetails details = academicsList.get(index);
            if (details.getCourseName().isEmpty() && details.getCollegeName().isEmpty() && details.getStudyType().isEmpty() && details.getPassingYear().isEmpty()) {
                academicsList.remove(index);
                academicsAdapter.notifyItemRemoved(index);
            }
        }
        boolean test = false;
        // The loop stops at size - 1, leaving the trailing row unchecked. Each entry needs a
        // course name, a college, a study type and a passing year, plus a percentage when the
        // study type is Completed. The first failure shows a message and ends the loop.
        for (int i = 0; i < academicsList.size() - 1; i++) {
            AcademicDetails details = academicsList.get(i);
            if (details.getCourseName().isEmpty()) {
                flag = 0;
                Toast.makeText(getActivity(), "Please fill up all fields", Toast.LENGTH_SHORT).show();
                break;
            } else if (!details.getCourseName().isEmpty() && (details.getCollegeName().isEmpty() || details.getStudyType()
                    .isEmpty() || (details.getStudyType().equals("Completed") && details.getPercentage().isEmpty()) ||
                    details.getPassingYear().isEmpty())) {
                flag = 0;
                Toast.makeText(getActivity(), "Please fill up all fields of " + details.getCourseName(), Toast.LENGTH_SHORT).show();
                break;
            } else {
                // A year such as 2031 or 1949 is out of range. An empty or non-numeric year or
                // percentage makes parse throw, and the catch turns that into one combined
                // message. The percentage is only parsed for Completed entries.
                try {
                    String passingYear = details.getPassingYear();
                    int year = Integer.parseInt(passingYear);
                    if (year < 1950 || year > 2030) {
                        flag = 0;
                        Toast.makeText(getActivity(), "Please enter valid passing year of " + details.getCourseName(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (details.getStudyType().equals("Completed")) {
                        float per = Float.parseFloat(details.getPercentage());
                        if (per < 0 || per > 100) {
                            flag = 0;
                            Toast.makeText(getActivity(), "Please enter valid percentage of " + details.getCourseName(), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    flag = 0;
                    Toast.makeText(getActivity(), "Please enter valid passing year and percentage of " + details.getCourseName(), Toast.LENGTH_SHORT).show();
                    break;
                }
                // test records whether an Ongoing entry has been seen. A second Ongoing entry
                // clears flag and shows a message, but the loop goes on.
                if (details.getStudyType().equals("Ongoing") && !test) {
                    test = true;
                } else if (details.getStudyType().equals("Ongoing")) {
                    Toast.makeText(getActivity(), "You can't have more than one ongoing course", Toast.LENGTH_SHORT).show();
                    flag = 0;
                }
            }
        }
        // The trailing blank row is removed before saveResumeData and added back after it. This
        // way the save sees only filled entries, and the list the adapter shows ends with an input
        // row again.
        if (flag != 0) {
            resumeData.setAcademicsList(academicsList);
            academicsList.remove(academicsList.size() - 1);
            onResumeDataChanged.saveResumeData(resumeData);
            academicsList.add(new AcademicDetails());
            Fragment fragment = new Fragment_Skills();
            Model.setResumeFragment(getActivity(), fragment, "Fragment_Skills");
        }
    }
}

/*
 * Shows the work experience step. The host activity supplies the shared ResumeData, and a
 * RecyclerView adapter edits its experience list, which keeps a blank ExperienceDetails row at the
 * end for input. Next validates every entry but that row and, when all pass, saves and moves to
 * Fragment_Project. Skip, or Next with no entries or a single blank one, opens a dialog that can
 * mark the user as a fresher with an empty experience list before going on to the same step.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.ExperienceDetails;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;

import java.util.ArrayList;

public class Fragment_Experience extends Fragment implements View.OnClickListener {
    CustomTextView bt_next, bt_skip;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ArrayList<ExperienceDetails> exp_list;
    ExperienceAdapter experienceAdapter;
    OnToolbarNameChanged onToolbarNameChanged;
    OnResumeDataChanged onResumeDataChanged;
    ResumeData resumeData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_experience, container, false);
        initialize(v);
        return v;
    }

    private void initialize(View v) {
        onToolbarNameChanged = (OnToolbarNameChanged) getActivity();
        onToolbarNameChanged.onToolbarNameChanged(getString(R.string.resume_builder_six_nine));
        onResumeDataChanged = (OnResumeDataChanged) getActivity();
        bt_next = (CustomTextView) v.findViewById(R.id.tv_resume_exp_next);
        bt_skip = (CustomTextView) v.findViewById(R.id.tv_resume_exp_skip);
        bt_next.setOnClickListener(this);
        bt_skip.setOnClickListener(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.exp_recycle_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        resumeData = onResumeDataChanged.getResumeData();
        exp_list = resumeData.getExperiencesList();
        // An empty list gets a blank entry for the first job plus the trailing row. If the last
        // entry has a company name, a new blank row is added after it.
        if (exp_list.isEmpty()) {
            ExperienceDetails experienceDetails = new ExperienceDetails();
            exp_list.add(experienceDetails);
            exp_list.add(new ExperienceDetails());
        } else if (!exp_list.get(exp_list.size() - 1).getCompanyName().isEmpty())
            exp_list.add(new ExperienceDetails());
        experienceAdapter = new ExperienceAdapter(getActivity(), exp_list, layoutManager);
        recyclerView.setAdapter(experienceAdapter);
    }

    @Override
    public void onClick(View view) {
        // A click on bt_skip, or on Next when the list holds only the trailing row, falls to the
        // else branch and opens the fresher dialog.
        if (view == bt_next && !exp_list.isEmpty() && exp_list.size() > 1) {
            boolean flag = true;
            boolean forTillNow = false;
            // Each entry needs a company, designation, description, from and to, and the first
            // missing one stops the loop. At most one entry may have To set to Till Now; a second
            // clears flag and shows a message without ending the loop.
            for (int i = 0; i < exp_list.size() - 1; i++) {
                ExperienceDetails details = exp_list.get(i);
                if (details.getCompanyName().isEmpty() ||
                        details.getDesignation().isEmpty() || details.getDescription().isEmpty() ||
                        details.getTo().isEmpty() || details.getFrom().isEmpty()) {
                    flag = false;
                    Toast.makeText(getActivity(), getString(R.string.fill_all_fields) + details.getCompanyName(),
                            Toast.LENGTH_SHORT).show();
                    break;
                } else if (details.getTo().equals("Till Now") && !forTillNow) {
                    forTillNow = true;
                } else if (details.getTo().equals("Till Now")) {
                    flag = false;
                    Toast.makeText(getActivity(), R.string.one_current_job_at_time, Toast.LENGTH_SHORT).show();
                }
            }
            if (flag) {
                resumeData.setExperiencesList(exp_list);
                // The trailing row is removed around saveResumeData and then added back, so the
                // save sees only filled entries and the adapter's list keeps its input row.
                exp_list.remove(exp_list.size() - 1);
                onResumeDataChanged.saveResumeData(resumeData);
                exp_list.add(new ExperienceDetails());
                Fragment fragment = new Fragment_Project();
                Model.setResumeFragment(getActivity(), fragment, "Fragment_Project");
            } else {
                // A failed Next with exactly one entry plus the trailing row, where that entry's
                // company name is empty, is treated like having no experience and offers the
                // fresher dialog.
                if (exp_list.size() == 2 && exp_list.get(0).getCompanyName().isEmpty())
                    showNoExpDialog();
            }
        } else
            showNoExpDialog();
    }

    private void showNoExpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.you_set_yourprofile_experienced);
        builder.setPositiveButton(R.string.set_me_Fresher, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The choice replaces the experience list in resumeData with a new empty list,
                // while exp_list and the adapter still hold the old entries.
                resumeData.setFresher(true);
                resumeData.setExperiencesList(new ArrayList<ExperienceDetails>());
                onResumeDataChanged.saveResumeData(resumeData);
                Fragment fragment = new Fragment_Project();
                Model.setResumeFragment(getActivity(), fragment, "Fragment_Project");
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }
}

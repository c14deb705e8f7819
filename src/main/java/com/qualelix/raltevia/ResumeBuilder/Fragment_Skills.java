/*
 * Runs the skills step. The activity's shared skills list is edited through a RecyclerView
 * adapter, with a trailing blank entry kept at the end for new input. When the list starts empty,
 * a panel of four checkboxes offers preset skills, and checking one inserts that skill just above
 * the trailing blank and hides the box. Next checks that every entry except the last has a skill,
 * saves, and goes to the projects step for freshers or to the experience step otherwise.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Model.SkillsDetails;
import com.qualelix.raltevia.Utilities.Model;

import java.util.ArrayList;
import java.util.Collections;

public class Fragment_Skills extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    OnToolbarNameChanged onToolbarNameChanged;
    OnResumeDataChanged onResumeDataChanged;
    CustomTextView tv_next;
    RecyclerView recyclerView;
    /**
     * The same list object as resumeData's skills and the adapter's data, so edits made in the
     * rows change resumeData in place.
     */
    ArrayList<SkillsDetails> skillsList;
    ResumeData resumeData;
    SkillsAdapter skillsAdapter;
    LinearLayoutManager layoutManager;
    /**
     * These are found and wired only when the list starts empty, so onCheckedChanged only fires in
     * that case.
     */
    AppCompatCheckBox cb_email,cb_internet,cb_comp,cb_office;
    CustomButton bt_done;
    LinearLayout iKnowLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_resume_skills,container,false);
        onToolbarNameChanged=(OnToolbarNameChanged)getActivity();
        onResumeDataChanged=(OnResumeDataChanged)getActivity();
        onToolbarNameChanged.onToolbarNameChanged(getString(R.string.resume_builder_five_nine));
        // skillsList must be set before initialize runs, because initialize reads it to decide
        // whether to show the checkbox panel.
        resumeData=onResumeDataChanged.getResumeData();
        skillsList=resumeData.getSkillsList();
        initialize(view);
        return view;
    }

    private void initialize(View view)
    {
        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView=(RecyclerView)view.findViewById(R.id.skills_recycle_view);
        recyclerView.setLayoutManager(layoutManager);

        iKnowLayout=(LinearLayout)view.findViewById(R.id.resume_skill_iknow_layout);
        // An empty list shows the preset panel and gets a single blank entry, which acts as the
        // trailing input row.
        if(skillsList.isEmpty())
        {
            iKnowLayout.setVisibility(View.VISIBLE);
            SkillsDetails skillsDetails=new SkillsDetails();
            skillsList.add(skillsDetails);

            iKnowLayout.setVisibility(View.VISIBLE);
            cb_email=(AppCompatCheckBox)view.findViewById(R.id.icb_email);
            cb_internet=(AppCompatCheckBox)view.findViewById(R.id.icb_internet);
            cb_comp=(AppCompatCheckBox)view.findViewById(R.id.icb_comp);
            cb_office=(AppCompatCheckBox)view.findViewById(R.id.icb_msoffice);

            cb_email.setOnCheckedChangeListener(this);
            cb_internet.setOnCheckedChangeListener(this);
            cb_comp.setOnCheckedChangeListener(this);
            cb_office.setOnCheckedChangeListener(this);

            bt_done=(CustomButton)view.findViewById(R.id.bt_resume_skill_done);
            bt_done.setOnClickListener(this);
        }
        else
        {
            // With existing skills, a new trailing blank is added and the panel hidden only if the
            // last entry has text. If the last entry is already blank, neither happens.
            if(!skillsList.get(skillsList.size()-1).getSkill().isEmpty())
            {
                SkillsDetails skillsDetails=new SkillsDetails();
                skillsList.add(skillsDetails);
                iKnowLayout.setVisibility(View.GONE);
            }
        }
        skillsAdapter=new SkillsAdapter(getActivity(),skillsList,layoutManager);
        recyclerView.setAdapter(skillsAdapter);

        tv_next=(CustomTextView)view.findViewById(R.id.tv_resume_skills_next);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Each checkbox maps to one fixed skill text, and the box hides itself once its state
        // changes.
        SkillsDetails skillsDetails=new SkillsDetails();
        switch (buttonView.getId())
        {
            case R.id.icb_comp:
                skillsDetails.setSkill("Basics of Computer");
                cb_comp.setVisibility(View.GONE);
                break;
            case R.id.icb_email:
                skillsDetails.setSkill("Email Writing");
                cb_email.setVisibility(View.GONE);
                break;
            case R.id.icb_internet:
                skillsDetails.setSkill("Internet");
                cb_internet.setVisibility(View.GONE);
                break;
            case R.id.icb_msoffice:
                skillsDetails.setSkill("Microsoft Office");
                cb_office.setVisibility(View.GONE);
                break;
        }
        if(isChecked){
            // insert before the trailing empty entry
            skillsList.add(skillsDetails);
            // Example: [blank] becomes [blank, Email Writing]. The adapter is told of an insert at
            // 0, the view scrolls to 1, and the swap gives [Email Writing, blank], so the blank
            // stays last.
            skillsAdapter.notifyItemInserted(skillsList.size()-2);
            layoutManager.scrollToPosition(skillsList.size()-1);
            Collections.swap(skillsList,skillsList.size()-2,skillsList.size()-1);
        }
        // The panel goes away once all four boxes are checked, or earlier through the done button.
        if(cb_office.isChecked() && cb_internet.isChecked() && cb_comp.isChecked() && cb_email.isChecked())
            iKnowLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view)
    {
        if(view==bt_done)
            iKnowLayout.setVisibility(View.GONE);
        else if(view==tv_next)
        {
            // A single entry is only the trailing blank, meaning no skill was entered.
            if(!skillsList.isEmpty() && skillsList.size()>1)
            {

                // With three or more entries, an empty entry just above the trailing blank is
                // dropped before the check.
                if(skillsList.size()>2)
                {
                    int remove=skillsList.size()-2;
                    SkillsDetails skillsDetails=skillsList.get(remove);
                    if(skillsDetails.getSkill().isEmpty())
                    {
                        skillsList.remove(remove);
                        skillsAdapter.notifyItemRemoved(remove);
                    }
                }
                boolean isFilled=true;
                for(int i=0;i<skillsList.size()-1;i++)
                {
                    SkillsDetails skillsDetails=skillsList.get(i);
                    if(skillsDetails.getSkill().isEmpty())
                    {
                        isFilled=false;
                        break;
                    }
                }
                if(isFilled) {
                    resumeData.setSkillsList(skillsList);
                    // The trailing blank is removed only for the save, so the stored JSON holds
                    // just the entered skills. A fresh blank is then put back so the list keeps
                    // its shape if this step is shown again. The certificates step strips that
                    // blank once more before its own save.
                    skillsList.remove(skillsList.size() - 1);
                    onResumeDataChanged.saveResumeData(resumeData);

                    skillsList.add(new SkillsDetails());
                    // isFresher, read from the shared ResumeData, picks the next step.
                    if(resumeData.isFresher())
                    {  Fragment_Project fragment_project=new Fragment_Project();
                        Model.setResumeFragment(getActivity(),fragment_project,"Fragment_Project");
                    }
                    else
                    {
                        Fragment_Experience fragment_experience=new Fragment_Experience();
                        Model.setResumeFragment(getActivity(),fragment_experience,"Fragment_Experience");
                    }
                }
                else
                    Toast.makeText(getActivity(),R.string.all_fields_are_mandatory,Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(getActivity(),R.string.fill_up_at_least_one_skill,Toast.LENGTH_SHORT).show();

        }
    }
}

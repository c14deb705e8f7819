/*
 * Lets the user choose fresher or experienced as the first resume step. Tapping either option
 * restyles both views and writes the choice into the shared ResumeData at once. Next saves the
 * data and opens Fragment_Personal only after an option has been chosen.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;

public class Fragment_Experience_Type extends Fragment implements View.OnClickListener {

    CustomTextView tv_fresher, tv_exp;
    CustomButton bt_next;
    OnResumeDataChanged onResumeDataChanged;
    OnToolbarNameChanged onToolbarNameChanged;
    ResumeData resumeData;
    boolean isFirstTime, isSelected;

    public Fragment_Experience_Type() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_exp_type, container, false);
        tv_fresher = (CustomTextView) v.findViewById(R.id.exp_type_fresher);
        tv_exp = (CustomTextView) v.findViewById(R.id.exp_type_experience);
        bt_next = (CustomButton) v.findViewById(R.id.exp_type_bt_next);
        tv_fresher.setOnClickListener(this);
        tv_exp.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        onResumeDataChanged = (OnResumeDataChanged) getActivity();
        resumeData = onResumeDataChanged.getResumeData();
        onToolbarNameChanged = (OnToolbarNameChanged) getActivity();
        onToolbarNameChanged.onToolbarNameChanged(getString(R.string.resume_builder_one_nine));
        // When the isFirstTime argument is true, nothing is preselected, so the user must tap an
        // option before Next. With no arguments, or with false, the stored isFresher value
        // preselects one option and sets isSelected.
        if(getArguments()!=null) {
            if (getArguments().containsKey("isFirstTime"))
                isFirstTime = getArguments().getBoolean("isFirstTime");
        }
        if(!isFirstTime) {
            if (resumeData.isFresher())
                selectFresher();
            else
                selectExperience();
        }
        return v;
    }

    /**
     * The chosen option gets the selected background with white text, and the other goes back to
     * the plain style with the carbon color, so only one looks selected.
     */
    private void selectFresher() {
        tv_fresher.setBackgroundResource(R.drawable.selected_text_style);
        tv_fresher.setTextColor(Color.WHITE);
        tv_exp.setBackgroundResource(R.drawable.edittext_style);
        tv_exp.setTextColor(getActivity().getResources().getColor(R.color.carbon_color));
        resumeData.setFresher(true);
        isSelected = true;
    }

    /**
     * Mirrors selectFresher; both set isSelected, which gates Next.
     */
    private void selectExperience() {
        tv_exp.setBackgroundResource(R.drawable.selected_text_style);
        tv_exp.setTextColor(Color.WHITE);
        tv_fresher.setBackgroundResource(R.drawable.edittext_style);
        tv_fresher.setTextColor(getActivity().getResources().getColor(R.color.carbon_color));
        resumeData.setFresher(false);
        isSelected = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exp_type_fresher:
                selectFresher();
                break;
            case R.id.exp_type_experience:
                selectExperience();
                break;
            case R.id.exp_type_bt_next:
                // isSelected is set only by selectFresher or selectExperience, so Next is refused
                // until one of them has run; the fresher value they wrote is saved here.
                if (isSelected) {
                    onResumeDataChanged.saveResumeData(resumeData);
                    Fragment nextFragment = new Fragment_Personal();
                    Model.setResumeFragment(getActivity(), nextFragment, "Fragment_Personal_Details");
                } else
                    Toast.makeText(getActivity(), R.string.choose_any_option_above, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

/*
 * Edits the current and permanent address held in the shared ResumeData's AddressDetails.
 * onCreateView gets the data from the host activity, intialize wires the views and listeners, and
 * loadData fills the fields. It also picks each state spinner position by matching the stored
 * state name against the state string array. The copy checkbox mirrors the current address into
 * the permanent fields, and the relocate checkbox writes straight into aDetails. Save runs the
 * field checks in order and, if all pass, writes the form into aDetails, saves the data and moves
 * to Fragment_Academics.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.Model.AddressDetails;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;

public class Fragment_Address extends Fragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    OnResumeDataChanged onResumeDataChanged;
    OnToolbarNameChanged onToolbarNameChanged;
    AppCompatSpinner sp_cur_state, sp_per_state;
    CustomEditText et_address, et_city, et_pincode, et_per_address, et_per_city, et_per_pincode;
    CustomButton bt_save;
    AppCompatCheckBox cb_same;
    ResumeData resumeData;
    AddressDetails aDetails;
    AppCompatCheckBox cb_relocate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_resume_address, container, false);
        onToolbarNameChanged = (OnToolbarNameChanged) getActivity();
        onToolbarNameChanged.onToolbarNameChanged(getString(R.string.resume_builder_three_nine));
        onResumeDataChanged = (OnResumeDataChanged) getActivity();
        resumeData = onResumeDataChanged.getResumeData();
        aDetails = resumeData.getAddressDetails();
        intialize(v);
        return v;
    }

    private void intialize(View v) {
        sp_cur_state = (AppCompatSpinner) v.findViewById(R.id.sp_resume_state);
        sp_per_state = (AppCompatSpinner) v.findViewById(R.id.sp_resume_per_state);
        et_city = (CustomEditText) v.findViewById(R.id.et_resume_city);
        et_pincode = (CustomEditText) v.findViewById(R.id.et_resume_pincode);
        et_per_city = (CustomEditText) v.findViewById(R.id.et_resume_per_city);
        et_per_pincode = (CustomEditText) v.findViewById(R.id.et_resume_per_pincode);
        et_address = (CustomEditText) v.findViewById(R.id.et_resume_address);
        et_per_address = (CustomEditText) v.findViewById(R.id.et_resume_per_address);
        cb_same = (AppCompatCheckBox) v.findViewById(R.id.cb_resume_addr_same);
        cb_same.setOnCheckedChangeListener(this);
        bt_save = (CustomButton) v.findViewById(R.id.bt_resume_address_save);
        bt_save.setOnClickListener(this);
        cb_relocate = (AppCompatCheckBox) v.findViewById(R.id.resume_cb_relocate);
        cb_relocate.setOnCheckedChangeListener(this);
        loadData();
    }

    private void loadData() {
        et_city.setText(aDetails.getCurrentCity());
        et_per_city.setText(aDetails.getPermanentCity());
        et_per_pincode.setText(aDetails.getPermanentPinCode());
        et_pincode.setText(aDetails.getCurrentPinCode());
        et_address.setText(aDetails.getCurrentAddress());
        et_per_address.setText(aDetails.getPermanentAddress());
        // A name not found in the array leaves its index at 0, the placeholder entry. flag is set
        // by the first match of either name, and the next match ends the loop. For example, with
        // cur at index 2 and per at index 1: i = 1 sets perIndex = 1 and flag, then i = 2 sets
        // curIndex = 2 and breaks. When both names are equal, the same i sets both indices.
        String[] states = getResources().getStringArray(R.array.state);
        String curState = aDetails.getCurrentState();
        String perState = aDetails.getPermanentState();
        int curIndex = 0, perIndex = 0;
        boolean flag = false;
        for (int i = 0; i < states.length; i++) {
            if (states[i].equals(curState)) {
                if (flag) {
                    curIndex = i;
                    break;
                }
                flag = true;
                curIndex = i;
            }
            if (states[i].equals(perState)) {
                if (flag) {
                    perIndex = i;
                    break;
                }
                flag = true;
                perIndex = i;
            }
        }
        sp_cur_state.setSelection(curIndex);
        sp_per_state.setSelection(perIndex);
        // If the stored value is true, setChecked changes the box and fires onCheckedChanged,
        // which writes that same value back to aDetails.
        cb_relocate.setChecked(aDetails.isWillingToRelocate());
    }

    @Override
    public void onClick(View view) {
        // The checks are joined by &&, so they run top to bottom and stop at the first empty field
        // or unselected state, and only that field gets a message. Willing-to-relocate is not set
        // here because the checkbox listener has already stored it.
        if (isValid(et_address, " Current Address") && isValid(et_city, " Current City") &&
                isValid(sp_cur_state.getSelectedItemPosition(), " Current State") && isValid(et_pincode, " Current Pin Code") &&
                isValid(et_per_address, " Permanent Address") && isValid(et_per_city, " Permanent City") &&
                isValid(sp_per_state.getSelectedItemPosition(), " Permanent State") && isValid(et_per_pincode, " Permanent Pin Code")) {
            aDetails.setCurrentCity(et_city.getText().toString());
            aDetails.setCurrentPinCode(et_pincode.getText().toString());
            aDetails.setCurrentState(sp_cur_state.getSelectedItem().toString());
            aDetails.setCurrentAddress(et_address.getText().toString());
            aDetails.setPermanentCity(et_per_city.getText().toString());
            aDetails.setPermanentPinCode(et_per_pincode.getText().toString());
            aDetails.setPermanentState(sp_per_state.getSelectedItem().toString());
            aDetails.setPermanentAddress(et_per_address.getText().toString());
            resumeData.setAddressDetails(aDetails);
            onResumeDataChanged.saveResumeData(resumeData);
            Fragment fragment = new Fragment_Academics();
            Model.setResumeFragment(getActivity(), fragment, "Fragment_Academics");
        }
    }

    /**
     * Any text longer than zero counts as filled, so a value of only spaces passes. The message is
     * the please_enter string followed by the field label, which starts with a space.
     */
    private boolean isValid(CustomEditText editText, String field) {
        if (editText.getText().length() > 0)
            return true;
        else {
            Toast.makeText(getActivity(), getString(R.string.please_enter) + field, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Position 0 is the placeholder entry, -1 means nothing is selected.
     */
    private boolean isValid(int position, String field) {
        if (position <= 0) {
            Toast.makeText(getActivity(), getString(R.string.please_select) + field, Toast.LENGTH_SHORT).show();
            return false;
        } else
            return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking the copy box copies the current city, pin code, state position and address into
        // the permanent fields once; later edits to the current fields are not mirrored.
        // Unchecking resets the permanent state to the placeholder and empties the permanent text
        // fields, even ones typed by hand.
        switch (compoundButton.getId()) {
            case R.id.cb_resume_addr_same:
                if (b) {
                    et_per_city.setText(et_city.getText());
                    et_per_pincode.setText(et_pincode.getText());
                    sp_per_state.setSelection(sp_cur_state.getSelectedItemPosition());
                    et_per_address.setText(et_address.getText());
                } else {
                    sp_per_state.setSelection(0);
                    et_per_city.getText().clear();
                    et_per_pincode.getText().clear();
                    et_per_address.getText().clear();
                }
                break;
            // The relocate choice goes into aDetails at once but is saved only when Save succeeds.
            case R.id.resume_cb_relocate:
                aDetails.setWillingToRelocate(b);
        }
    }
}

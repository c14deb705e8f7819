/*
 * Collects a resume's personal details in a form, checks them on save, writes them into the shared
 * ResumeData and moves on to the address step. initialize casts the host activity to
 * OnResumeDataChanged and OnToolbarNameChanged, takes the PersonalDetails held by its ResumeData,
 * and loadDetails copies those values into the fields and spinners. Today's date goes into static
 * year, month and day fields, which the nested date picker dialog reads. The picked date is
 * written back through the static tv_dob. Save runs a chain of checks that stops at the first
 * failure, and each check shows its own toast.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.PersonalDetails;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;

import java.text.DecimalFormat;
import java.util.Calendar;

public class Fragment_Personal extends Fragment implements View.OnClickListener
{
	View view;
	OnResumeDataChanged onResumeDataChanged;
	OnToolbarNameChanged onToolbarNameChanged;
	CustomEditText et_fn,et_mn,et_ln,et_number,et_alt_num,et_email,et_alt_email,et_language;
	AppCompatSpinner sp_gender,sp_status;

	PersonalDetails pDetails;
	ResumeData resumeData;

	/**
	 * Static so that the static nested DatePickerFragment can write the chosen date into it; it
	 * refers to the view of whichever instance ran initialize last.
	 */
	static CustomTextView tv_dob;
	CustomButton bt_save;
	/**
	 * year, month and day hold the date taken in initialize, with month zero-based as
	 * Calendar.MONTH returns it; DatePickerFragment builds its start and latest date from them.
	 */
	static int year;
	static int month;
	static int day;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.fragment_resume_personal, container, false);
		initialize(view);
		return view;
	}

	private void initialize(View v)
	{
		// The host activity must implement OnResumeDataChanged here and OnToolbarNameChanged at
		// the toolbar step, or the cast throws ClassCastException.
		onResumeDataChanged = (OnResumeDataChanged) getActivity();
		resumeData = onResumeDataChanged.getResumeData();
		// pDetails is the object held by resumeData; saveData edits it in place and then stores it
		// back.
		pDetails = resumeData.getPersonalDetails();
		et_fn = (CustomEditText) v.findViewById(R.id.et_resume_fn);
		et_ln = (CustomEditText) v.findViewById(R.id.et_resume_ln);
		et_mn = (CustomEditText) v.findViewById(R.id.et_resume_mn);
		et_number = (CustomEditText) v.findViewById(R.id.et_resume_number);
		et_alt_num = (CustomEditText) v.findViewById(R.id.et_resume_alt_number);
		et_email = (CustomEditText) v.findViewById(R.id.et_resume_email);
		et_alt_email = (CustomEditText) v.findViewById(R.id.et_resume_alt_email);
		et_language = (CustomEditText) v.findViewById(R.id.et_resume_language);
		tv_dob = (CustomTextView) v.findViewById(R.id.tv_resume_dob);
		bt_save = (CustomButton) v.findViewById(R.id.bt_resume_personal_save);
		tv_dob.setOnClickListener(this);
		bt_save.setOnClickListener(this);

		sp_gender = (AppCompatSpinner) v.findViewById(R.id.sp_resume_gender);
		sp_status = (AppCompatSpinner) v.findViewById(R.id.sp_resume_status);

		final Calendar c = Calendar.getInstance();
		year  = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day   = c.get(Calendar.DAY_OF_MONTH);

		onToolbarNameChanged = (OnToolbarNameChanged) getActivity();
		onToolbarNameChanged.onToolbarNameChanged(getString( R.string.resume_builder_two_nine));

		// Runs last because it writes into every view reference assigned above.
		loadDetails();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.tv_resume_dob:
				DialogFragment dialogFragment =  new DatePickerFragment();
				dialogFragment.show(getFragmentManager(),"datePicker");
				Toast.makeText(getActivity(), R.string.your_age_must_be_above_16_years,Toast.LENGTH_LONG).show();

				break;
			case R.id.bt_resume_personal_save:
				// The && chain short-circuits, so only the first failing check shows a toast, and
				// this order decides which message appears. An empty email fails in isValidEmail
				// with its own message, so checkData for the email is reached only after the
				// format has already passed. Each label starts with a space because it is appended
				// to a prompt string.
				if( checkDropDownPosition(sp_gender," gender") && checkDropDownPosition(sp_status," status")
						&& checkData(et_fn," first name")&& checkData(et_ln," last name")
						&& checkDataLength(et_number,10," mobile number") && isValidEmail(et_email.getText().toString())
						&& checkData(et_email," email id") && checkData(tv_dob," Date of Birth")
						&& checkData(et_language," language"))
					saveData();
				break;
		}

	}

	/**
	 * Position 0 counts as no choice, so the first entry of each spinner acts as a placeholder;
	 * any position above 0 passes.
	 */
	private boolean checkDropDownPosition(AppCompatSpinner sp,String result)
	{
		boolean isValid = false;
		if(sp.getSelectedItemPosition()>0)
			isValid=true;
		else
			Toast.makeText(getActivity(),getString(R.string.please_select)+result, Toast.LENGTH_SHORT).show();
		return isValid;
	}

	/**
	 * Requires an exact character count: with 10, inputs of 9 or 11 characters both fail. The
	 * check counts characters, not digits.
	 */
	private boolean checkDataLength(CustomEditText et,int length, String result)
	{
		boolean isValid = false;
		if(et.getText().length()==length)
			isValid=true;
		else
			Toast.makeText(getActivity(),getString(R.string.please_enter_valid)+ result, Toast.LENGTH_SHORT).show();
		return isValid;
	}

	/**
	 * Empty input gets its own message before the text is matched against Android's
	 * Patterns.EMAIL_ADDRESS.
	 */
	public boolean isValidEmail(String email)
	{
		boolean isValid = false;
		if(email.isEmpty())
			Toast.makeText(getActivity(),R.string.enter_email, Toast.LENGTH_SHORT).show();
		else
		{
			if (Patterns.EMAIL_ADDRESS.matcher(email).matches())
			{
				isValid=true;
				//email id is valid
			}
			else
			{
				Toast.makeText(getActivity(),R.string.enter_valid_email_id, Toast.LENGTH_SHORT).show();
			}
		}
		return isValid;
	}

	private boolean checkData(CustomEditText et,String result)
	{
		boolean isValid = false;
		if(et.getText().length()>0)
			isValid=true;
		else
			Toast.makeText(getActivity(),getString(R.string.please_enter)+ result, Toast.LENGTH_SHORT).show();
		return isValid;
	}

	/**
	 * Overload for the date label, which the picker fills; like the other overload it accepts any
	 * non-empty text.
	 */
	private boolean checkData(CustomTextView et,String result)
	{
		boolean isValid = false;
		if(et.getText().length()>0)
			isValid=true;
		else
			Toast.makeText(getActivity(),getString(R.string.please_enter)+ result, Toast.LENGTH_SHORT).show();
		return isValid;
	}

	/**
	 * Copies every field into pDetails, including the optional ones, which may be empty strings.
	 * It then passes the whole ResumeData to the activity to persist and replaces this fragment
	 * with Fragment_Address.
	 */
	private void saveData()
	{
		pDetails.setFirstName(et_fn.getText().toString());
		pDetails.setMiddleName(et_mn.getText().toString());
		pDetails.setLastName(et_ln.getText().toString());
		pDetails.setDOB(tv_dob.getText().toString());
		pDetails.setLanguages(et_language.getText().toString());
		// Stores the displayed spinner text; loadDetails restores the selection by matching this
		// text against the same string arrays.
		pDetails.setStatus(sp_status.getSelectedItem().toString());
		pDetails.setGender(sp_gender.getSelectedItem().toString());
		pDetails.setEmailId(et_email.getText().toString());
		pDetails.setNumber(et_number.getText().toString());
		pDetails.setAlternativeEmailId(et_alt_email.getText().toString());
		pDetails.setAlternativeNumber(et_alt_num.getText().toString());
		resumeData.setPersonalDetails(pDetails);
		onResumeDataChanged.saveResumeData(resumeData);
		Fragment_Address add = new Fragment_Address();
		Model.setResumeFragment(getActivity(),add,"Fragment_Address");
	}

	private void loadDetails()
	{
		et_fn.setText( pDetails.getFirstName());
		et_mn.setText( pDetails.getMiddleName());
		et_ln.setText( pDetails.getLastName());
		et_language.setText( pDetails.getLanguages());
		tv_dob.setText( pDetails.getDOB());
		et_email.setText( pDetails.getEmailId());
		et_alt_email.setText( pDetails.getAlternativeEmailId());
		et_number.setText( pDetails.getNumber());
		et_alt_num.setText( pDetails.getAlternativeNumber());

		// The saved text is looked up in R.array.gender; if nothing matches, the spinner keeps its
		// default position. Any exception is printed, and status is still restored below.
		try
		{
			if( pDetails.getGender()!=null)
			{
				String[] gender = getResources().getStringArray(R.array.gender);
				for (int i = 0; i < gender.length; i++)
				{
					if (gender[i].equals(pDetails.getGender()))
					{
						sp_gender.setSelection(i);
						break;
					}
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			if( pDetails.getStatus()!=null)
			{
				String[] status = getResources().getStringArray(R.array.status);
				for (int i = 0; i < status.length; i++)
				{
					if (status[i].equals(pDetails.getStatus()))
					{
						sp_status.setSelection(i);
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Opens sixteen years before the date stored in initialize, and no date after that one
	 * can be picked.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
	{


		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			// Create a new instance of DatePickerDialog and return it
			DatePickerDialog dp = new DatePickerDialog(getActivity(),this,year-16,month,day);

			Calendar c = Calendar.getInstance();
			// The Calendar starts from the current instant, so the latest selectable moment is
			// that day sixteen years back at the current time of day.
			c.set(year-16,month,day);

			dp.getDatePicker().setMaxDate(c.getTimeInMillis());

			return dp;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day)
		{
			// The "00" pattern pads to two digits, and month+1 turns DatePicker's zero-based month
			// into a calendar month: day 5 with month index 2 gives "05-03-" followed by the year.
			DecimalFormat nft = new DecimalFormat("00");

			tv_dob.setText("" + nft.format(day) + "-" + nft.format(month+1) + "-" +  year);;
		}
	}
}

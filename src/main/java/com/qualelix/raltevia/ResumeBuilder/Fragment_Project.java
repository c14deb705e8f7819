/*
 * Edits the resume's project entries in a RecyclerView, then either saves them and opens the
 * certificates step or offers to skip. pro_list is the same list object that ResumeData returns,
 * and it is also handed to ProjectAdapter. The last entry is treated as a trailing placeholder:
 * Next excludes it from validation and from what is saved. The skip button, and several Next
 * cases, open a confirmation dialog whose Yes stores an empty project list and moves on.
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
import com.qualelix.raltevia.Model.ProjectExperience;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;

import java.util.ArrayList;

public class Fragment_Project extends Fragment implements View.OnClickListener
{
	OnResumeDataChanged onResumeDataChanged;
	OnToolbarNameChanged onToolbarNameChanged;
	ResumeData resumeData;
	ArrayList<ProjectExperience> pro_list;
	CustomTextView bt_next,bt_skip;
	RecyclerView recyclerView;
	ProjectAdapter projectAdapter;
	LinearLayoutManager layoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_project, container, false);
		initialize(view);
		return view;
	}

	private void initialize( View v)
	{
		onToolbarNameChanged = (OnToolbarNameChanged) getActivity();
		onToolbarNameChanged.onToolbarNameChanged(getString( R.string.resume_builder_seven_nine));

		onResumeDataChanged = (OnResumeDataChanged) getActivity();
		bt_next = (CustomTextView) v.findViewById(R.id.tv_resume_proj_next);
		bt_next.setOnClickListener(this);
		bt_skip = (CustomTextView) v.findViewById(R.id.tv_resume_proj_skip);
		bt_skip.setOnClickListener(this);

		recyclerView = v.findViewById(R.id.proj_recycle_view);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager( layoutManager);

		resumeData  = onResumeDataChanged.getResumeData();
		pro_list = resumeData.getProjectsList();

		// An empty list gets two blank entries, one to fill in and the trailing placeholder.
		// Otherwise a blank is appended only when the last entry has a title, so reopening the
		// screen does not stack extra blanks.
		if( pro_list.isEmpty())
		{
			ProjectExperience added= new ProjectExperience();
			pro_list.add( added);
			pro_list.add( new ProjectExperience());
		}
		else if( !pro_list.get(pro_list.size()-1).getProjectTitle().isEmpty())
		{
			pro_list.add( new ProjectExperience());
		}

		projectAdapter = new ProjectAdapter( getActivity(), pro_list,layoutManager);
		recyclerView.setAdapter( projectAdapter);
	}

	@Override
	public void onClick(View v)
	{
		// Only bt_next goes through validation; any other click, which here means the skip button,
		// goes straight to the dialog.
		if (v == bt_next)
		{
				// A list with zero or one entry has nothing to validate beyond the placeholder, so
				// it falls through to the skip dialog.
				if (!pro_list.isEmpty() && pro_list.size() > 1)
				{
					// With more than two entries, the entry just before the placeholder is removed
					// when both its title and description are empty; for example, four entries
					// with index 2 blank become three.
					if (pro_list.size() > 2)
					{
						int i = pro_list.size()-2;
						ProjectExperience lastP = pro_list.get(i);

						if (lastP.getProjectTitle().isEmpty() && lastP.getProjectDescription().isEmpty())
						{
							pro_list.remove(i);
							projectAdapter.notifyItemRemoved(i);
						}
					}
					boolean isValid = true;

					// Every entry except the last must have both a title and a description; the
					// last is the placeholder and is not checked.
					for (int j = 0; j < pro_list.size() - 1; j++)
					{
						ProjectExperience exp = pro_list.get(j);

						if (exp.getProjectTitle().isEmpty() || exp.getProjectDescription().isEmpty())
						{
							isValid = false;
							break;
						}
					}

					if (isValid)
					{
						// The placeholder is removed before saving, so the persisted list holds
						// only filled entries. A fresh blank entry is added back afterwards
						// because the adapter keeps using this same list.
						resumeData.setProjectsList(pro_list);
						pro_list.remove(pro_list.size() - 1);
						onResumeDataChanged.saveResumeData(resumeData);
						pro_list.add(new ProjectExperience());
						Fragment_Resume_Certificates certificates = new Fragment_Resume_Certificates();
						Model.setResumeFragment(getActivity(), certificates, "Fragment_Resume_Certificates");
					}

					else if (pro_list.size() == 2 && pro_list.get(0).getProjectTitle().isEmpty())
					{
						showSkipDialog();
					}
					else
					{
						Toast.makeText(getActivity(), R.string.all_fields_are_mandatory, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					showSkipDialog();
				}

		}
		else
		{
			showSkipDialog();
		}
	}

	private void showSkipDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(true);
		builder.setTitle(getString(R.string.attention));
		builder.setMessage(R.string.you_want_to_skip);

		// Yes requests navigation first, then replaces the project list with a new empty one and
		// saves it. No only closes the dialog.
		builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,int which)
			{
				dialog.dismiss();
				Fragment_Resume_Certificates certificates = new Fragment_Resume_Certificates();
				Model.setResumeFragment(getActivity(),certificates,"Fragment_Resume_Certificates");
				resumeData.setProjectsList(new ArrayList<ProjectExperience>());
				onResumeDataChanged.saveResumeData(resumeData);

			}
		});

		builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}

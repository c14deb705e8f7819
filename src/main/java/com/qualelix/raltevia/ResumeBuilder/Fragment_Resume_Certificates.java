/*
 * Runs the certificates step of the resume builder. It edits the certificate list held in the
 * activity's shared ResumeData through a RecyclerView adapter, checks it when Next is tapped, and
 * moves on to the photo upload step. The host activity must implement both OnToolbarNameChanged
 * and OnResumeDataChanged, because it is cast to each. While on screen the list keeps one trailing
 * blank entry for new input, which onClick drops before saving. Skipping, or tapping Next with
 * nothing entered, asks for confirmation and then saves an empty certificate list.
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
import com.qualelix.raltevia.Model.CertificationDetails;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;

import java.util.ArrayList;

public class Fragment_Resume_Certificates extends Fragment implements View.OnClickListener
{
    OnToolbarNameChanged onToolbarNameChanged;
    OnResumeDataChanged onResumeDataChanged;
    CustomTextView bt_next;
    CustomTextView bt_skip;
    RecyclerView recyclerView;
    ResumeData resumeData;
    LinearLayoutManager layoutManager;
    ResumeCertificationAdapter certificateAdapter;
    /**
     * The same list object as resumeData's certificates, and it is also handed to the adapter, so
     * edits made in the rows change resumeData directly.
     */
    ArrayList<CertificationDetails> certi_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_resume_certificates,container,false);
        initialize(view);
        return view;
    }

    private void initialize(View view)
    {
        onToolbarNameChanged=(OnToolbarNameChanged) getActivity();
        onToolbarNameChanged.onToolbarNameChanged(getString(R.string.resume_nuilder_eight_nine));
        onResumeDataChanged=(OnResumeDataChanged) getActivity();

        bt_next=(CustomTextView)view.findViewById(R.id.tv_resume_certi_next);
        bt_skip=(CustomTextView)view.findViewById(R.id.tv_resume_certi_skip);
        bt_next.setOnClickListener(this);
        bt_skip.setOnClickListener(this);

        recyclerView=(RecyclerView)view.findViewById(R.id.certi_recycle_view);
        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        resumeData=onResumeDataChanged.getResumeData();
        certi_list=resumeData.getCertificatesList();
        // An empty list gets two blank entries, one to fill and one kept blank at the end. A list
        // whose last entry has a name gets one new trailing blank. A list that already ends in a
        // nameless entry is left as it is.
        if(certi_list.isEmpty()) {
            CertificationDetails certificationDetails=new CertificationDetails();
            certi_list.add(certificationDetails);
            certi_list.add(new CertificationDetails());
        }
        else
        {
            if(!certi_list.get(certi_list.size()-1).getCertificateName().isEmpty())
            {
                CertificationDetails certificationDetails=new CertificationDetails();
                certi_list.add(certificationDetails);
            }
        }

        certificateAdapter=new ResumeCertificationAdapter(getActivity(),certi_list,layoutManager);
        recyclerView.setAdapter(certificateAdapter);
    }

    @Override
    public void onClick(View view)
    {
        // Next takes this path only when the list has at least two entries. Every other case,
        // including the skip button, opens the skip dialog.
        if(view==bt_next && !certi_list.isEmpty() && certi_list.size()>1) {
            // With three or more entries, the entry just above the trailing blank is dropped if
            // all four of its fields are empty. Example: [filled, empty, blank] of size 3 removes
            // index 1 and leaves [filled, blank].
            if(certi_list.size()>2)
            {
                int remove=certi_list.size()-2;
                CertificationDetails certificationDetails=certi_list.get(remove);
                if(certificationDetails.getCertificateName().isEmpty()
                        && certificationDetails.getInstitute().isEmpty()
                        && certificationDetails.getDuration().isEmpty()
                        && certificationDetails.getRemark().isEmpty())
                {
                    certi_list.remove(remove);
                    certificateAdapter.notifyItemRemoved(remove);
                }
            }

            boolean isFilled = true;
            // Every entry except the last must have all four fields set. The trailing blank is
            // never checked.
            for (int i = 0; i < certi_list.size() - 1; i++) {
                CertificationDetails certificationDetail = certi_list.get(i);
                if (certificationDetail.getCertificateName().isEmpty()
                        || certificationDetail.getDuration().isEmpty()
                        || certificationDetail.getInstitute().isEmpty()
                        || certificationDetail.getRemark().isEmpty()) {
                    isFilled = false;
                    break;
                }
            }

            if (isFilled) {
                resumeData.setCertificatesList(certi_list);
                try
                {
                    // This strips the trailing blank entry from each list before saving. A list
                    // that ends in a filled entry (loaded from the saved resume and not passed
                    // through its step again, or stripped on an earlier pass) keeps it. Any
                    // exception here skips the save, but the screen still advances below.
                    if(resumeData.getAcademicsList().size()>0) {
                        // The trailing blank is removed only when the academics list is non-empty.
                        // Otherwise nothing is removed or saved here, and the list keeps its
                        // blank.
                        certi_list.remove(certi_list.size()-1);
                        int last=resumeData.getAcademicsList().size()-1;
                        if(resumeData.getAcademicsList().get(last).getCourseName().isEmpty())
                            resumeData.getAcademicsList().remove(last);
                        last=resumeData.getProjectsList().size()-1;
                        if(last>=0 && resumeData.getProjectsList().get(last).getProjectTitle().isEmpty())
                            resumeData.getProjectsList().remove(last);
                        last=resumeData.getSkillsList().size()-1;
                        if(resumeData.getSkillsList().get(last).getSkill().isEmpty())
                            resumeData.getSkillsList().remove(last);
                        last=resumeData.getExperiencesList().size()-1;
                        if(last>=0 && resumeData.getExperiencesList().get(last).getCompanyName().isEmpty())
                            resumeData.getExperiencesList().remove(last);
                        // Saves the whole ResumeData after the trims above, so the stored JSON
                        // holds none of the blanks removed here.
                        onResumeDataChanged.saveResumeData(resumeData);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                goToUploadPicScreen();
            } else if (certi_list.size() == 2 && certi_list.get(0).getCertificateName().isEmpty()) {
                showSkipDialog();
            } else
                Toast.makeText(getActivity(), R.string.all_fields_are_mandatory, Toast.LENGTH_SHORT).show();
        }
        else
            showSkipDialog();
    }

    /**
     * Hands a new photo upload fragment, tagged with its class name, to Model.setResumeFragment.
     * The save path and the skip path both end here.
     */
    private void goToUploadPicScreen()
    {
        Fragment_Photo_Upload fragment_photo_upload=new Fragment_Photo_Upload();
        Model.setResumeFragment(getActivity(),fragment_photo_upload,"Fragment_Photo_Upload");
    }

    /**
     * Asks whether to skip certificates. Yes replaces resumeData's certificate list with a new
     * empty one, saves it, and advances. No, or cancelling, only closes the dialog and leaves the
     * list as it was.
     */
    private void showSkipDialog()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.attention));
        builder.setMessage(R.string.want_to_skip_certification);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After this, certi_list still points at the old list, which is no longer the one
                // held by resumeData.
                resumeData.setCertificatesList(new ArrayList<CertificationDetails>());
                onResumeDataChanged.saveResumeData(resumeData);
                goToUploadPicScreen();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }
}

/*
 * Plugs CertificationDetails into ResumeRowsAdapter. Each card has four watched text fields. Any
 * edit in one of them copies all four back into the entry at that card's position.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.Model.CertificationDetails;

import java.util.ArrayList;

// Certificates step: name, institute, duration and remark per card, then the add button.
public class ResumeCertificationAdapter extends ResumeRowsAdapter<CertificationDetails> {

    public ResumeCertificationAdapter(Context context, ArrayList<CertificationDetails> list, RecyclerView.LayoutManager manager) {
        super(context, list, manager, R.layout.inflate_resume_certificate, R.string.add_more_certificates);
    }

    @Override
    CertificationDetails newItem() {
        return new CertificationDetails();
    }

    @Override
    boolean isFilled(CertificationDetails item) {
        // All four fields must be non-empty. For example, a certificate with a name, an institute
        // and a duration but an empty remark still stops the add button.
        return !item.getCertificateName().isEmpty() && !item.getInstitute().isEmpty()
                && !item.getDuration().isEmpty() && !item.getRemark().isEmpty();
    }

    @Override
    Card card(View view) {
        return new Card(view, R.id.resume_certi_delete) {
            // Each watch call makes this card the listener of the field, so show's setText calls
            // also fire it; onBind stops those from saving.
            final CustomEditText et_name = watch(R.id.et_resume_certi_name);
            final CustomEditText et_institute = watch(R.id.et_resume_certi_institute);
            final CustomEditText et_duration = watch(R.id.et_resume_certi_duration);
            final CustomEditText et_remark = watch(R.id.et_resume_certi_remark);

            @Override
            void show(CertificationDetails item) {
                et_name.setText(item.getCertificateName());
                et_institute.setText(item.getInstitute());
                et_duration.setText(item.getDuration());
                et_remark.setText(item.getRemark());
            }

            @Override
            void save(CertificationDetails item) {
                // Writes every field, not just the one edited, because one shared watcher cannot
                // tell which field changed.
                item.setCertificateName(et_name.getText().toString());
                item.setInstitute(et_institute.getText().toString());
                item.setDuration(et_duration.getText().toString());
                item.setRemark(et_remark.getText().toString());
            }
        };
    }
}

/*
 * Shows an editable list of work-experience entries in a RecyclerView. The last list element is a
 * placeholder for the "add more" button row, and every earlier element is an experience form. Text
 * watchers, the "currently working" checkbox and a month/year picker dialog write edits straight
 * into the list passed in, so the caller's list follows what the user types. The add button
 * appends a blank entry only when every form is complete, then moves it in front of the
 * placeholder so the button stays last. The onBind flag keeps checkbox changes made during binding
 * from being treated as user edits.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.ExperienceDetails;

import java.util.ArrayList;
import java.util.Collections;

public class ExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Shared with the caller and edited in place. Its last element only reserves the button row,
     * and that element's fields are never read.
     */
    ArrayList<ExperienceDetails> list;
    /**
     * Used only to scroll the button row into view after an entry is added.
     */
    RecyclerView.LayoutManager lm;
    /**
     * Holds the most recent picker dialog so its Done handler can dismiss it. Opening another
     * picker replaces it.
     */
    AlertDialog ad;

    /**
     * True only while onBindViewHolder sets the checkbox. Without it, binding a "Till Now" entry
     * would go through the listener, rewrite the entry and call notifyDataSetChanged in the middle
     * of a bind.
     */
    boolean onBind = false;

    public ExperienceAdapter(Context context, ArrayList<ExperienceDetails> eList, RecyclerView.LayoutManager manager) {
        this.mContext = context;
        this.list = eList;
        this.lm = manager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // getItemViewType returns only 0 (button row) or 1 (form), so the null return below is
        // reached only for other values.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.button_add, parent, false);
                AddExperienceHolder addExperienceHolder = new AddExperienceHolder(view);
                addExperienceHolder.bt_add_exp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean proceed = true;
                        // Stops before the last index to skip the placeholder; with size 3, only
                        // entries 0 and 1 are checked. Any empty field blocks adding. "Till Now"
                        // counts as a filled end date.
                        for (int i = 0; i < list.size() - 1; i++) {
                            ExperienceDetails ed = list.get(i);
                            if (ed.getCompanyName().length() == 0 ||
                                    ed.getDescription().length() == 0 ||
                                    ed.getDesignation().length() == 0 ||
                                    ed.getFrom().length() == 0 ||
                                    ed.getTo().length() == 0) {
                                proceed = false;
                                break;
                            }
                        }

                        if (proceed) {
                            // For [A, B, btn], the list becomes [A, B, btn, new]. The insertion is
                            // reported at index 2, the button row is scrolled to, and the swap
                            // gives [A, B, new, btn]. The swap runs in the same click before the
                            // next layout, so the adapter reads the new entry at index 2 and the
                            // button at index 3.
                            list.add(new ExperienceDetails());
                            notifyItemInserted(list.size() - 2);
                            lm.scrollToPosition(list.size() - 1);
                            Collections.swap(list, list.size() - 2, list.size() - 1);
                        } else
                            Toast.makeText(mContext, R.string.please_fill_up_above_information_first, Toast.LENGTH_SHORT).show();
                    }
                });
                return addExperienceHolder;
            case 1:
                view = inflater.inflate(R.layout.inflate_experience, parent, false);
                // Listeners read the holder's position when they fire, not when they are created,
                // because a recycled holder is bound to different entries over time.
                final ExperienceHolder holder = new ExperienceHolder(view);
                holder.et_org.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke copies the whole field text into the entry at the row's
                        // current layout position. No validation is done here.
                        int pos = holder.getLayoutPosition();
                        ExperienceDetails ed = list.get(pos);
                        ed.setCompanyName(holder.et_org.getText().toString());
                        list.set(pos, ed);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.et_desc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int pos = holder.getLayoutPosition();
                        ExperienceDetails ed = list.get(pos);
                        ed.setDescription(holder.et_desc.getText().toString());
                        list.set(pos, ed);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.et_designation.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int pos = holder.getLayoutPosition();
                        ExperienceDetails ed = list.get(pos);
                        ed.setDesignation(holder.et_designation.getText().toString());
                        list.set(pos, ed);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.rb_working.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!onBind) {
                            int pos = holder.getLayoutPosition();
                            ExperienceDetails ed = list.get(pos);
                            // The literal "Till Now" is what onBindViewHolder checks to restore
                            // the checkbox. Unchecking clears the end date, so the user has to
                            // pick it again before the add button will accept the list.
                            if (isChecked)
                                ed.setTo("Till Now");
                            else
                                ed.setTo("");
                            list.set(pos, ed);
                            // A full refresh re-binds the row so the To field is disabled or
                            // enabled and its text matches the new state.
                            notifyDataSetChanged();
                        }
                    }
                });
                holder.tv_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker edits the entry at the adapter position at the time of the
                        // tap and writes the result straight into this text view.
                        showMonthYearPicker("From", holder.getAdapterPosition(), holder.tv_from);
                    }
                });
                holder.tv_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMonthYearPicker("To", holder.getAdapterPosition(), holder.tv_to);
                    }
                });
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips taps on a row that is already being removed or no longer maps to
                        // an entry, so a double tap cannot remove a second item.
                        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            int pos = holder.getAdapterPosition();
                            // Later entries shift down by one, and the placeholder stays last, so
                            // the button row keeps its role.
                            list.remove(pos);
                            notifyItemRemoved(pos);
                        }
                    }
                });
                return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            AddExperienceHolder addExperienceHolder = (AddExperienceHolder) holder;
            addExperienceHolder.bt_add_exp.setText(R.string.add_more_experience);
            // Clears the button's text transformation so the label appears as written instead of
            // in all caps.
            addExperienceHolder.bt_add_exp.setTransformationMethod(null);
        } else if (holder.getItemViewType() == 1) {
            ExperienceDetails e = list.get(position);
            ExperienceHolder experienceHolder = (ExperienceHolder) holder;
            experienceHolder.et_org.setText(e.getCompanyName());
            experienceHolder.et_desc.setText(e.getDescription());
            experienceHolder.et_designation.setText(e.getDesignation());
            experienceHolder.tv_from.setText(e.getFrom());
            // Set just before the checkbox changes and cleared right after, so the listener
            // ignores both setChecked calls.
            onBind = true;
            if (e.getTo().equals("Till Now")) {
                experienceHolder.rb_working.setChecked(true);
                // The row shows the localized string, while the stored value stays the literal
                // "Till Now".
                experienceHolder.tv_to.setText(R.string.till_now);
                experienceHolder.tv_to.setEnabled(false);
            } else {
                experienceHolder.tv_to.setText(e.getTo());
                experienceHolder.rb_working.setChecked(false);
                experienceHolder.tv_to.setEnabled(true);
            }
            onBind = false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the button row. An empty list shows nothing, so the caller
        // must supply at least the placeholder element.
        if (position == list.size() - 1)
            return 0;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ExperienceHolder extends RecyclerView.ViewHolder {
        CustomEditText et_org, et_designation, et_desc, et_from, et_to;
        CustomTextView tv_from, tv_to;
        ImageView iv_delete;
        AppCompatCheckBox rb_working;


        public ExperienceHolder(@NonNull View itemView) {
            super(itemView);
            et_org = itemView.findViewById(R.id.et_resume_exp_org);
            et_designation = itemView.findViewById(R.id.et_resume_exp_des);
            et_desc = itemView.findViewById(R.id.et_resume_exp_desc);
            tv_from = itemView.findViewById(R.id.et_resume_exp_from);
            tv_to = itemView.findViewById(R.id.et_resume_exp_to);
            rb_working = itemView.findViewById(R.id.cb_resume_exp_working);
            iv_delete = itemView.findViewById(R.id.resume_exp_delete);
        }
    }

    public static class AddExperienceHolder extends RecyclerView.ViewHolder {
        CustomButton bt_add_exp;

        public AddExperienceHolder(@NonNull View itemView) {
            super(itemView);
            bt_add_exp = itemView.findViewById(R.id.bt_add);
        }
    }

    /**
     * The entry is fetched when the dialog opens and updated in place. The text view is set
     * directly, without notifying the adapter.
     */
    private void showMonthYearPicker(final String whom, final int position, final CustomTextView tv) {
        final ExperienceDetails ed = list.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_month_selector, null);
        final AppCompatSpinner sp_year = layout.findViewById(R.id.sp_resume_year);
        final AppCompatSpinner sp_month = layout.findViewById(R.id.sp_resume_month);
        CustomButton bt_done = layout.findViewById(R.id.bt_month_done);
        bt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String year = sp_year.getSelectedItem().toString();
                String month = sp_month.getSelectedItem().toString();

                // The prompt strings must match the spinners' first entries exactly, because that
                // is how "nothing chosen" is detected. The year is checked first, so with neither
                // chosen only the year toast appears.
                if (!year.equals("- Select Year -")) {
                    if (!month.equals("- Select Month -")) {
                        if (whom.equals("From")) {
                            // Stores the two spinner texts joined by one space, month first, in
                            // the same field that the add-button check reads.
                            ed.setFrom(month + " " + year);
                            tv.setText(ed.getFrom());
                        } else if (whom.equals("To")) {
                            ed.setTo(month + " " + year);
                            tv.setText(ed.getTo());
                        }
                        list.set(position, ed);
                        // The dialog closes only after a valid choice. Because it is cancelable,
                        // back or an outside tap closes it without any change.
                        ad.dismiss();

                    } else {
                        Toast.makeText(mContext, R.string.select_month, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.select_year, Toast.LENGTH_SHORT).show();
                }

            }
        });
        builder.setView(layout);
        ad = builder.create();
        ad.show();
    }

}

/*
 * Plugs ProjectExperience into ResumeRowsAdapter. Each card has two watched fields that are copied
 * into the entry on every edit. The entry counts as complete only when both the title and the
 * description are non-empty.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.Model.ProjectExperience;

import java.util.ArrayList;

// Projects step: title and description per card, then the add button.
public class ProjectAdapter extends ResumeRowsAdapter<ProjectExperience> {

    public ProjectAdapter(Context context, ArrayList<ProjectExperience> list, RecyclerView.LayoutManager manager) {
        super(context, list, manager, R.layout.inflate_resume_project, R.string.add_more_projects);
    }

    @Override
    ProjectExperience newItem() {
        return new ProjectExperience();
    }

    @Override
    boolean isFilled(ProjectExperience item) {
        // Both fields are required, so a card with just a title still blocks the add button.
        return !item.getProjectTitle().isEmpty() && !item.getProjectDescription().isEmpty();
    }

    @Override
    Card card(View view) {
        return new Card(view, R.id.resume_proj_delete) {
            // watch registers the card as a text watcher, so an edit to either field saves both
            // fields of the entry.
            final CustomEditText et_title = watch(R.id.et_resume_proj_title);
            final CustomEditText et_desc = watch(R.id.et_resume_proj_desc);

            @Override
            void show(ProjectExperience item) {
                et_title.setText(item.getProjectTitle());
                et_desc.setText(item.getProjectDescription());
            }

            @Override
            void save(ProjectExperience item) {
                item.setProjectTitle(et_title.getText().toString());
                item.setProjectDescription(et_desc.getText().toString());
            }
        };
    }
}

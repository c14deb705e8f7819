/*
 * Plugs SkillsDetails into ResumeRowsAdapter with a single watched field per card. An entry counts
 * as complete once the skill text is non-empty.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.Model.SkillsDetails;

import java.util.ArrayList;

// Skills step: one editable skill per card, then the add button.
public class SkillsAdapter extends ResumeRowsAdapter<SkillsDetails> {

    public SkillsAdapter(Context context, ArrayList<SkillsDetails> list, RecyclerView.LayoutManager manager) {
        super(context, list, manager, R.layout.inflate_resume_skill, R.string.add_more_skills);
    }

    @Override
    SkillsDetails newItem() {
        return new SkillsDetails();
    }

    @Override
    boolean isFilled(SkillsDetails item) {
        // An empty skill on any card above the add button makes the button show the "please fill"
        // message instead of adding.
        return !item.getSkill().isEmpty();
    }

    @Override
    Card card(View view) {
        return new Card(view, R.id.resume_skill_delete) {
            // Each keystroke in this field saves the skill into the entry at the card's current
            // position.
            final CustomEditText et_skill = watch(R.id.et_resume_skill);

            @Override
            void show(SkillsDetails item) {
                et_skill.setText(item.getSkill());
            }

            @Override
            void save(SkillsDetails item) {
                item.setSkill(et_skill.getText().toString());
            }
        };
    }
}

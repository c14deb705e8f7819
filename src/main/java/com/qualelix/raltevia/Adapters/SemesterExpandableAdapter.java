/*
 * Shows semesters as expandable groups whose children are their subjects, using the thoughtbot
 * ExpandableRecyclerViewAdapter, which tracks expansion and maps flat positions to a group and a
 * child index. Group rows show the semester title, its subject count and its duration in months.
 * Child rows show a 1-based number and the subject name. Tapping the name or the whole child row
 * opens CourseSectionActivity with the subject's course, subject and LMS course ids and its name.
 * Each group holder turns its arrow half a turn on every expand or collapse.
 */
package com.qualelix.raltevia.Adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.CourseSectionActivity;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Redesign.CourseSemester;
import com.qualelix.raltevia.Redesign.CourseSubject;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class SemesterExpandableAdapter extends ExpandableRecyclerViewAdapter<SemesterExpandableAdapter.SemesterViewHolder, SemesterExpandableAdapter.SubjectHolder> {
    Context mContext;

    /**
     * The groups are expected to be CourseSemester instances whose items are CourseSubject
     * objects, since both bind methods cast to those types.
     */
    public SemesterExpandableAdapter(Context mContext, List<? extends ExpandableGroup> groups) {
        super(groups);
        this.mContext = mContext;
    }

    @Override
    public SemesterViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inflate_my_course_semester, parent, false);
        return new SemesterViewHolder(view);
    }

    @Override
    public SubjectHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.inflate_my_course_subject, parent, false);
            return new SubjectHolder(view);
        } catch (Exception e) {
            return null;
        }


    }

    @Override
    public void onBindChildViewHolder(SubjectHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        try {
            // A group or item of another type throws ClassCastException here; the catch below
            // handles it and the row keeps whatever it showed before.
            CourseSemester parent = (CourseSemester) group;
            CourseSubject cs = (CourseSubject) parent.getItems().get(childIndex);

            holder.tvTitle.setText(cs.getName());
            // childIndex starts at 0 within its group, so the first subject shows "1" and
            // numbering starts again in each semester.
            holder.subject_modicon.setText((childIndex + 1) + "");

            // The title and the row layout get identical listeners, each sending the same four
            // extras to CourseSectionActivity.
            holder.tvTitle.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, CourseSectionActivity.class);
                intent.putExtra("CourseId", cs.getCourseId());
                intent.putExtra("SubjectId", cs.getSubjectId());
                intent.putExtra("LMSCourseId", cs.getLmsCourseId());
                intent.putExtra("CourseName", cs.getName());

                mContext.startActivity(intent);
            });
            holder.subject_layout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, CourseSectionActivity.class);
                intent.putExtra("CourseId", cs.getCourseId());
                intent.putExtra("SubjectId", cs.getSubjectId());
                intent.putExtra("LMSCourseId", cs.getLmsCourseId());
                intent.putExtra("CourseName", cs.getName());

                mContext.startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBindGroupViewHolder(SemesterViewHolder holder, int flatPosition, ExpandableGroup group) {
        CourseSemester cs = (CourseSemester) group;
        holder.tvName.setText(group.getTitle());
        // group.getItemCount() is the number of subjects in this semester, not the adapter's total
        // item count.
        holder.txt_title_new.setText("Total Subject : " + group.getItemCount());
        holder.txt_total_progress.setText("Duration : " + cs.getDuration() + " months");
    }

    static class SubjectHolder extends ChildViewHolder {
        CustomTextView tvTitle, subject_modicon;
        LinearLayout subject_layout;

        SubjectHolder(View v) {
            super(v);
            tvTitle = (CustomTextView) v.findViewById(R.id.subject_title);
            subject_modicon = (CustomTextView) v.findViewById(R.id.subject_modicon);
            subject_layout = (LinearLayout) v.findViewById(R.id.subject_layout);
        }
    }

    public static class SemesterViewHolder extends GroupViewHolder {
        /**
         * Holds the arrow's resting angle, kept at 0 or 180, so each animation starts where the
         * last one ended.
         */
        int rotationAngle = 0;
        CustomTextView tvName, txt_title_new, txt_total_progress;
        ImageView iv_arrow;

        SemesterViewHolder(View v) {
            super(v);
            tvName = (CustomTextView) v.findViewById(R.id.semester_title);
            iv_arrow = (ImageView) v.findViewById(R.id.iv_semester_arrow);
            txt_title_new = (CustomTextView) v.findViewById(R.id.txt_title_new);
            txt_total_progress = (CustomTextView) v.findViewById(R.id.txt_total_progress);

        }

        @Override
        public void expand() {
            // Expand and collapse run the same half turn, so the arrow alternates between its two
            // directions on each toggle.
            super.expand();
            animate();

        }

        @Override
        public void collapse() {
            super.collapse();
            animate();
        }

        private void animate() {
            final float start = rotationAngle;
            // Rotation always moves forward by 180 degrees, e.g. 0 to 180 on the first toggle and
            // 180 to 360 on the next, after which the modulo stores 0 again.
            final float end = rotationAngle + 180;

            ObjectAnimator animator = ObjectAnimator.ofFloat(iv_arrow, "rotation", start, end);
            animator.setDuration(250);
            animator.start();
            rotationAngle += 180;
            rotationAngle %= 360;
        }
    }
}

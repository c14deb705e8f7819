package com.qualelix.raltevia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.raltevia.android.databinding.InflateMyCourseModuleBinding;
import com.qualelix.raltevia.Activities.CourseContentActivity;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.CourseModule;

import java.util.ArrayList;

// Module rows of one subject with their read progress; a tap opens the module's contents.
public class CourseSectionAdapter extends RecyclerView.Adapter<CourseSectionAdapter.ModuleHolder> {

    private final Context mContext;
    private final ArrayList<CourseModule> list;
    private final SQLiteHandler dbHandler;

    public CourseSectionAdapter(Context mContext, ArrayList<CourseModule> list) {
        this.mContext = mContext;
        this.list = list;
        this.dbHandler = new SQLiteHandler(mContext);
    }

    @NonNull
    @Override
    public ModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModuleHolder holder = new ModuleHolder(InflateMyCourseModuleBinding.inflate(LayoutInflater.from(mContext), parent, false));
        holder.binding.moduleLayout.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            Intent intent = new Intent(mContext, CourseContentActivity.class);
            intent.putExtra("ModuleId", list.get(position).getModuleId());
            mContext.startActivity(intent);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleHolder holder, int position) {
        CourseModule module = list.get(position);
        String name = module.getName();
        if (name == null || name.equalsIgnoreCase("null"))
            holder.binding.moduleTitle.setText(R.string.read);
        else
            holder.binding.moduleTitle.setText(name);
        int percentage = dbHandler.getCourseModulePercentage(module.getModuleId());
        holder.binding.tvModuleProgress.setText(percentage + "%");
        int completed = percentage >= 100 ? View.VISIBLE : View.GONE;
        holder.binding.tvModuleCompleted.setVisibility(completed);
        holder.binding.ivModuleRead.setVisibility(completed);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ModuleHolder extends RecyclerView.ViewHolder {
        final InflateMyCourseModuleBinding binding;

        ModuleHolder(InflateMyCourseModuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

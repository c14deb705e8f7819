/*
 * Read-only list adapter that puts each DiscussionThread's author, update time and comment text
 * into a view-bound row. Rows have no listeners. The list is held by reference, so callers who
 * change it must notify this adapter themselves.
 */
package com.qualelix.raltevia.University.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.databinding.RecyclerItemDiscussionThreadBinding;
import com.qualelix.raltevia.University.Bean.DiscussionThread;

import java.util.ArrayList;

// Comments of one support ticket: who wrote each, when, and what.
public class DiscussionThreadAdapter extends RecyclerView.Adapter<DiscussionThreadAdapter.CommentHolder> {

    private final Context mContext;
    private final ArrayList<DiscussionThread> list;

    public DiscussionThreadAdapter(Context mContext, ArrayList<DiscussionThread> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so every row inflates the same binding from the adapter's
        // context.
        return new CommentHolder(RecyclerItemDiscussionThreadBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        // The three values are set as text unchanged, so any date formatting must already be done
        // in getTicketUpdateDatetime.
        DiscussionThread comment = list.get(position);
        holder.binding.addedByTv.setText(comment.getAddedBy());
        holder.binding.cardDateTv.setText(comment.getTicketUpdateDatetime());
        holder.binding.commentsTv.setText(comment.getComments());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the binding so that binding rows needs no findViewById lookups.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        final RecyclerItemDiscussionThreadBinding binding;

        CommentHolder(RecyclerItemDiscussionThreadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

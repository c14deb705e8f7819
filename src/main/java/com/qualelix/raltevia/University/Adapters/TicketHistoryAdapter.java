/*
 * Lists Ticket rows for one UniversityDetails account. Each holder gets one click listener, used
 * for both the whole row and its detail view, which opens TicketDetailsActivity. It passes the
 * account's university user id and the tapped ticket's id as extras. Binding only copies five
 * ticket strings into the row views.
 */
package com.qualelix.raltevia.University.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.databinding.RecyclerItemTicketHistoryBinding;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.University.Activities.TicketDetailsActivity;
import com.qualelix.raltevia.University.Bean.Ticket;

import java.util.ArrayList;

// Support tickets of one university account; a tap opens the ticket's discussion.
public class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryAdapter.TicketHolder> {

    private final Context mContext;
    private final ArrayList<Ticket> list;
    private final UniversityDetails account;

    public TicketHistoryAdapter(Context mContext, ArrayList<Ticket> list, UniversityDetails account) {
        this.mContext = mContext;
        this.list = list;
        this.account = account;
    }

    @NonNull
    @Override
    public TicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TicketHolder holder = new TicketHolder(RecyclerItemTicketHistoryBinding.inflate(LayoutInflater.from(mContext), parent, false));
        // Built once per holder, so the position is read when tapped, not when the holder is
        // created, and recycled rows open the right ticket.
        View.OnClickListener open = v -> {
            int position = holder.getAdapterPosition();
            // Ignores taps while the row is being removed or before it has an adapter position.
            if (position == RecyclerView.NO_POSITION)
                return;
            Intent intent = new Intent(mContext, TicketDetailsActivity.class);
            // Extra keys "UniversityUserId" and "ticketId" must match what TicketDetailsActivity
            // reads.
            intent.putExtra("UniversityUserId", account.getUniversityUserId());
            intent.putExtra("ticketId", list.get(position).getTicketId());
            mContext.startActivity(intent);
        };
        // The same listener is on the root and on viewDetail, so both open the same ticket.
        holder.binding.getRoot().setOnClickListener(open);
        holder.binding.viewDetail.setOnClickListener(open);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TicketHolder holder, int position) {
        // Status and dates are shown exactly as the Ticket getters return them, with no formatting
        // here.
        Ticket ticket = list.get(position);
        holder.binding.cardTitle.setText(ticket.getTicketTitle());
        holder.binding.cardDate.setText(ticket.getTicketRequestDatetime());
        holder.binding.cardDescr.setText(ticket.getTicketDesc());
        holder.binding.cardCategory.setText(ticket.getTicketCategory());
        holder.binding.status.setText(ticket.getTicketStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TicketHolder extends RecyclerView.ViewHolder {
        final RecyclerItemTicketHistoryBinding binding;

        TicketHolder(RecyclerItemTicketHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

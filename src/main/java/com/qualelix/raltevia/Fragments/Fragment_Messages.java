/*
 * Builds its visible list from the static MessagesActivity.messagesList, keeping only entries
 * whose type matches the fragment's argument. The list is rebuilt when the view is created and
 * again on every onMessageListChanged callback, and each rebuild ends by telling the adapter to
 * redraw the vertical RecyclerView.
 */
package com.qualelix.raltevia.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raltevia.android.databinding.FragmentMessagesBinding;
import com.qualelix.raltevia.Activities.MessagesActivity;
import com.qualelix.raltevia.Adapters.MessagesAdapter;
import com.qualelix.raltevia.Interfaces.OnMessageListChanged;
import com.qualelix.raltevia.Model.Message;

import java.util.ArrayList;

// One tab of MessagesActivity: the messages of the type named by the "ViewType" argument ("ALL" for every type).
public class Fragment_Messages extends Fragment implements OnMessageListChanged {

    /**
     * The same final list object is handed to the adapter and refilled in place, never reassigned.
     */
    private final ArrayList<Message> list = new ArrayList<>();
    private MessagesAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMessagesBinding binding = FragmentMessagesBinding.inflate(inflater, container, false);
        binding.messagesRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessagesAdapter(requireContext(), list);
        binding.messagesRecycleView.setAdapter(adapter);
        // Fills the list right away, because the adapter was just created over an empty one.
        onMessageListChanged();
        return binding.getRoot();
    }

    @Override
    public void onMessageListChanged() {
        // If there are no arguments, or the key is missing, the filter falls back to "ALL".
        String viewType = getArguments() == null ? "ALL" : getArguments().getString("ViewType", "ALL");
        list.clear();
        if (MessagesActivity.messagesList != null) {
            for (Message message : MessagesActivity.messagesList) {
                // The match is exact and case-sensitive. A message with a null type never equals a
                // named type, so it appears only under "ALL".
                if (viewType.equals("ALL") || viewType.equals(message.getMessageType()))
                    list.add(message);
            }
        }
        // The callback can arrive before onCreateView has built the adapter. In that case the list
        // is still filled, and onCreateView rebuilds it anyway.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}

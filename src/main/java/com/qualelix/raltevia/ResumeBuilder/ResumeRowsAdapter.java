/*
 * Generic base for the resume step lists. The backing list always ends with a placeholder element
 * that is drawn as the add button rather than as a card. Subclasses supply newItem, isFilled and
 * card, and a Card supplies show and save. Edits flow from a text watcher through changed() into
 * save on the list element at that card's position. The onBind flag blocks this path while show
 * fills the views.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rows of one resume step as ExperienceAdapter draws its own: an editable card per entry and, as
 * the last element, a placeholder drawn as the add button. Edits write straight back into list.
 */
abstract class ResumeRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context mContext;
    final ArrayList<T> list;
    final RecyclerView.LayoutManager lm;
    private final int cardLayout, addText;
    /**
     * True while a card is filled in code, so its watchers do not write back.
     */
    boolean onBind = false;

    ResumeRowsAdapter(Context context, ArrayList<T> list, RecyclerView.LayoutManager manager, int cardLayout, int addText) {
        this.mContext = context;
        this.list = list;
        this.lm = manager;
        this.cardLayout = cardLayout;
        this.addText = addText;
    }

    abstract T newItem();

    abstract boolean isFilled(T item);

    abstract Card card(View view);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // View type 1 is an entry card and 0 is the add button, matching getItemViewType.
        if (viewType == 1)
            return card(inflater.inflate(cardLayout, parent, false));
        View view = inflater.inflate(R.layout.button_add, parent, false);
        CustomButton bt_add = view.findViewById(R.id.bt_add);
        bt_add.setText(addText);
        bt_add.setTransformationMethod(null);
        bt_add.setOnClickListener(v -> {
            // Stops at size - 1 to skip the placeholder. For example, with [A, B, placeholder]
            // only A and B are checked.
            for (int i = 0; i < list.size() - 1; i++) {
                if (!isFilled(list.get(i))) {
                    Toast.makeText(mContext, R.string.please_fill_up_above_information_first, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Appended after the placeholder, then swapped in front of it.
            list.add(newItem());
            // Example: [A, P] becomes [A, P, N]. Index 1 is reported as inserted, and the swap
            // below gives [A, N, P], so N really ends up at index 1.
            notifyItemInserted(list.size() - 2);
            lm.scrollToPosition(list.size() - 1);
            Collections.swap(list, list.size() - 2, list.size() - 1);
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResumeRowsAdapter.Card) {
            // Raised around show so the setText calls inside it do not write straight back into
            // the item.
            onBind = true;
            ((Card) holder).show(list.get(position));
            onBind = false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the placeholder, so the list must hold at least that element for
        // the add button to appear.
        return position == list.size() - 1 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * One entry's card: show fills its views, save copies them back; the delete view removes it.
     */
    abstract class Card extends RecyclerView.ViewHolder implements TextWatcher {

        Card(View itemView, int deleteId) {
            super(itemView);
            // Only cards have delete views, so the placeholder can never be removed this way.
            // Positions after the removed one shift down by one.
            itemView.findViewById(deleteId).setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    list.remove(pos);
                    notifyItemRemoved(pos);
                }
            });
        }

        /**
         * This card is the watcher for every field it watches, so a change in any one field
         * triggers save of the whole item.
         */
        CustomEditText watch(int id) {
            CustomEditText editText = itemView.findViewById(id);
            editText.addTextChangedListener(this);
            return editText;
        }

        void changed() {
            // Uses the layout position and checks it against the list size, so a card that is
            // going away or stale does not save into the wrong entry or past the end.
            int pos = getLayoutPosition();
            if (!onBind && pos != RecyclerView.NO_POSITION && pos < list.size())
                save(list.get(pos));
        }

        abstract void show(T item);

        abstract void save(T item);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changed();
        }
    }
}

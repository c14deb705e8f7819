/*
 * Feeds every touch on the list into a GestureDetector and turns single taps and mostly-horizontal
 * flings into callbacks that name the touched row and its adapter position. It never claims the
 * events, so scrolling and the rows' own touch handling keep working.
 */
package com.qualelix.raltevia.Utilities;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Reports taps and horizontal flings on the rows of a RecyclerView. */
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnTouchActionListener {
        void onClick(View view, int position);

        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);
    }

    private final GestureDetector gestureDetector;

    public MyTouchListener(Context context, final RecyclerView recyclerView, final OnTouchActionListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A tap on empty space finds no child and reports nothing.
                if (child == null) return false;
                listener.onClick(child, recyclerView.getChildAdapterPosition(child));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when it moved farther sideways than up or down; e1 can be
                // null, and such flings are ignored.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) <= Math.abs(e2.getY() - e1.getY())) return false;
                // The row is the one where the fling began, not where it ended. Example: a fling
                // from (300,100) to (100,130) moves 200 sideways and 30 down, so the row under
                // (300,100) gets onLeftSwipe.
                View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                if (child == null) return false;
                int position = recyclerView.getChildAdapterPosition(child);
                if (e2.getX() < e1.getX()) listener.onLeftSwipe(child, position);
                else listener.onRightSwipe(child, position);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event with the RecyclerView, so this listener's onTouchEvent
        // is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

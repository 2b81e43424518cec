package com.daprlabs.aaron.swipedeck;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeDeck library, which is not served: shows the adapter's top card, and a
 * horizontal drag past a quarter of the width swipes it right or left.
 */
public class SwipeDeck extends FrameLayout {

    public interface SwipeDeckCallback {
        void cardSwipedLeft(long itemId);

        void cardSwipedRight(long itemId);
    }

    private Adapter adapter;
    private SwipeDeckCallback callback;
    private int top;
    private float downX;

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showTop();
            }
        });
        showTop();
    }

    public void setCallback(SwipeDeckCallback callback) {
        this.callback = callback;
    }

    public void unSwipeCard() {
        if (top > 0) {
            top--;
            showTop();
        }
    }

    private void showTop() {
        removeAllViews();
        if (top < adapter.getCount()) {
            addView(adapter.getView(top, null, this));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f
                && adapter != null && top < adapter.getCount()) {
            long itemId = adapter.getItemId(top++);
            showTop();
            if (dx > 0) {
                callback.cardSwipedRight(itemId);
            } else {
                callback.cardSwipedLeft(itemId);
            }
        }
        return true;
    }
}

// Stand-in for SwipeLayout (com.zerobranch.layout): not served here; only the members this app calls.
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose top (last) child can be swiped left to uncover the children beneath it, such as an
 * action bar placed at the end. Released past half the actions' width it stays open, else it
 * springs back.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean open = false;

    public SwipeLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no SwipeLayout attributes and drags the last child, only leftward, once
     * there are two or more children; the library instead takes the dragged, left and right items
     * and the swipe direction from XML attributes such as draggedItem and swipeDirection.
     */
    public SwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == draggedView();
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return revealWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(-revealWidth(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean shouldOpen = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > revealWidth() / 2);
                settle(shouldOpen);
            }
        });
    }

    private void settle(boolean toOpen) {
        View dragged = draggedView();
        if (dragged == null) {
            return;
        }
        open = toOpen;
        int left = toOpen ? -revealWidth() : 0;
        if (isLaidOut() && dragHelper.smoothSlideViewTo(dragged, left, dragged.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragged.offsetLeftAndRight(left - dragged.getLeft());
        }
    }

    @Nullable
    private View draggedView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    /** How far the top child may slide: the widest child beneath it. */
    private int revealWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View dragged = draggedView();
        if (dragged != null && open) {
            dragged.offsetLeftAndRight(-revealWidth() - dragged.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}

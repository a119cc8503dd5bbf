// Stand-in for the Android support library's DrawerLayout: hands on to android.widget.FrameLayout; the first child is the content, the others are drawers shown and hidden with a slide.
package android.support.v4.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Children after the first act as drawers, hidden on inflate and slid in 250 ms, with listeners
 * told of settling, slide offsets and the final open or closed state.
 */
public class DrawerLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    private final List<DrawerListener> listeners = new ArrayList<>();
    private View openDrawer;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        this.listeners.add(listener);
    }

    public boolean isDrawerOpen(View drawerView) {
        return this.openDrawer == drawerView;
    }

    public void openDrawer(View drawerView) {
        // isDrawerOpen turns true here as soon as openDrawer is called, unlike the support
        // library, where it is true only once the drawer has settled open.
        this.openDrawer = drawerView;
        drawerView.setVisibility(VISIBLE);
        slide(drawerView, 0f, 1f);
    }

    public void closeDrawer(View drawerView) {
        if (this.openDrawer == drawerView) {
            this.openDrawer = null;
        }
        slide(drawerView, 1f, 0f);
    }

    // A tap outside the open drawer closes it, as on the real scrim.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.openDrawer != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect bounds = new Rect();
            this.openDrawer.getHitRect(bounds);
            if (!bounds.contains((int) ev.getX(), (int) ev.getY())) {
                closeDrawer(this.openDrawer);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void slide(final View drawerView, float from, final float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(250);
        for (DrawerListener listener : this.listeners) {
            listener.onDrawerStateChanged(STATE_SETTLING);
        }
        animator.addUpdateListener(animation -> {
            for (DrawerListener listener : this.listeners) {
                listener.onDrawerSlide(drawerView, (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (to == 0f) {
                    drawerView.setVisibility(GONE);
                }
                for (DrawerListener listener : listeners) {
                    listener.onDrawerStateChanged(STATE_IDLE);
                    if (to == 0f) {
                        listener.onDrawerClosed(drawerView);
                    } else {
                        listener.onDrawerOpened(drawerView);
                    }
                }
            }
        });
        animator.start();
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}

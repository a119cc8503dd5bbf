/*
 * Turns touches on a target view into a rightward horizontal drag of this layout's parent, then
 * settles the parent open or closed. setTargetView must be called before any touch arrives.
 * onLayout records the parent and this layout's width, onTouch scrolls during a drag and starts a
 * Scroller on release, and computeScroll steps that Scroller.
 */
package jalvatix;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SwipeRevealLayout extends RelativeLayout implements View.OnTouchListener
{
	private ViewGroup contentView;
	private int touchSlop;
	private boolean dragging;
	private int lastX, lastY;
	private int downX;
	private Scroller scroller;
	private int contentWidth;
	private boolean opened;
	private View targetView;
	private int downY;
	private SwipeOpenListener listener;

	public SwipeRevealLayout(Context context)
	{
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
	}
	
	/**
	 * Scrolls to one pixel short of the full width over the Scroller's default duration. With
	 * width 900 and release at -400, the delta is -499 and the final scrollX is -899.
	 */
	private void animateOpen()
	{
		int currX = contentView.getScrollX();
		int dx = contentWidth + currX;
		scroller.startScroll(contentView.getScrollX(), 0, -dx + 1, 0);
		this.postInvalidate();
	}

	private void animateClose()
	{
		int currX = contentView.getScrollX();
		// The duration in milliseconds equals the distance, so closing from -200 takes 200 ms.
		scroller.startScroll(contentView.getScrollX(), 0, -currX, 0, Math.abs(currX));
		this.postInvalidate();
	}
	
	private boolean isListTarget()
	{
		return targetView instanceof AbsListView;
	}
	
	private boolean isScrollTarget()
	{
		return targetView instanceof ScrollView;
	}
	
	public void setTargetView(View v)
	{
		targetView = v;
		targetView.setOnTouchListener(this);
	}
	
	public void setListener(SwipeOpenListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void computeScroll()
	{
		// computeScrollOffset also returns true on the step that ends the animation, so the
		// listener runs once when an opening ends. opened is false after a close, so closes are
		// not reported.
		if (scroller.computeScrollOffset())
		{
			contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			if (scroller.isFinished() && listener != null && opened)
			{
				listener.onSwipeOpened();
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		if (changed)
		{
			contentView = (ViewGroup)getParent();
			contentWidth = getWidth();
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				downX = lastX = (int)event.getRawX();
				downY = lastY = (int)event.getRawY();
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				int curX = (int)event.getRawX();
				int dx = lastX - curX;
				lastX = curX;
				
				int curY = (int)event.getRawY();
				int dy = lastY;
				lastY = curY;
				
				// A drag starts once the finger has moved past the touch slop horizontally from
				// the down point while staying within it vertically. dragging then stays set until
				// ACTION_UP.
				if (Math.abs(curX - downX) > touchSlop && Math.abs(curY - downY) < touchSlop)
				{
					dragging = true;
					if (isListTarget())
					{
						MotionEvent cancel = MotionEvent.obtain(event);
						// Cancels the list's own handling during a drag.
						cancel.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						v.onTouchEvent(cancel);
					}
				}
				// Only drags to the right of the down point move the parent. A finger moving right
				// makes dx negative, which drives scrollX below zero.
				if (curX - downX < 0 || !dragging)
				{
					break;
				}
				
				contentView.scrollBy(dx, 0);
				if (isScrollTarget() || isListTarget())
				{
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				dragging = false;
				int currX = contentView.getScrollX();
				// The layout opens when scrollX is at or below minus a third of the width, which
				// is -300 for width 900.
				if (currX <= -contentWidth/3)
				{
					opened = true;
					animateOpen();
				}
				else
				{
					animateClose();
					opened = false;
				}
				
				break;
			}
			default:
				break;
		}
		
		// Other targets always have the event consumed here. Scroll and list targets also receive
		// it through their own onTouchEvent, whose result is returned.
		if (!isScrollTarget() && !isListTarget())
		{
			return true;
		}
		
		return v.onTouchEvent(event);
	}
}

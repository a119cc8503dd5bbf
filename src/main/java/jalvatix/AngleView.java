/*
 * Lays out three lists of item views as quarter-circle arcs around a bottom corner (bottom-left in
 * bottom mode, bottom-right in side mode), turns them by rotating the canvas, and turns touches
 * into taps, delete taps, long presses and drag-swaps on the ring in view. The base angle rotation
 * alone decides which ring is current and which 90-degree slot each ring takes in onLayout.
 * rotationOffset carries the live fling angle, and the snap animations start from it. onFlingStart
 * measures against the angle saved by updateTouchAngle, and onFlingEnd then snaps to a multiple of
 * 90. setTools and setShortcuts only fill their lists, and views join the layout when refreshViews
 * runs.
 */
package jalvatix;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Radial menu of three rings: recents (key 0), tools (key 1) and shortcuts (key 2). Each ring
 * sits in its own 90-degree quadrant around a bottom corner, and the child layer turns in
 * 90-degree steps.
 */
public class AngleView extends ViewBase
{
	/**
	 * Item hit by the last ACTION_DOWN, with its index in the current list; it is not cleared on
	 * ACTION_UP.
	 */
	MenuItemView selectedItem;
	OnItemActionListener clickListener;
	AnimationCallback menuListener;
	public OnTriggerListener dataListener;

	/**
	 * Base angle in degrees; onLayout, getCurrentRing and getCurrentSlot read only this, so the
	 * live offset never changes which ring is current.
	 */
	float rotation = 0;
	/**
	 * Live extra angle written by rotate and cleared when a snap animation starts; dispatchDraw
	 * and getTotalRotation add it to rotation.
	 */
	private float rotationOffset = 0;

	private int viewWidth = 0;
	private int viewHeight = 0;
	/**
	 * -1 none, 0 tap on an item, 1 tap on an item's delete corner, 2 tap on the add button; reset
	 * on up and cancel.
	 */
	private int touchMode = -1;
	/**
	 * 0 until the first onFlingStart, then 1 for a positive angle change or 2 otherwise; settle
	 * does nothing while it is 0.
	 */
	private int swipeDirection = 0;

	/**
	 * Ring key to list of views; setCurrentList can replace a list here, after which the three
	 * fields below no longer match the map for that key.
	 */
	private Map<Integer, ArrayList> itemGroups = new HashMap<>();
	private ArrayList<MenuItemView> recentItems = new ArrayList<>();
	private ArrayList<MenuItemView> favoriteItems = new ArrayList<>();
	private ArrayList<MenuItemView> shortcutItems = new ArrayList<>();

	ArrayList pendingItems = new ArrayList<>();
	ArrayList hiddenItems = new ArrayList<>();

	private int itemHalfSize;

	private Handler longPressHandler = new LongPressHandler(this);
	private EditModeRunnable longPressTask = new EditModeRunnable(this);
	/**
	 * Lets a drag start once on the first ACTION_MOVE; only resetTouchState sets it back to true.
	 */
	private boolean firstMove = true;
	private boolean dragEnabled = true;

	/**
	 * Cleared by hideMenu; while false, ACTION_DOWN hit-tests no item.
	 */
	boolean menuShown = true;
	/**
	 * Cleared when a swap begins, so swapDraggedItem returns at once until something sets it true
	 * again.
	 */
	boolean canSwap = true;

	/**
	 * Inner arc holds the first four items and the outer arc items four to eight.
	 */
	public int innerRadius;
	public int outerRadius;
	/**
	 * Side of the square at an item's top-left corner that counts as a tap on its delete view.
	 */
	public int deleteSize;

    private OnOffsetChangedListener indicator;
    /**
     * Measured height and width, so the arc centre is a bottom corner; bottom mode uses x 0 in
     * place of centerX.
     */
    private int centerY;
	private int centerX;
	private float downX;
	private float downY;
	private double touchAngle;
	private ValueAnimator animator;
	/**
	 * Index the dragged item came from or was last swapped into; getDragSlotPosition reads it.
	 */
	private int dragIndex;
	private int currentIndex;
	private long downTime;
	/**
	 * Bounds of the last item tested on ACTION_DOWN; ACTION_MOVE reuses them to start a drag at
	 * the same place.
	 */
	private float itemLeft;
	private float itemTop;
	private float itemRight;
	private float itemBottom;
	/**
	 * Snapshot of slot centres taken by saveSlotPositions and tested by swapDraggedItem.
	 */
	private ArrayList<OffsetPoint> slotPositions = new ArrayList<>();

	public AngleView(Context context)
	{
		this(context, null);
	}

    public AngleView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

    public AngleView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		itemHalfSize = getResources().getDimensionPixelSize(R.dimen.angleitem_half_size);
		innerRadius = getResources().getDimensionPixelSize(R.dimen.angleview_inner_radius);
		outerRadius = getResources().getDimensionPixelSize(R.dimen.angleview_outer_radius);
		deleteSize = getResources().getDimensionPixelSize(R.dimen.angleview_item_delete_size);
		// Key 0 recents, 1 tools, 2 shortcuts; every ring lookup below goes through these keys.
		itemGroups.put(0, recentItems);
		itemGroups.put(1, favoriteItems);
		itemGroups.put(2, shortcutItems);
	}

    private void rotate(double touchAngle)
	{
		// Replaces the offset rather than adding to it, since onFlingStart passes the change since
		// the touch began.
		rotationOffset = (float)touchAngle;
		updateIndicator();
	}

	private int nextRingIndex(int currentRing)
	{
		// Cycles 0,1,2,3 and is used on slot numbers in the layout methods: 3 gives 0.
		if (currentRing != 3)
			return currentRing + 1;
		else
			return 0;
	}

	private int previousRingIndex(int currentRing)
	{
		// Maps a bottom-mode slot count to a ring: 0 gives 0, 1 gives 2, 2 gives 1, 3 gives 0, and
		// -1 gives 13 % 3 = 1, so turning forward visits rings 0, 2, 1.
		return (4*3 - currentRing) % 3;
	}

	private int wrapRingIndex(int ring)
	{
		// Maps a side-mode slot count to a ring: 0,1,2,3 give 0,1,2,0, and -3..-1 give 0..2.
		if (ring < 0)
			return ring + 3;
		else
			return ring % 3;
	}

	/**
	 * Places each item of a list on its arc in the given slot and turns it by 90 times the slot
	 * (minus in side mode), so the canvas turn in dispatchDraw makes it upright: bottom rotation
	 * 90 gives slot 3, item 270, plus 90 is 360.
	 */
	private void setView(ArrayList list, int slotIndex) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				OffsetPoint point = getItemPositionInRing(list, i, slotIndex);
				if (isBottomMode()) {
					((MenuItemView) list.get(i)).setRotation(90 * slotIndex);
				} else if (isSideMode()) {
					((MenuItemView) list.get(i)).setRotation(-90 * slotIndex);
				}
				// Only the first nine items get a position; the arc maths gives no slot past index
				// 8.
				if (i < 9) {
					((MenuItemView) list.get(i)).setCenterX(point.offsetX);
					((MenuItemView) list.get(i)).setCenterY(point.offsetY);
					((MenuItemView) list
							.get(i))
							.layout(
									(int) (point.offsetX - itemHalfSize),
									(int) (point.offsetY - itemHalfSize),
									(int) (point.offsetX + itemHalfSize),
									(int) (point.offsetY + itemHalfSize));
				}
			}
		}
	}

    private void animateRotation(float from, float to)
	{
		// Cleared because each caller passes getTotalRotation as from, which already includes the
		// offset.
		rotationOffset = 0;
		animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(500L);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new RotationUpdater(this));
		animator.addListener(new RotationEndListener(this));
		animator.start();
	}
	

    /**
     * Only redraws through updateIndicator; ring slots are recomputed on the next layout pass.
     */
    public void setBaseRotation(float angle){
		rotation = angle;
		updateIndicator();
	}


	/**
	 * Mirrors a slot number for bottom mode: 1 gives 3, 2 gives 2, 3 gives 1, 4 gives 0, so a
	 * canvas turn of 90k shows the ring placed in slot -k.
	 */
	public int reverseSlotIndex(int slot){
		if(slot == 0)
			return 0;
		return (4*3 - slot)%4;
	}
	/**
	 * Same mirror without the modulo: 1 gives 11.
	 */
	public int reverseSlotIndexUnwrapped(int position){
		if(position == 0)
			return 0;
		return (4*3 - position);
	}

    /**
     * dataListener must be set first, because reloadIcons is called on it at the end.
     */
    public void loadRecentApps(List recentTasks, ArrayList favorites){
		if(recentItems.size() > 0)
			recentItems.clear();

		int i;

		PackageManager packageManager = getContext().getPackageManager();

		// The home activity is resolved once so it can be left out of the ring.
		Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		ActivityInfo homeInfo = homeIntent.resolveActivityInfo(packageManager, 0);

		for (i = 0; i < recentTasks.size(); i++) {
			Intent intent;

			ActivityManager.RecentTaskInfo recentInfo = (ActivityManager.RecentTaskInfo) recentTasks.get(i);
			intent = new Intent(recentInfo.baseIntent);
			// origActivity, when present, replaces the base component, so both the home check and
			// the stored intent use the activity that began the task.
			if (recentInfo.origActivity != null) {
				intent.setComponent(recentInfo.origActivity);
			}

			// the home screen itself is not listed
			if (homeInfo == null || (!homeInfo.packageName.equals(intent.getComponent().getPackageName()) || !homeInfo.name.equals(intent.getComponent().getClassName()))) {
				// The stored intent launches as a new task, with the reset-if-needed flag removed.
				intent.setFlags((intent.getFlags() & ~Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) | Intent.FLAG_ACTIVITY_NEW_TASK);

				ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);

				if (resolveInfo != null) {

					ActivityInfo activityInfo = resolveInfo.activityInfo;
					String title = activityInfo.loadLabel(packageManager).toString();

					Drawable drawable = activityInfo.loadIcon(packageManager);
					Bitmap icon = BitmapUtils.drawableToBitmap(drawable);

					// Entries without a label or icon are dropped; recents carry a RecentTaskInfo
					// tag and a TaskHolder, whereas favorites carry a ShortcutItem tag.
					if (title.length() > 0 && drawable != null) {
						AppItemView appView = new AppItemView(getContext());
						appView.setTag(recentTasks.get(i));
						TaskHolder holder = new TaskHolder();
						holder.taskInfo = recentInfo;
						holder.intent = intent;
						appView.taskHolder = holder;
						appView.setLabel(title);

						appView.setIcon(icon);
						recentItems.add(appView);


					}
				}
			}
		}

		// Under ten recents, favorites top up the ring: the first ten, or all of them if there are
		// ten or fewer. A favorite already among the recent tasks is skipped.
		if(recentItems.size() < 10){
			if(favorites.size() > 10){
				// Example: 3 recents and 15 favorites, two of the first ten already running, gives
				// 3 + 8 = 11 entries.
				for (i = 0; i < 10; i++) {

					AppItemView appInfo = new AppItemView(getContext());

					appInfo.setLabel(((ShortcutItem) favorites.get(i)).title.toString());
					appInfo.setIcon(((ShortcutItem) favorites.get(i)).icon);
					appInfo.setTag(favorites.get(i));

					boolean contains = containsTask(recentTasks, (ShortcutItem) favorites.get(i));
					if (contains)
						continue;
					recentItems.add(appInfo);
				}
			}
			else if(favorites.size() <= 10){
				for (i = 0; i < favorites.size(); i++) {

					AppItemView appInfo = new AppItemView(getContext());

					appInfo.setLabel(((ShortcutItem) favorites.get(i)).title.toString());
					appInfo.setIcon(((ShortcutItem) favorites.get(i)).icon);
					appInfo.setTag(favorites.get(i));

					boolean contains = containsTask(recentTasks, (ShortcutItem) favorites.get(i));
					if (contains)
						continue;
					recentItems.add(appInfo);
				}
			}
		}

		// Attaches the new views before the listener is told to reload icons.
		refreshViews();
		dataListener.reloadIcons();
	}

    /**
     * Rebuilds ring 2 from ShortcutItem values, each view tagged with its item; the views are not
     * attached until refreshViews.
     */
    public void setShortcuts(ArrayList shortcutItems)
	{
		if(itemGroups.get(2).size() > 0)
			itemGroups.get(2).clear();
		for(ShortcutItem s : (ArrayList<ShortcutItem>)shortcutItems){
			AppItemView itemView = new AppItemView(getContext());
			itemView.setLabel(s.title.toString());
			itemView.setIcon(s.icon);
			itemView.setTag(s);
			itemGroups.get(2).add(itemView);

		}
		// Each editable ring ends with an AddItemView. getShortcuts, getTools, drag and swap
		// all treat the last index as that button.
		AddItemView addView = new AddItemView(getContext());
		itemGroups.get(2).add(addView);
	}

	public void setTools(ArrayList tools)
	{
		if(itemGroups.get(1).size() > 0)
			itemGroups.get(1).clear();
		for(ToolShortcutItem s : (ArrayList<ToolShortcutItem>)tools){
			AppItemView itemView = new AppItemView(getContext());
			itemView.setLabel(s.title.toString());
			// Background shape is shown until IconLoader sets the tool's own icon.
			itemView.setIcon(getResources().getDrawable(R.drawable.shape_angle_item_bg));
			IconLoader.getInstance().loadIcon(getContext(), itemView, s);
			itemView.setTag(s);
			itemGroups.get(1).add(itemView);

		}
		AddItemView addView = new AddItemView(getContext());
		itemGroups.get(1).add(addView);
	}

	/**
	 * Puts a reordered list under the current ring's key, then re-attaches all views.
	 */
	public void setCurrentList(ArrayList list)
	{
		itemGroups.put(getCurrentRing(), list);
		refreshViews();
	}

	public void refreshViews()
	{
		try {
			// Every group is re-attached from scratch; the parent check skips a view already
			// attached, which addView would reject. An exception is printed and leaves the
			// remaining views unattached.
			removeAllViews();
			for (Map.Entry<Integer, ArrayList> entry : itemGroups.entrySet()) {
				ArrayList items = entry.getValue();
				for (int i = 0; i < items.size(); i++) {
					View view = (View) items.get(i);
					if (view != null && view.getParent() == null)
						addView(view);
				}
			}
			// onLayout then places the views on their arcs.
			requestLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void onFlingStart(float x, float y)
	{
		// Angle of the touch point in -90..90 degrees, compared with the one saved by
		// updateTouchAngle. A positive change is direction 1, anything else 2, and side mode flips
		// the sign. A y of zero gives +/-90 rather than an exception while x is
		// nonzero.
		double angle = Math.toDegrees(Math.atan(x/y));
		double delta = angle - touchAngle;
		swipeDirection = (delta > 0) ? 1 : 2;
		if(isBottomMode())
			rotate(delta);
		else if(isSideMode())
			rotate(-delta);
	}

	/**
	 * Velocity thresholds of 2500; checks run in order, so in bottom mode vx -3000 with vy 3000
	 * snaps to the next slot, and anything inside the thresholds settles by swipe direction.
	 */
	public void onFlingEnd(float velocityX, float velocityY){
		if(isBottomMode()) {
			if(velocityY > 2500 || velocityX > 2500)
				snapToNextSlot();
			else if(velocityX < -2500 || velocityY < -2500)
				snapToCurrentSlot();
			else
				settle();
		}
		else if(isSideMode()) {
			// Side mode mirrors the mapping: positive y or negative x keeps the current slot.
			if(velocityY > 2500 || velocityX < -2500)
				snapToCurrentSlot();
			else if(velocityY < -2500 || velocityX > 2500)
				snapToNextSlot();
			else
				settle();
		}

	}

	private void settle(){
		if(swipeDirection == 1){
			settleForward();

		}
		else if(swipeDirection == 2){
			settleBackward();
		}

	}


	private void settleForward()
	{
		if(isBottomMode()) {
			// Example: total 100 gives offset 10 and snaps back to 90; total 120 gives 30 and
			// snaps to 180.
			float offset = getTotalRotation() % 90;

			// An offset of exactly 0 or 15 matches neither branch and leaves the angle as it is.
			if (offset > 0 && offset < 15)
				snapToCurrentSlot();
			else if (offset > 15 && offset < 90)
				snapToNextSlot();

		}
		else if(isSideMode()){
			// Example: total 100 gives 90 - 10 = 80 and snaps to 90; total 170 gives 10 and snaps
			// to 180.
			float offset = (90 - getTotalRotation() % 90);

			if (offset > 0 && offset < 15)
				snapToNextSlot();
			else if (offset > 15 && offset < 90)
				snapToCurrentSlot();


		}

	}
	private void settleBackward()
	{
		if(isBottomMode()) {
			float offset;

			// Example: total 100 gives 980 % 90 = 80 and snaps to 90; total 170 gives 910 % 90 =
			// 10 and snaps to 180.
			offset = (1080 - getTotalRotation()) % 90;

			if (offset > 0 && offset < 15)
				snapToNextSlot();
			else if (offset > 15 && offset < 90)
				snapToCurrentSlot();
		} else if(isSideMode()){
			// Example: total 100 gives 10 and stays at 90; total 130 gives 40 and snaps to 180.
			float offset = getTotalRotation()%90;

			if (offset > 0 && offset < 15)
				snapToCurrentSlot();
			else if (offset > 15 && offset < 90)
				snapToNextSlot();


		}
	}

	private void snapToNextSlot()
	{
		// Example: total 100 animates to 180; the cast truncates, so inputs must be non-negative,
		// which getTotalRotation ensures down to -1080.
		animateRotation(this.getTotalRotation(), 90 * ((int) (this.getTotalRotation() / 90) + 1));
	}

	/**
	 * Example: total 100 animates back to 90.
	 */
	private void snapToCurrentSlot()
	{
		animateRotation(this.getTotalRotation(), 90 * ((int) (getTotalRotation() / 90)));
	}

	private void snapToPreviousSlot()
	{
		// Example: total 100 animates to 0.
		animateRotation(this.getTotalRotation(), 90 * ((int) (getTotalRotation() / 90) - 1));
	}

	// rotates one slot forward or back so that the given ring becomes the current one
	public void scrollToRing(int ring)
	{
		if(isBottomMode()) {
			// Example: at total 0 the ring is 0; asking for ring 2 snaps to 90 (slot 1 maps to
			// ring 2), and asking for ring 1 snaps to -90 (slot -1 maps to ring 1). Asking for the
			// current ring does nothing.
			int current = previousRingIndex((int) (getTotalRotation() / 90));
			if ((current == 0 && ring == 2) || (current == 1 && ring == 0) || (current == 2 && ring == 1))
				snapToNextSlot();
			else if ((current == 0 && ring == 1) || (current == 1 && ring == 2) || (current == 2 && ring == 0))
				snapToPreviousSlot();
		}
		else if(isSideMode()) {
			// Example: at total 0, ring 1 snaps to 90 (slot 1 is ring 1) and ring 2 snaps to -90
			// (slot -1 maps to ring 2).
			int current = wrapRingIndex((int) (getTotalRotation() / 90));
			if ((current == 0 && ring == 1) || (current == 1 && ring == 2) || (current == 2 && ring == 0))
				snapToNextSlot();
			else if ((current == 0 && ring == 2) || (current == 1 && ring == 0) || (current == 2 && ring == 1))
				snapToPreviousSlot();
		}
	}

    /**
     * Centre of an item in slot 0, the unrotated quadrant; for up to nine items it matches
     * getItemPositionInRing with slot 0, and hit tests and drag slots use it because the current
     * ring is drawn there.
     */
    public OffsetPoint getItemPosition(ArrayList menuItems, int index)
	{
		float x = 0;
		float y = 0;
		int indexInRing = 0;
		int i = 5;
		int radius = 0;
		// Up to four items share the inner arc, so 90 degrees is split by their count.
		if (menuItems.size() <= 4)
		{
			radius = innerRadius;
			i = menuItems.size();
			indexInRing = index;
		}
		else if (menuItems.size() <= 9)
		{
			// Example with 7 items: inner step 22.5 gives 11.25, 33, 56 and 78 degrees; the outer
			// three get step 30, giving 15, 45 and 75 degrees.
			if(index < 4) {
				radius = innerRadius;
				i = 4;
				indexInRing = index;
			}
			else if(index < 9){
				radius = outerRadius;
				i = menuItems.size() - 4;
				indexInRing = index - 4;
			}
			else {
				i = 0;
			}


		}
		else{
			// From ten items on, the outer arc keeps five slots of 18 degrees, and index 9 and
			// above all take the fifth one at 81 degrees.
			if(index < 4) {
				radius = innerRadius;
				i = 4;
				indexInRing = index;
			}
			else if(index < 9){
				radius = outerRadius;
				indexInRing = index - 4;
			}
			else {
				radius = outerRadius;
				indexInRing = 4;
			}
		}
		float step = 90.0F / i;
		float deg;
		// Index 0 keeps the exact half step; every other angle is truncated to a whole degree.
		if(index == 0)
			deg = step/2;
		else
			deg = (int)((indexInRing + 0.5) * step);
		double r = deg;
		if (isBottomMode()) {
			// Bottom mode measures from straight up toward the right around (0, centerY): 0
			// degrees is directly above the corner and 90 lies on the bottom edge.
			x = (float) Math.sin(Math.toRadians(r)) * radius;
			y = (float) (centerY - Math.cos(Math.toRadians(r)) * radius);
		} else if (isSideMode()) {
			// Side mode mirrors this about (centerX, centerY), moving left.
			x = (float) (centerX - Math.sin(Math.toRadians(r)) * radius);
			y = (float) (centerY - Math.cos(Math.toRadians(r)) * radius);
		}
        return new OffsetPoint(this, x, y);
	}
	/**
	 * Same arc angles, turned into one of four quadrants about the corner; slot 1 is slot 0
	 * rotated 90 degrees on screen, and so on. Example in bottom mode, 15 degrees and radius 100:
	 * slot 0 (25.9, cy-96.6), slot 1 (96.6, cy+25.9).
	 */
	public OffsetPoint getItemPositionInRing(ArrayList menuItems, int index, int ring)
	{
		float x = 0;
		float y = 0;
		int i = 0;
		int j = 0;
		int radius = 0;
		if (menuItems.size() <= 4)
		{
			radius = innerRadius;
			j = menuItems.size();
			i = index;
		}
		else if (menuItems.size() <= 9)
		{
			if(index < 4) {
				radius = innerRadius;
				j = 4;
				i = index;
			}
			else if(index < 9){
				radius = outerRadius;
				j = menuItems.size() - 4;
				i = index - 4;
			}


		}
        else{
			// With ten or more items, indexes from 9 on keep radius 0 and j 0; setView places only
			// the first nine.
			if(index < 4) {
				radius = innerRadius;
				j = 4;
				i = index;
			}
			else if(index < 9){
				radius = outerRadius;
				j = 5;
				i = index - 4;
			}
		}
		float step = 90.0F / j;
		float deg;
		if(index == 0)
			deg = step/2;
		else
			deg = (int)((i + 0.5) * step);
		double r = deg;
		if (isBottomMode()) {
			switch(ring){
				case 0:
					x = (float) Math.sin(Math.toRadians(r)) * radius;
					y = (float) (centerY - Math.cos(Math.toRadians(r)) * radius);
					break;
				case 1:
					x = (float) Math.cos(Math.toRadians(r)) * radius;
					y = (float) (centerY + Math.sin(Math.toRadians(r)) * radius);
					break;
				case 2:
					x = (float) -Math.sin(Math.toRadians(r)) * radius;
					y = (float) (centerY + Math.cos(Math.toRadians(r)) * radius);
					break;
				case 3:
					x = (float) -Math.cos(Math.toRadians(r)) * radius;
					y = (float) (centerY - Math.sin(Math.toRadians(r)) * radius);
					break;
			}

		} else if (isSideMode()) {
			switch(ring){
				case 0:
					x = (float) (centerX - Math.sin(Math.toRadians(r)) * radius);
					y = (float) (centerY - Math.cos(Math.toRadians(r)) * radius);
					break;
				case 1:
					x = (float) (centerX - Math.cos(Math.toRadians(r)) * radius);
					y = (float) (centerY + Math.sin(Math.toRadians(r)) * radius);
					break;
				case 2:
					x = (float) (centerX + Math.sin(Math.toRadians(r)) * radius);
					y = (float) (centerY + Math.cos(Math.toRadians(r)) * radius);
					break;
				case 3:
					x = (float) (centerX + Math.cos(Math.toRadians(r)) * radius);
					y = (float) (centerY - Math.sin(Math.toRadians(r)) * radius);
					break;
			}
		}
        return new OffsetPoint(this, x, y);
	}

	/**
	 * Previous ring over 0..2: 0 gives 2.
	 */
	public int wrapRingIndexBack(int currentRing){
		if(currentRing == 0)
			return 2;
		return currentRing - 1;
	}
	/**
	 * Slot in 0..3 for inputs from -4 up: -1 gives 3, 5 gives 1.
	 */
	public int wrapSlotIndex(int slot){
		if(slot < 0)
			return slot + 4;
		return slot % 4;
	}
	/**
	 * Next ring over 0..2: 2 gives 0.
	 */
	public int nextRingIndexWrap(int currentRing) {
		if (currentRing == 2)
			return 0;
		return currentRing +1;
	}

	/**
	 * Previous slot over 0..3: 0 gives 3.
	 */
	public int previousSlotIndex(int currentSlot) {
		if (currentSlot == 0)
			return 3;
		return currentSlot - 1;
	}

    public float getItemHalfSize()
	{
		return itemHalfSize;
	}

	/**
	 * Compares package and class of each task's component (origActivity when present) with the
	 * shortcut's intent component; tasks without a component never match, and the shortcut intent
	 * must have a component.
	 */
	public boolean containsTask(List tasks, ShortcutItem item){

		int i;
		for( i = 0; i < tasks.size(); i++) {
			ActivityManager.RecentTaskInfo recent = (ActivityManager.RecentTaskInfo) tasks.get(i);
			Intent base = new Intent(recent.baseIntent);
			if (recent.origActivity != null) {
				base.setComponent(recent.origActivity);
			}
			if (base.getComponent() != null && base.getComponent().getPackageName().equals(item.intent.getComponent().getPackageName()) && base.getComponent().getClassName().equals(item.intent.getComponent().getClassName()))
				return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// getAction is not masked, so secondary-pointer actions match no case and go to super.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Hit test uses slot-0 coordinates from getItemPosition, with strict bounds, so a
                // touch on an item's edge misses.
                ArrayList menuItems = getCurrentList();
                if (menuItems != null && menuShown)
                {
                    for (int i = 0; i < menuItems.size(); i++)
                    {
                        OffsetPoint  point = getItemPosition(menuItems, i);
                        itemLeft = point.offsetX - itemHalfSize;
                        itemTop = point.offsetY - itemHalfSize;
                        itemRight = point.offsetX + itemHalfSize;
                        itemBottom = point.offsetY + itemHalfSize;
                        if ((downX > itemLeft && downX < itemRight && downY > itemTop) && downY < itemBottom)
                        {
                            downTime = System.currentTimeMillis();
                            selectedItem = (MenuItemView)menuItems.get(i);
                            selectedItem.setIndex(i);
                            if (selectedItem instanceof AppItemView)
                            {
                                // Delete view hidden means a plain tap on the item.
                                if (((AppItemView)selectedItem).getDeleteView().getVisibility() == View.GONE)
                                    touchMode = 0;
                                else if (downX > itemLeft && downX < itemLeft + deleteSize && downY > itemTop && downY < itemTop + deleteSize && ((AppItemView)selectedItem).getDeleteView().getVisibility() == View.VISIBLE)
                                {
                                    touchMode = 1;
                                    // Stops the parent intercepting, so the delete tap reaches
                                    // ACTION_UP here.
                                    this.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                else if (((AppItemView)selectedItem).getDeleteView().getVisibility() == View.VISIBLE && i != menuItems.size() - 1 && dragEnabled)
                                {
                                    // Starts a drag: the listener gets the item's top-left and the
                                    // touch offset inside it, and GONE marks the drag for
                                    // ACTION_UP and swapDraggedItem. The last item, the add
                                    // button, cannot be dragged.
                                    menuListener.onTranslationUpdate(selectedItem, itemLeft, itemTop, downX - itemLeft, downY - itemTop);
                                    dragIndex = i;
                                    selectedItem.setVisibility(View.GONE);
                                }
                                // Long press is armed for 600 ms only on rings 1 and 2 while the
                                // delete view is hidden.
                                if (getCurrentRing() != 0 && ((AppItemView) selectedItem).getDeleteView().getVisibility() == View.GONE) {
                                    this.longPressHandler.postDelayed(this.longPressTask, 600L);
                                }
                            }
                            else if (selectedItem instanceof AddItemView)
                                touchMode = 2;
                            // Returning true claims the gesture so MOVE and UP arrive here; a miss
                            // falls through to super.
                            return true;
                        }
                    }
                }
                break;
			case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Moving more than 10 px on either axis cancels the pending long press.
                if (Math.abs(moveX - downX) > 10 || Math.abs(moveY - downY) > 10)
                    this.longPressHandler.removeCallbacks(this.longPressTask);

                if (firstMove) {
                    firstMove = false;
                    ArrayList list = getCurrentList();
                    // Repeats the drag check once per reset, since the delete view may have become
                    // visible after the down.
                    if (selectedItem != null && selectedItem instanceof AppItemView && ((AppItemView) selectedItem).getDeleteView().getVisibility() == View.VISIBLE && selectedItem.getIndex() != list.size() - 1 && dragEnabled && menuShown) {
                        menuListener.onTranslationUpdate(selectedItem, itemLeft, itemTop, downX - itemLeft, downY - itemTop);
                        dragIndex = selectedItem.getIndex();
                        selectedItem.setVisibility(View.GONE);
                    }

                }

                break;
			case MotionEvent.ACTION_CANCEL:
				touchMode = -1;
				break;
			case MotionEvent.ACTION_UP:
                if (selectedItem != null && selectedItem.getVisibility() == View.GONE) {
                    // A hidden selected item means a drag was under way when the finger lifted.
                    menuListener.onCancel();
                }
                float upX = event.getX();
                float upY = event.getY();
                long timeUp = System.currentTimeMillis();
                // A tap moves under 10 px on both axes within 300 ms of downTime.
                if (Math.abs(downX - upX) < 10 && Math.abs(downY - upY) < 10 && Math.abs(downTime - timeUp) < 300)
                {
                    if (touchMode == 1){
                        if (clickListener != null)
                            clickListener.onSecondaryAction(selectedItem);
                    }
                    else if (touchMode == 0){
                        pulseView(selectedItem);
                        // The 140 ms delay lets the 120 ms pulse finish before the listener is
                        // notified.
                        postDelayed(new ListenerNotifyRunnable(this), 140L);
                    }
                    else if (touchMode == 2){
                        pulseView(selectedItem);
                        postDelayed(new IdleRunnable(this), 140L);
                    }
                    // The long press is removed only on the tap path.
                    longPressHandler.removeCallbacks(longPressTask);
                }
                touchMode = -1;
                // Releases the disallow-intercept request made for delete taps.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
		}
		return super.onTouchEvent(event);
	}

    public void pulseView(View view)
	{
		// Scales to 0.85 over 60 ms and back over another 60 ms (REVERSE repeat mode), 120 ms
		// in all.
		ValueAnimator animator = ValueAnimator.ofFloat(1.0F, .85F);
		animator.setRepeatCount(1);
		animator.setDuration(60L);
		animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ViewScaleLayoutListener(this,view));
		animator.start();
		return;
	}



	public void swapDraggedItem(float x, float y){
		// x and y are the dragged image's top-left, so adding half the item size gives its centre;
		// saveSlotPositions must run before the drag.
		float finalX = x + itemHalfSize;
		float finalY = y + itemHalfSize;
		if(selectedItem.getVisibility() != View.GONE || !canSwap)
			return ;

		for(int i=0;i<slotPositions.size();i++) {

			// The last slot holds the add button and is never a target.
			if(i == slotPositions.size() - 1)
				continue;
			OffsetPoint p = slotPositions.get(i);
			float left = p.offsetX - itemHalfSize;
			float top = p.offsetY - itemHalfSize;
			float right = p.offsetX + itemHalfSize;
			float bottom = p.offsetY + itemHalfSize;

			if(finalX > left &&
					finalY > top &&
					finalX < right &&
					finalY < bottom) {

                // Example: dragging item 2 over slot 5 swaps entries 2 and 5 in a copy, reindexes
                // so the dragged item is 5, and animates the old item 5 to slot 2's position.
                if(i != selectedItem.getIndex()){
					canSwap = false;
					dragIndex = i;
					// Works on a copy; the current list is left as it was, and the copy goes to
					// the animation listeners.
					ArrayList list = new ArrayList();

					list.clear();


					list.addAll(getCurrentList());

					MenuItemView topItem = (MenuItemView) (list.get(i));
					MenuItemView bottomItem = (MenuItemView)(list.get(selectedItem.getIndex()));

					list.set(i, bottomItem);
					list.set(selectedItem.getIndex(), topItem);


					int oldIndex = selectedItem.getIndex();
					for (int j = 0; j < list.size(); j++) {
						((MenuItemView) (list.get(j))).setIndex(j);
					}
					OffsetPoint pos = null;
					// Only finds oldIndex, so pos is the position of the dragged item's former
					// slot.
					for (int j = 0; j < list.size(); j++) {
						if (j == oldIndex) {
							pos = getItemPositionInRing(list, j, getCurrentSlot());
							break;
						}
					}
					animateItemToSlot(pos, list, oldIndex);

				}

			}
		}

	}



	public void animateItemToSlot(OffsetPoint pos, ArrayList list, int touchIndex)
	{
		// Drives a 0 to 1 fraction over 250 ms to the listeners.
		ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
		animator.setDuration(250L);
		animator.addUpdateListener(new SingleTranslateListener(this, pos, list, touchIndex));
		animator.addListener(new ResetOrderAnimatorListener(this, list));
		animator.start();
	}





    public void animateItemsIn(ArrayList positions, ArrayList items)
	{
		ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
		animator.setDuration(250L);
		// Same 250 ms fraction, for moving many items at once.
		animator.addUpdateListener(new TranslateAllListener(this, items, positions));
		animator.addListener(new RemoveAnimatorListener(this, items));
		animator.start();
	}



    public void hideMenu()
	{
		// Runs only while shown, so repeated calls start no second animation.
		if (menuShown)
		{
			menuShown = false;
			ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
			animator.setDuration(150L);
			animator.addUpdateListener(new ScaleLayoutListener(this));
			animator.addListener(new ReorderAnimatorListener(this));
			animator.start();
		}
		return;
	}

	/**
	 * Snapshot of the current ring's slot centres; take it again if the list size changes before a
	 * drag.
	 */
	public void saveSlotPositions()
	{
		ArrayList list = getCurrentList();
		if (list != null) {
			slotPositions.clear();
			for (int i = 0; i < list.size(); i++)
				slotPositions.add(getItemPosition(list, i));
		}
	}

	/**
	 * Position of dragIndex in the current list, or null when it lies outside the list.
	 */
	public OffsetPoint getDragSlotPosition()
	{
		ArrayList list = getCurrentList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (i == dragIndex)
					return getItemPosition(list, i);
			}
		}
		return null;
	}


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		// Arc centres come from the measured size, so positions are valid only after a measure
		// pass.
		centerY = getMeasuredHeight();
		centerX = getMeasuredWidth();
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(2 * itemHalfSize, 2 * itemHalfSize);

	}

    /**
     * Re-arms the first-move drag check and resets every app item of the current ring.
     */
    public void resetTouchState()
	{
		firstMove = true;
		int currentRing = getCurrentRing();
		for (int j = 0; j < itemGroups.get(currentRing).size(); j++)
		{
			MenuItemView item = (MenuItemView)itemGroups.get(currentRing).get(j);
			if (item instanceof AppItemView) {
				((AppItemView) item).resetState();
			}
		}
	}
	/**
	 * Slot from the base angle: rotation 90 gives 3 in bottom mode and 1 in side mode; -90 gives
	 * (int) -1, which bottom mode maps to 1.
	 */
	public int getCurrentSlot() {
		int slot = (int)(this.rotation / 90F);
		if(isBottomMode())
			return reverseSlotIndex(slot);
		else
			return wrapSlotIndex(slot);
	}

	/**
	 * Example: rotation 180 gives slot 2, ring 1 in bottom mode and ring 2 in side mode.
	 */
	public int getCurrentRing()
	{
		if(isBottomMode())
			return previousRingIndex((int)(rotation/90F));
		else
			return wrapRingIndex((int)(rotation/90F));
	}

	public ArrayList getCurrentList()
	{
		return itemGroups.get(getCurrentRing());
	}

	// negative angles are shifted by three full turns
    public float getTotalRotation()
	{
		// Example: -100 becomes 980, so the modulo steps in settle see 80 rather than Java's
		// negative remainder.
		float f = rotation + rotationOffset;
		if (f < 0)
			f += 1080.0F;
		return f;
	}
    @Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Uses the base angle only, so a live fling moves the drawing but not the slots.
		int slot = (int) (this.rotation / 90f);

		if(isBottomMode()) {
			layoutBottomRings(slot);
		}
		else if(isSideMode()){
			layoutSideRings(slot);

		}

	}

	/**
	 * Puts the current ring in its mirrored slot and the two other rings on either side, leaving
	 * the fourth slot empty. Example: at 0, ring 0 slot 0, ring 1 slot 1, ring 2 slot 3; at 1,
	 * ring 2 slot 3, ring 1 slot 2, ring 0 slot 0.
	 */
	final void layoutBottomRings(int currentSlot){
		currentIndex = reverseSlotIndexUnwrapped(currentSlot);
		setView(itemGroups.get(wrapRingIndexBack(previousRingIndex(currentSlot))), previousSlotIndex(reverseSlotIndex(currentSlot)));
		setView(itemGroups.get(previousRingIndex(currentSlot)), reverseSlotIndex(currentSlot));
		setView(itemGroups.get(nextRingIndexWrap(previousRingIndex(currentSlot))), nextRingIndex(reverseSlotIndex(currentSlot)));


	}

	final void layoutSideRings(int currentSlot){
		// currentIndex must be set first, since the three calls below read it. Example: at 1, ring
		// 1 slot 1, ring 2 slot 2, ring 0 slot 0.
		currentIndex = currentSlot;
		setView(itemGroups.get(wrapRingIndex(this.getCurrentIndex())), wrapSlotIndex(currentSlot));
		setView(itemGroups.get(nextRingIndexWrap(wrapRingIndex(this.getCurrentIndex()))), nextRingIndex(wrapSlotIndex(currentSlot)));
		setView(itemGroups.get(wrapRingIndexBack(wrapRingIndex(this.getCurrentIndex()))), previousSlotIndex(wrapSlotIndex(currentSlot)));

	}


    final void updateIndicator()
	{
        // Passes the ring under the total angle and the fraction through the current quadrant: 135
        // gives ring 2 in bottom mode, ring 1 in side mode (as getCurrentRing maps them) and 0.5.
        // The indicator must be set before any rotation or fling.
        int slot = (int)(getTotalRotation()/90f);
        indicator.onOffsetChanged(isBottomMode() ? previousRingIndex(slot) : wrapRingIndex(slot), (getTotalRotation()%90f)/90f);
		invalidate();
	}

	public int getCurrentIndex(){
		return this.currentIndex;
	}

    /**
     * Reloads icons only for tool items of the current ring.
     */
    public void reloadIcons(){

		int index = getCurrentRing();
		for(int i=0;i<itemGroups.get(index).size();i++){
			MenuItemView v = (MenuItemView)itemGroups.get(index).get(i);
			if(v instanceof AppItemView && v.getTag() instanceof ToolShortcutItem){
				IconLoader.getInstance().loadIcon(getContext(), v, (ToolShortcutItem)v.getTag());
			}
		}
	}

	public void updateTouchAngle(float x, float y){
		// Same formula as onFlingStart, which measures its change against this value.
		this.touchAngle = Math.toDegrees(Math.atan(x/y));
	}

    @Override
	protected void dispatchDraw(Canvas canvas)
	{
		// save and restore keep the turn to the children; the pivot is the arc centre, (0, height)
		// for bottom mode and (width, height) for side mode.
		canvas.save();
		if(isBottomMode())
			canvas.rotate(rotation + rotationOffset, 0, viewHeight);
		else if(isSideMode()){
			canvas.rotate(rotation + rotationOffset, viewWidth, viewHeight);
		}
		super.dispatchDraw(canvas);
		canvas.restore();
		return;
	}
    /**
     * Returns null unless ring 2 is current, and leaves out the last entry, the add button.
     */
    public ArrayList getShortcuts()
	{
		ArrayList shortcuts = new ArrayList();
		if(getCurrentRing() == 2){
			ArrayList list = getCurrentList();
			if(list == null)
				return null;
			for(int i=0;i < list.size()-1;i++){
				shortcuts.add((ShortcutItem)((MenuItemView)list.get(i)).getTag());
			}

        }
		else
			return null;
		return shortcuts;
	}
    /**
     * Returns null unless ring 1 is current, and leaves out the last entry, the add button.
     */
    public ArrayList getTools()
	{
		ArrayList tools = new ArrayList();
		if(getCurrentRing() == 1){
			ArrayList list = getCurrentList();
			if(list == null)
				return null;
			for(int i=0;i < list.size()-1;i++){
				tools.add((ToolShortcutItem)((MenuItemView)list.get(i)).getTag());
			}

		}
		else
			return null;
		return tools;

	}
	@Override
	public void setMenuMode(int mode)
	{
		super.setMenuMode(mode);
		return;
	}
    public void setIndicator(OnOffsetChangedListener indicator)
	{
        this.indicator = indicator;
		return;
	}

	public void setDataListener(OnTriggerListener listener)
	{
		this.dataListener = listener;
		return;
	}

	public void setItemClickListener(OnItemActionListener listener)
	{
		this.clickListener = listener;
		return;
	}

	public void setMenuListener(AnimationCallback listener)
	{
		this.menuListener = listener;
		return;
	}

	/**
	 * When false, no drag starts on down or first move; delete taps and plain taps still work.
	 */
	public void setDragEnabled(boolean enabled)
	{
		this.dragEnabled = enabled;
		return;
	}

}

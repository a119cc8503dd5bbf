/*
 * onCreate builds every view once and registers the service as each view's listener, and the saved
 * swipe setting is applied at once. After that, SettingsNotifier drives onSwipeEnabledChanged,
 * which adds or removes the edge window. Each time the fan window opens, ShortcutLoader reads the
 * rings again and returns them through onItemsLoaded. onTouch routes each touch by the view it
 * hit: the edge opens the fan, the root closes it, and touches on the fan are turned into flings
 * or drags. Deleting, dragging and the editors' OK or Cancel store a ring's contents through
 * toolsView or favoriteView.
 */
package com;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jalvatix.AddItemView;
import jalvatix.AllAppsList;
import jalvatix.AngleView;
import jalvatix.AnimationCallback;
import jalvatix.AppItemView;
import jalvatix.FavoriteEditView;
import jalvatix.IconLoader;
import jalvatix.IconProvider;
import jalvatix.ItemsListener;
import jalvatix.MenuItemView;
import jalvatix.OnItemActionListener;
import jalvatix.OnOffsetChangedListener;
import jalvatix.OnTriggerListener;
import jalvatix.OverlayPermission;
import jalvatix.SServiceBinder;
import jalvatix.SettingsNotifier;
import jalvatix.ShortcutItem;
import jalvatix.ToolShortcutItem;
import jalvatix.SwipeEditListener;
import jalvatix.SwipeToolsView;

/**
 * Hosts the swipe fan: while the swipe setting is on and the app may draw over other apps, a strip
 * on the bottom-left screen edge opens the fan (AngleView) in an overlay window; a touch outside
 * closes it. The fan's "+" cells open the editors of the tools ring and the favourites ring.
 */
public class SService extends Service implements OnItemActionListener, OnTriggerListener, OnOffsetChangedListener,
        AnimationCallback, SwipeEditListener, ItemsListener, SettingsNotifier.Listener, View.OnTouchListener {
    private WindowManager windowManager;
    /**
     * An empty strip that is angleView.deleteSize wide and innerRadius tall. Touching it opens the
     * fan.
     */
    private View edgeView;
    /**
     * The fan window's root, with angleView below dragView. Only this view is added to or removed
     * from the WindowManager when the fan opens or closes.
     */
    private FrameLayout fanLayout;
    private AngleView angleView;
    /**
     * The copy of the dragged cell that follows the finger.
     */
    private ImageView dragView;
    /**
     * Non-null only from onTranslationUpdate until onCancel. onTouch uses it to tell a drag from a
     * fling.
     */
    private MenuItemView dragItem;
    /**
     * The finger's offset inside the dragged cell, taken off every move so the copy keeps its grip
     * point. Example: grip (30, 20) and finger at (200, 300) put the copy at (170, 280).
     */
    private float dragDx;
    private float dragDy;
    /**
     * Obtained once for the life of the service and cleared on each ACTION_DOWN.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private SwipeToolsView toolsView;
    private FavoriteEditView favoriteView;
    private ShortcutLoader loader;
    /**
     * The lists from the last onItemsLoaded, null until the first one arrives. openEditor reads
     * favorites, tools and allApps.
     */
    private ArrayList favorites;
    private ArrayList<ToolShortcutItem> tools;
    private AllAppsList allApps;
    /**
     * Kept here and never read back from the camera. It flips only after setTorchMode returns
     * without an exception.
     */
    private boolean torchOn;

    /**
     * Binds the service for the life of the app.
     */
    public static void bind(Context context) {
        // BIND_AUTO_CREATE creates the service if it isn't running. The callbacks are empty, so
        // the binder from onBind is never used by this caller.
        context.bindService(new Intent(context, SService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SServiceBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        this.angleView = new AngleView(this);
        // The service fills every listener role of the fan: indicator, data, item clicks, menu and
        // touch.
        this.angleView.setIndicator(this);
        this.angleView.setDataListener(this);
        this.angleView.setItemClickListener(this);
        this.angleView.setMenuListener(this);
        this.angleView.setOnTouchListener(this);
        this.dragView = new ImageView(this);
        this.dragView.setVisibility(View.GONE);
        // The cast truncates before doubling. Example: a half size of 36.5 becomes 36, so each
        // cell is 72 px.
        int itemSize = 2 * (int) this.angleView.getItemHalfSize();
        this.fanLayout = new FrameLayout(this);
        this.fanLayout.addView(this.angleView);
        // dragView is added after angleView, so the dragged copy draws above the fan's cells.
        this.fanLayout.addView(this.dragView, new FrameLayout.LayoutParams(itemSize, itemSize));
        this.fanLayout.setOnTouchListener(this);
        this.edgeView = new View(this);
        this.edgeView.setOnTouchListener(this);
        this.toolsView = new SwipeToolsView(this);
        this.toolsView.setListener(this);
        this.favoriteView = new FavoriteEditView(this);
        this.favoriteView.setListener(this);
        this.loader = new ShortcutLoader(this, new IconProvider());
        this.loader.setListener(this);
        // Registration comes before the first onSwipeEnabledChanged call, so later setting changes
        // reach this service. The call below applies the stored setting at once.
        SettingsNotifier.getInstance().addListener(this);
        onSwipeEnabledChanged(SaveApplication.getInstance().getAdModule().getSettings().isSwipeEnabled());
    }

    @Override
    public void onDestroy() {
        SettingsNotifier.getInstance().removeListener(this);
        // Takes the windows down as turning the setting off does.
        onSwipeEnabledChanged(false);
        super.onDestroy();
    }

    @Override
    public void onSwipeEnabledChanged(boolean enabled) {
        // Without overlay permission, this takes the removal path below even when the setting is
        // on, so every window comes down.
        if (enabled && OverlayPermission.canDrawOverlays(this)) {
            // getParent() is null only while the strip is in no window. This keeps a repeated "on"
            // from adding the strip twice.
            if (this.edgeView.getParent() == null) {
                this.windowManager.addView(this.edgeView, windowParams(this.angleView.deleteSize, this.angleView.innerRadius, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
            }
            return;
        }
        // Each of the four windows is removed only if it is attached. WindowManager.removeView
        // throws for a view it doesn't hold.
        for (View window : new View[]{this.edgeView, this.fanLayout, this.toolsView, this.favoriteView}) {
            if (window.getParent() != null) {
                this.windowManager.removeView(window);
            }
        }
    }

    /**
     * From API 26 an overlay must use TYPE_APPLICATION_OVERLAY; older versions take TYPE_PHONE.
     * BOTTOM|LEFT gravity anchors every window at the corner the fan turns on.
     */
    private WindowManager.LayoutParams windowParams(int width, int height, int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        return params;
    }

    /**
     * Shows the fan over the edge strip and reads its items again.
     */
    private void openFan() {
        // The window is a square of outerRadius plus one cell, e.g. 300 + 72 = 372 px. The loader
        // starts only on this add, so the rings are read once per opening.
        if (this.fanLayout.getParent() == null) {
            int size = this.angleView.outerRadius + 2 * (int) this.angleView.getItemHalfSize();
            // FLAG_WATCH_OUTSIDE_TOUCH sends a touch made elsewhere to fanLayout as
            // ACTION_OUTSIDE. FLAG_NOT_FOCUSABLE leaves key input to the app below.
            this.windowManager.addView(this.fanLayout, windowParams(size, size,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH));
            this.loader.startLoader();
        }
    }

    private void closeFan() {
        // Does nothing when the fan isn't attached, so launch and runTool may call it either way.
        if (this.fanLayout.getParent() != null) {
            this.windowManager.removeView(this.fanLayout);
        }
    }

    @Override
    public void onItemsLoaded(List recentTasks, ArrayList favorites, ArrayList tools, AllAppsList allApps) {
        // The lists are kept for the editors before being handed to the fan. Recent apps are
        // loaded together with the favourites.
        this.favorites = favorites;
        this.tools = tools;
        this.allApps = allApps;
        this.angleView.setShortcuts(favorites);
        this.angleView.setTools(tools);
        this.angleView.loadRecentApps(recentTasks, favorites);
    }

    @Override
    public void reloadIcons() {
        this.angleView.reloadIcons();
    }

    /**
     * The fan window shows no ring indicator.
     */
    @Override
    public void onOffsetChanged(int whichHandle, float offset) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The edge strip opens the fan; the fan's root gets only touches outside the window.
        if (view == this.edgeView) {
            openFan();
            return true;
        } else if (view == this.fanLayout) {
            closeFan();
            return true;
        }
        // Angles are taken about the bottom-left corner the fan turns on.
        float x = event.getX();
        // Example: in a fan 400 px tall, a touch at getY 350 gives y = 50, which is 50 px above
        // the corner.
        float y = this.angleView.getHeight() - event.getY();
        // Clearing on ACTION_DOWN makes the velocity cover this gesture only.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.velocityTracker.clear();
            this.angleView.updateTouchAngle(x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && this.dragItem != null) {
            // While a cell is dragged, the copy follows the finger less the grip offset, and the
            // fan swaps the cell into the slot under the copy.
            this.dragView.setX(event.getX() - this.dragDx);
            this.dragView.setY(event.getY() - this.dragDy);
            this.angleView.swapDraggedItem(this.dragView.getX(), this.dragView.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            this.angleView.onFlingStart(x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && this.dragItem == null) {
            // A fling ends on lifting only when no drag is running. Units of 1000 give velocity in
            // pixels per second.
            this.velocityTracker.computeCurrentVelocity(1000);
            this.angleView.onFlingEnd(this.velocityTracker.getXVelocity(), this.velocityTracker.getYVelocity());
        }
        // The event is added after the branches, so the ACTION_UP velocity is computed before the
        // up event itself is counted.
        this.velocityTracker.addMovement(event);
        // The fan keeps the whole gesture, also when it starts between the cells.
        this.angleView.onTouchEvent(event);
        return true;
    }

    @Override
    public void onPrimaryAction(View view) {
        // The checks run in this order: the "+" cell, then a recent task, then a tool tag. Any
        // other view is taken to carry a favourite ShortcutItem.
        if (view instanceof AddItemView) {
            openEditor();
        } else if (((AppItemView) view).taskHolder != null) {
            launch(((AppItemView) view).taskHolder.intent);
        } else if (view.getTag() instanceof ToolShortcutItem) {
            runTool(((ToolShortcutItem) view.getTag()).action);
        } else {
            launch(((ShortcutItem) view.getTag()).intent);
        }
    }

    /**
     * Runs a tool of the tools ring: switches its setting where an app may, else opens its page.
     */
    private void runTool(String action) {
        // intent stays null for tools that switch in place; for those, the fan just closes.
        Intent intent = null;
        try {
            // An action that matches no case leaves intent null, so the fan only closes.
            switch (action) {
                case "wifi":
                    WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                    wifi.setWifiEnabled(!wifi.isWifiEnabled());
                    break;
                case "bluetooth":
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter.isEnabled()) {
                        adapter.disable();
                    } else {
                        adapter.enable();
                    }
                    break;
                case "flash":
                    CameraManager camera = (CameraManager) getSystemService(CAMERA_SERVICE);
                    // This uses the first camera id from the list.
                    camera.setTorchMode(camera.getCameraIdList()[0], !this.torchOn);
                    this.torchOn = !this.torchOn;
                    break;
                case "mute":
                    AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                    // Every mode but normal, vibrate included, goes to normal; normal goes to
                    // silent.
                    audio.setRingerMode(audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
                    break;
                case "autorotation":
                case "screenbrightness":
                    // Both settings are 0 or 1: rotation by the sensor, and automatic brightness.
                    String name = action.equals("autorotation") ? Settings.System.ACCELEROMETER_ROTATION : Settings.System.SCREEN_BRIGHTNESS_MODE;
                    // 1 - value turns 0 into 1 and 1 into 0. A setting that is missing reads as 0
                    // and so becomes 1.
                    Settings.System.putInt(getContentResolver(), name, 1 - Settings.System.getInt(getContentResolver(), name, 0));
                    break;
                case "data":
                    intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                    break;
                case "flightmode":
                    intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    break;
                case "screenlock":
                    intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                    break;
                case "alarm":
                    intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    break;
                case "calculator":
                    intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR);
                    break;
                case "calendar":
                    intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
                    break;
                case "camere":
                    intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                    break;
                case "setting":
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    break;
                case "speeder":
                    intent = new Intent(this, PwRAMOptimizeActivity.class);
                    break;
                case "swipesetting":
                    intent = new Intent(this, PwSettingItemActivity.class).putExtra("setting_type", 3);
                    break;
            }
        } catch (CameraAccessException e) {
            // The camera is in use elsewhere: the torch stays as it was.
        } catch (SecurityException e) {
            // Writing the system settings, and leaving or entering silence, wait for the user's leave.
            intent = new Intent(action.equals("mute") ? Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS : Settings.ACTION_MANAGE_WRITE_SETTINGS);
        }
        // Null means the tool acted in place, or the camera refused. A service context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (intent == null) {
            closeFan();
        } else {
            launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void launch(Intent intent) {
        // The activity starts first, and the fan closes after it.
        startActivity(intent);
        closeFan();
    }

    /**
     * Removes the cell whose delete badge was tapped, and stores the ring without it.
     */
    @Override
    public void onSecondaryAction(View view) {
        ArrayList items = currentItems();
        // ArrayList.remove(Object) drops the first element equal to the tag. A tag that isn't in
        // the list leaves the list as it was.
        items.remove(view.getTag());
        this.angleView.hideMenu();
        saveRing(items);
    }

    /**
     * The items of the current editable ring: tools on ring 1, favourite apps on ring 2.
     */
    private ArrayList currentItems() {
        // Every ring number other than 1 counts as the favourites.
        return this.angleView.getCurrentRing() == 1 ? this.angleView.getTools() : this.angleView.getShortcuts();
    }

    private void saveRing(ArrayList items) {
        // This uses the same ring test as currentItems, so the items and the storage they go to
        // match. The stored list is deleted before the new one is saved.
        if (this.angleView.getCurrentRing() == 1) {
            this.toolsView.deleteTools(this);
            this.toolsView.saveTools(this, items);
        } else {
            this.favoriteView.removeFromStorage(this);
            this.favoriteView.saveApps(this, items);
        }
    }

    private void openEditor() {
        View editor = this.favoriteView;
        // On the tools ring, every action in IconLoader.ACTIONS is listed, titled from the string
        // resource "swipe_" + action (e.g. swipe_wifi). An action is enabled if any chosen tool
        // has it.
        if (this.angleView.getCurrentRing() == 1) {
            ArrayList<ToolShortcutItem> all = new ArrayList<ToolShortcutItem>();
            for (String action : IconLoader.ACTIONS) {
                ToolShortcutItem tool = new ToolShortcutItem();
                tool.action = action;
                tool.title = getString(getResources().getIdentifier("swipe_" + action, "string", getPackageName()));
                for (ToolShortcutItem chosen : this.tools) {
                    // Once a chosen tool matches, |= keeps the flag true, so duplicates in tools
                    // change nothing.
                    tool.enabled |= chosen.action.equals(action);
                }
                all.add(tool);
            }
            this.toolsView.setTools(all);
            editor = this.toolsView;
        } else {
            // The favourites editor gets the chosen favourites and all apps grouped by letter.
            this.favoriteView.setData(this.favorites, this.allApps.groupByLetter());
        }
        closeFan();
        // The fan closes before the full-screen editor window is added. Flags 0 leave the editor
        // focusable for input.
        this.windowManager.addView(editor, windowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * A drag starts: a copy of the cell follows the finger while the cell itself is hidden.
     */
    @Override
    public void onTranslationUpdate(MenuItemView item, float left, float top, float touchDx, float touchDy) {
        this.dragItem = item;
        this.dragDx = touchDx;
        this.dragDy = touchDy;
        // The cell is drawn into an ARGB_8888 bitmap of its own size, so the copy looks like the
        // cell.
        Bitmap copy = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(copy));
        this.dragView.setImageBitmap(copy);
        this.dragView.setX(left);
        this.dragView.setY(top);
        this.dragView.setVisibility(View.VISIBLE);
        this.angleView.saveSlotPositions();
    }

    /**
     * The ring is empty but for its "+" cell: edit mode ends.
     */
    @Override
    public void onComplete() {
        this.angleView.resetTouchState();
    }

    /**
     * The dragged cell is dropped: it shows again and the ring's new order is stored.
     */
    @Override
    public void onCancel() {
        // This expects a drag to be running, with dragItem set by onTranslationUpdate. Clearing
        // dragItem returns onTouch to fling handling.
        this.dragView.setVisibility(View.GONE);
        this.dragItem.setVisibility(View.VISIBLE);
        this.dragItem = null;
        saveRing(currentItems());
    }

    @Override
    public void onOkClicked(View view) {
        // hasChanges stores the editor's choice when it differs from the stored one.
        if (view == this.toolsView) {
            this.toolsView.hasChanges();
        } else {
            this.favoriteView.hasChanges();
        }
        // After the choice is stored, OK closes the editor just as Cancel does.
        onCancelClicked(view);
    }

    @Override
    public void onCancelClicked(View view) {
        // The editor window comes down and the fan reopens, which makes its loader read the rings
        // again.
        this.windowManager.removeView(view);
        openFan();
    }
}

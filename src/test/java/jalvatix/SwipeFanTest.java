/*
 * Covers the edge-swipe fan that SService shows in overlay windows. setUp registers eleven
 * launcher activities, makes app0 the only recent task, allows this app to draw overlays, and
 * turns swipe on. The tests start the service and touch its edge-strip window, which opens a
 * second window holding the fan. They then wait for the fan's background loader and tap cells at
 * the points the fan itself reports. Favourites and tools are saved through their editor views,
 * then checked both as content-provider rows and on the fan's rings. Separate tests cover the
 * index row, the ring indicator, the reveal layout's drag handling, and turning swipe off.
 */
package jalvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.SaveApplication;
import com.SService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The swipe fan, hosted by SService in overlay windows.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeFanTest {
    private Application app;
    /**
     * Set only by openFan, so it stays null in tests that never start the service, and tearDown
     * then has nothing to destroy.
     */
    private ServiceController<SService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Eleven launchable apps: app0 is the recent task, the others can be favourites.
        for (int i = 0; i < 11; i++) {
            ComponentName component = component(i);
            // Each component gets a MAIN/LAUNCHER filter, so queries for launchable apps return
            // all eleven.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        // app0 is the only recent task, which is why it is the first cell on the fan.
        ActivityManager.RecentTaskInfo recent = new ActivityManager.RecentTaskInfo();
        recent.baseIntent = new Intent(Intent.ACTION_MAIN).setComponent(component(0));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setRecentTasks(Collections.singletonList(recent));
        // Overlay windows need the system-alert-window op, so it is granted to this app's own uid.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Swipe is on before any test starts the service.
        swipe(true);
    }

    /**
     * The window manager's record outlives the test, so the service takes its windows down.
     */
    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * What the settings page's swipe toggle does.
     */
    private static void swipe(boolean on) {
        SaveApplication.getInstance().getAdModule().getSettings().setSwipeEnabled(on);
        // Saving the setting alone is not enough to take the windows down;
        // settingOffRemovesTheWindows depends on this notify to remove them at once.
        SettingsNotifier.getInstance().notifySwipeEnabled(on);
    }

    /**
     * The overlay windows, oldest first.
     */
    private List<View> windows() {
        // This is Robolectric's record of the views added to the window manager, in the order they
        // were added.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static ComponentName component(int i) {
        return new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main");
    }

    /**
     * Stores apps 1..count as favourites through the favourites editor.
     */
    private void storeFavourites(int count) {
        // The editor view is created only to call saveApps; storedRows(1) counts the rows this
        // writes.
        new FavoriteEditView(app).saveApps(app, apps(count));
    }

    /**
     * Apps 1..count as app items.
     */
    private static ArrayList<ShortcutItem> apps(int count) {
        ArrayList<ShortcutItem> items = new ArrayList<ShortcutItem>();
        for (int i = 1; i <= count; i++) {
            ShortcutItem item = new ShortcutItem();
            item.title = "App " + i;
            // NEW_TASK is set because the start comes from a service context, not an activity; the
            // tap test compares the started component with component(i).
            item.intent = new Intent(Intent.ACTION_MAIN).setComponent(component(i)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            items.add(item);
        }
        return items;
    }

    /**
     * Starts the service and opens the fan from the edge strip; returns the fan once it is filled.
     */
    private AngleView openFan() throws InterruptedException {
        // Only create runs; one window, the edge strip, must exist before any touch.
        service = Robolectric.buildService(SService.class).create();
        assertEquals(1, windows().size());
        // A down event at (1, 1) on the strip adds the fan window; the fan is that window's first
        // child.
        windows().get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(2, windows().size());
        final AngleView fan = (AngleView) ((ViewGroup) windows().get(1)).getChildAt(0);
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return fan.getChildCount() > 0;
            }
        });
        return fan;
    }

    /**
     * Runs the main looper until the loader's background thread has delivered.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 10 ms real time for the loader thread and 20 ms of looper time; the
        // assert after the loop fails if the condition never came true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(AngleView fan, int index) {
        // The fan hit-tests the current ring in its unturned quadrant.
        OffsetPoint point = fan.getItemPosition(fan.getCurrentList(), index);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        fan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.offsetX, point.offsetY, 0));
        fan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.offsetX, point.offsetY, 0));
        // 200 ms of looper time lets the posted click handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Turns the fan to the ring and taps its "+" cell, which opens that ring's editor.
     */
    private SwipeEditView openEditor(AngleView fan, int ring) {
        fan.scrollToRing(ring);
        // 600 ms covers the turn to the ring; the ring's last cell is the "+" cell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(fan, fan.getCurrentList().size() - 1);
        // The editor opens as the newest window.
        SwipeEditView editor = (SwipeEditView) windows().get(windows().size() - 1);
        // A fixed 480 × 2000 layout makes the editor's lists create their rows, which the tests
        // then walk.
        editor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        editor.layout(0, 0, 480, 2000);
        return editor;
    }

    private int storedRows(int itemType) {
        // The rows are filtered by item_type: this test uses 1 for favourites and 2 for tools.
        Cursor cursor = app.getContentResolver().query(ShortcutUris.getItemsUri(app), null, "item_type=?", new String[]{String.valueOf(itemType)}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void fanShowsRecentsAndFavouritesAndTapStartsFavourite() throws Exception {
        storeFavourites(1);
        AngleView fan = openFan();
        ArrayList cells = fan.getCurrentList();
        // Two cells: the recent task app0, then the one favourite, App 1.
        assertEquals(2, cells.size());
        assertEquals(component(0), ((AppItemView) cells.get(0)).taskHolder.intent.getComponent());
        assertEquals("App 1", ((ShortcutItem) ((View) cells.get(1)).getTag()).title.toString());

        tap(fan, 1);
        assertEquals(component(1), shadowOf(app).getNextStartedActivity().getComponent());
    }

    /**
     * Stores the one tool, opens the fan on the tools ring and taps the tool: the fan closes.
     */
    private void tapTool(String action) throws InterruptedException {
        ToolShortcutItem tool = new ToolShortcutItem();
        tool.action = action;
        tool.title = action;
        // The editor view is created only to store this single tool.
        new SwipeToolsView(app).saveTools(app, new ArrayList<ToolShortcutItem>(Collections.singletonList(tool)));
        AngleView fan = openFan();
        // Ring 1 is the tools ring; ring 2 holds the favourites.
        fan.scrollToRing(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(fan, 0);
        // Only the edge strip is left, so the tap closed the fan window.
        assertEquals(1, windows().size());
    }

    @Test
    public void wifiToolSwitchesWifi() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The state before the tap is recorded, so the test passes whichever way Wi-Fi starts.
        boolean before = wifi.isWifiEnabled();
        tapTool("wifi");
        assertEquals(!before, wifi.isWifiEnabled());
    }

    @Test
    public void cameraToolStartsTheCamera() throws Exception {
        tapTool("camere");
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void favouriteEditorStoresAnAppAndRefusesATenth() throws Exception {
        // With 8 stored, the first click brings the count to 9 and the second is refused with a
        // toast. Apps 0, 9 and 10 remain unchecked, so there are at least two clicks to make.
        storeFavourites(8);
        FavoriteEditView editor = (FavoriteEditView) openEditor(openFan(), 2);
        ListView rows = (ListView) editor.contentLayout.getChildAt(0);
        // Row 0 is the favourites grid; each other row is an index letter with its apps.
        ArrayList<GridItemView> unchecked = new ArrayList<GridItemView>();
        for (int row = 1; row < rows.getChildCount(); row++) {
            ViewGroup grid = (ViewGroup) ((ViewGroup) rows.getChildAt(row)).getChildAt(1);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (!((GridItemView) grid.getChildAt(i)).getCheckView().isChecked()) {
                    unchecked.add((GridItemView) grid.getChildAt(i));
                }
            }
        }
        unchecked.get(0).performClick();
        unchecked.get(1).performClick();
        assertEquals(9, editor.getFavorites().size());
        assertEquals(app.getString(R.string.favorite_up_to_9), ShadowToast.getTextOfLatestToast());

        // OK writes the favourites, and the provider then holds 9 favourite rows.
        editor.okButton.performClick();
        assertEquals(9, storedRows(1));
    }

    @Test
    public void indexRowShowsItsAppsInOrder() {
        AppsIndexView row = new AppsIndexView(app);
        ArrayList<ShortcutItem> apps = apps(3);
        row.bindItems(apps, null);
        // The last child of the row is the grid, and its children carry the items as tags in the
        // order they were bound.
        ViewGroup grid = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        for (int i = 0; i < 3; i++) {
            assertEquals(apps.get(i), grid.getChildAt(i).getTag());
        }
    }

    @Test
    public void indicatorShowsTheCurrentRingInEitherMode() {
        AngleView fan = new AngleView(app);
        final int[] shown = new int[1];
        fan.setIndicator(new OnOffsetChangedListener() {
            public void onOffsetChanged(int whichHandle, float offset) {
                shown[0] = whichHandle;
            }
        });
        // Both menu modes are tried at base rotations of 0, 90, 180 and 270 degrees; each time,
        // the indicator must be told the ring the fan reports as current.
        for (int mode : new int[]{ViewBase.MODE_BOTTOM, ViewBase.MODE_SIDE}) {
            fan.setMenuMode(mode);
            for (int slot = 0; slot < 4; slot++) {
                fan.setBaseRotation(90 * slot);
                assertEquals(fan.getCurrentRing(), shown[0]);
            }
        }
    }

    @Test
    public void revealLayoutCancelsTheListOnlyForAHorizontalDrag() {
        FrameLayout content = new FrameLayout(app);
        SwipeRevealLayout reveal = new SwipeRevealLayout(app);
        content.addView(reveal);
        // The content gets a real size because the reveal layout scrolls this parent, and its
        // scrollX is read at the end.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        final List<Integer> actions = new ArrayList<Integer>();
        // The list records each action it receives and consumes every one.
        ListView list = new ListView(app) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                actions.add(event.getActionMasked());
                return true;
            }
        };
        reveal.setTargetView(list);
        int slop = ViewConfiguration.get(app).getScaledTouchSlop();

        // A tap that moves a pixel reaches the list whole.
        reveal.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A 1-pixel move stays inside the touch slop, so the list gets down, move and up
        // unchanged.
        reveal.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 101, 0));
        reveal.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 101, 0));
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP), actions);

        // A drag to the right takes the touch from the list and moves the content.
        actions.clear();
        reveal.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A move of slop + 10 pixels sideways sends the list a cancel instead of the move. The
        // content scrolls by the full distance from the down point, -(slop + 10), and not just the
        // part past the slop.
        reveal.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + slop + 10, 101, 0));
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL), actions);
        assertEquals(-(slop + 10), content.getScrollX());
    }

    @Test
    public void toolsEditorChangeIsStoredAndShownOnTheRing() throws Exception {
        final AngleView fan = openFan();
        SwipeToolsView editor = (SwipeToolsView) openEditor(fan, 1);
        ViewGroup grid = (ViewGroup) editor.contentLayout.getChildAt(0);
        // Clicks the grid's second cell, which the last assertion shows is the bluetooth tool; OK
        // then stores one tool row.
        grid.getChildAt(1).performClick();
        editor.okButton.performClick();
        assertEquals(1, storedRows(2));

        // The fan opens again on the tools ring, read anew: the tool, then "+".
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return fan.getCurrentList().size() == 2;
            }
        });
        assertEquals("bluetooth", ((ToolShortcutItem) ((View) fan.getCurrentList().get(0)).getTag()).action);
    }

    @Test
    public void settingOffRemovesTheWindows() throws Exception {
        openFan();
        assertEquals(2, windows().size());
        swipe(false);
        // Turning swipe off removes the edge strip as well as the fan window.
        assertTrue(windows().isEmpty());
    }
}

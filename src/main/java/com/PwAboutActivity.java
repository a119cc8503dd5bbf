/*
 * Lists labelled debug actions and runs the one the user taps. registerItems fills an
 * insertion-ordered map from label to ActionListener, then copies the keys into the list behind
 * the ArrayAdapter. That way a row's position leads straight back to its action. The static
 * accessors give the search box, the application and fastForwardShowTime to code that holds only a
 * reference to the activity.
 */
package com;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import engr.thinkstudio.battery.power.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalvatix.ActionListener;
import jalvatix.AdSlot;
import jalvatix.ChannelManager;
import jalvatix.FastDrainNotifyAction;
import jalvatix.FastForwardCloseAction;
import jalvatix.FastForwardInstallAdAction;
import jalvatix.FastForwardRunTimeAction;
import jalvatix.FastForwardYywAction;
import jalvatix.HighBatteryTempNotifyAction;
import jalvatix.HighCpuTempNotifyAction;
import jalvatix.HighCpuUsageNotifyAction;
import jalvatix.HighRamUsageNotifyAction;
import jalvatix.LowBatteryNotifyAction;
import jalvatix.ScreenOffTrafficNotifyAction;
import jalvatix.SwitchChannelAction;

public class PwAboutActivity extends ListActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned at the end of onCreate. fastForwardShowTime reads the ad store through it and would
     * throw NullPointerException if it ran before that.
     */
    private SaveApplication saveApp;
    /**
     * Holds the same labels as the keys of itemActions, in the same order. The adapter and
     * onItemClick index into this list.
     */
    private List itemKeys = new ArrayList();
    /**
     * A LinkedHashMap keeps insertion order, so the list order matches the order of registration.
     * A duplicate label would replace the earlier action and show up only once.
     */
    private Map itemActions = new LinkedHashMap();
    private EditText searchBox;

    public static EditText getSearchBox(PwAboutActivity pwAboutActivity) {
        return pwAboutActivity.searchBox;
    }

    private void registerItems() {
        // The channel is read at registration, so the label shows the channel as it was in
        // onCreate and does not update after a switch.
        this.itemActions.put("点击切换为自定义渠道： (当前:" + ChannelManager.getInstance().getChannel() + ")", new SwitchChannelAction(this));
        this.itemActions.put("应用运行时间快进 12 小时", new FastForwardRunTimeAction(this));
        this.itemActions.put("YYW 间隔快进 1 小时", new FastForwardYywAction(this));
        this.itemActions.put("Close 间隔快进 1 小时", new FastForwardCloseAction(this));
        this.itemActions.put("安装 卸载延时广告 间隔快进 1 小时", new FastForwardInstallAdAction(this));
        this.itemActions.put("电量低 清理通知", new LowBatteryNotifyAction(this));
        this.itemActions.put("掉电快 清理通知", new FastDrainNotifyAction(this));
        this.itemActions.put("电池温度高 清理通知", new HighBatteryTempNotifyAction(this));
        this.itemActions.put("暗屏消耗流量 清理通知", new ScreenOffTrafficNotifyAction(this));
        this.itemActions.put("CPU 使用率高 清理通知", new HighCpuUsageNotifyAction(this));
        this.itemActions.put("RAM 使用率高 清理通知", new HighRamUsageNotifyAction(this));
        this.itemActions.put("CPU 温度高 清理通知", new HighCpuTempNotifyAction(this));
        // This row has no effect: tapping it calls doNothing.
        this.itemActions.put("build info", (ActionListener) () -> doNothing());
        // The keys are copied once, after all puts, so row positions stay fixed. In the shown code
        // registerItems is called only from onCreate.
        this.itemKeys.addAll(this.itemActions.keySet());
    }

    public static void fastForwardShowTime(PwAboutActivity pwAboutActivity, AdSlot adSlot) {
        pwAboutActivity.fastForwardShowTime(adSlot);
    }

    // Moves the stored show time of the slot one hour back
    private void fastForwardShowTime(AdSlot adSlot) {
        // A missing entry reads as 0, so the first fast forward stores one hour before zero, which
        // is -3600000.
        String key = adSlot.getKey() + "_show_time";
        // A stored time of 10:00 becomes 09:00, so an interval check sees an extra hour as elapsed.
        long showTime = this.saveApp.getAdModule().getAdConfig().getStore().getLong(key, 0L) - DateUtils.HOUR_IN_MILLIS;
        this.saveApp.getAdModule().getAdConfig().getStore().putLong(key, showTime);
    }

    public static SaveApplication getSaveApp(PwAboutActivity pwAboutActivity) {
        return pwAboutActivity.saveApp;
    }

    private void doNothing() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.af);
        this.searchBox = findViewById(R.id.d2);
        registerItems();
        // simple_list_item_1 shows each label as one line of text.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.itemKeys);
        ListView listView = getListView();
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(this);
        // Taps are delivered only after onCreate returns, so item actions always see saveApp
        // already set even though it is assigned last.
        this.saveApp = SaveApplication.getInstance();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes itemKeys, whose order matches the map's, so every label finds the
        // action registered for it.
        String label = (String) this.itemKeys.get(position);
        ((ActionListener) this.itemActions.get(label)).action();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}

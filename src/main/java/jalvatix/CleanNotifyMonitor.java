/*
 * Turns device-status updates into at most one notification message until stop is called. onEvent
 * reacts only when a TemperatureModel or MemoryModel reports status 0. It reads the current
 * CpuInfo or MemoryInfo from the DataModule and calls dispatch with a type and a payload. dispatch
 * drops types not in enabledTypes, drops everything while a type is active, and checks the ad-slot
 * controller. It then applies per-type thresholds and posts a message to the application. Every
 * send sets activeType, so later dispatches are ignored until stop resets it to -1.
 */
package jalvatix;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class CleanNotifyMonitor implements EventListener{

	private AdToolsApplication app;
	private DataModule dataModule;
	
	/**
	 * Holds boxed Integers, and contains(type) autoboxes the int for the lookup. Only membership
	 * matters, not order.
	 */
	private List enabledTypes;
	
	/**
	 * A value of -1 means no notification is active. Any other value blocks every later dispatch.
	 */
	private int activeType;
	
	public CleanNotifyMonitor(AdToolsApplication app, DataModule dataModule){
		activeType = -1;
		this.app = app;
		this.dataModule = dataModule;
		
		enabledTypes = new ArrayList();
		enabledTypes.add(1);
		enabledTypes.add(2);
		enabledTypes.add(3);
		enabledTypes.add(7);
		enabledTypes.add(5);
		enabledTypes.add(4);
		enabledTypes.add(6);
	}
	
	private void notifyDouble(int type, Double data){
		activeType = type;
		sendMessage(type, data);
	}
	
	private void notifyInteger(int type, Integer data){
		activeType = type;
		sendMessage(type, data);
	}
	
	private void notifyString(int type, String data){
		activeType = type;
		sendMessage(type, data);
	}
	
	private void notifyEntry(int type, BatteryInfo entry){
		activeType = type;
		sendMessage(type, entry);
	}
	
	private void notifyLevel(int type, Integer level){
		activeType = type;
		sendMessage(type, level);
	}
	
	/**
	 * All notify methods end here. The what field is fixed, arg2 carries the type and obj carries
	 * the payload for the receiver.
	 */
	private void sendMessage(int type, Object data){
		Message msg = Message.obtain();
    	msg.what = AdMessages.msg_ad_clean_notification_show;
    	msg.arg2 = type;
    	msg.obj = data;
    	app.sendMessage(msg);
	}
	
	private void notifyEntryBrief(int type, BatteryInfo entry){
		activeType = type;
		sendMessage(type, entry);
	}
	
	private void notifyLargeEntry(int type, BatteryInfo entry){
		activeType = type;
		sendMessage(type, entry);
	}
	
	public void dispatch(int type, Object data){
		if(!enabledTypes.contains(type)){
			return;
		}
		// Only one notification can be active. Once a send has set activeType, even a different
		// type returns here until stop runs.
		if(activeType != -1){
			return;
		}
		if(!isEnabled()){
			return;
		}
    	switch(type){
    	case 1:{
    		// Types 1 to 3 expect a BatteryInfo payload, and any other payload throws
    		// ClassCastException.
    		BatteryInfo entry = (BatteryInfo)data;
			// Fires at a level of 30 or below, so a level of 31 sends nothing.
			if(entry.getLevel() <= 30){
				notifyEntry(type, entry);
			}
    		break;
    	}
    	case 2:{
    		TrafficMonitor monitor = TrafficMonitor.getInstance();
    		BatteryInfo entry = (BatteryInfo)data;
			// TrafficMonitor records the entry and decides whether it counts as a spike.
			if(monitor.recordAndCheckSpike(entry)){
				notifyEntryBrief(type, entry);
			}
    		break;
    	}
    	case 3:{
    		BatteryInfo entry = (BatteryInfo)data;
			// A reading of exactly 40.0 fires.
			if(entry.getTemperature() >= 40.0F){
				notifyLargeEntry(type, entry);
			}
    		break;
    	}
    	case 4:{
    		// Types 4 to 7 send their payload without a threshold check, since callers such as
    		// onEvent have already checked it.
    		notifyString(type, (String)data);
    		break;
    	}
    	case 5:{
    		notifyInteger(type, (Integer)data);
    		break;
    	}
    	case 7:{
    		notifyDouble(type, (Double)data);
    		break;
    	}
    	case 6:{
    		notifyLevel(type, (Integer)data);
    		break;
    	}
    	}
    }
    
    /**
     * Replaces the whole set of allowed types. An empty list blocks every dispatch.
     */
    public void setEnabledTypes(List types){
    	enabledTypes.clear();
    	enabledTypes.addAll(types);
    }

	@Override
	public void onEvent(EventSource source, EventArgs args, Object data) {
		int type = -1;
		Object payload = null;
		// Status 0 is the only status that is acted on. Any other status leaves type at -1 and
		// returns.
		if((source instanceof TemperatureModel) && source.getStatus() == 0){
			CpuInfo info = dataModule.getDeviceStatus().getCpuInfo();
			if(info != null && info.getTemperature() > 48){
				// Dispatched immediately rather than through type. If it sends, activeType is set,
				// and the type-5 dispatch below then returns early. Example: 50 degrees and 70
				// percent usage send only type 7.
				dispatch(7, Double.valueOf(info.getTemperature()));
			}
			// The usage ratio must exceed 60, so exactly 60 sends nothing.
			if(info != null && info.getUsedRatio() > 60){
				type = 5;
				payload = Integer.valueOf(info.getUsedRatio());
			}
		}else if((source instanceof MemoryModel) && source.getStatus() == 0){
			MemoryInfo info = dataModule.getDeviceStatus().getMemoryInfo();
			// The memory ratio must exceed 65.
			if(info != null && info.getUsedRatio() > 65){
				type = 6;
				payload = Integer.valueOf(info.getUsedRatio());
			}
		}
		// No threshold was crossed, so there is nothing to dispatch.
		if(type == -1){
			return;
		}
		dispatch(type, payload);
	}
	
	public boolean isEnabled(){
		// Asks the controller of the FUNCTION_NOTIFICATION slot whether that slot's key is
		// enabled.
		AdSlotController controller = AdSlot.FUNCTION_NOTIFICATION.getController();
		return controller.isEnabled(AdSlot.FUNCTION_NOTIFICATION.getKey());
	}
	
	public void stop(){
		AdSlotController controller = AdSlot.FUNCTION_NOTIFICATION.getController();
		controller.release();
		// Clearing activeType re-opens dispatch for the next notification.
		activeType = -1;
	}
}

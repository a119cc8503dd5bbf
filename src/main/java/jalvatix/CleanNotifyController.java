package jalvatix;

import android.content.Context;

import java.util.ArrayList;

public class CleanNotifyController {
	
	private Context context;
	
	private DataModule dataModule;
	
	private ArrayList entries;
	private ArrayList pendingEntries;
	private ArrayList history;
	
	private NotifyCache cache;
	
	/**
	 * Only stores the app and the data module, and starts with empty lists and a fresh NotifyCache.
	 */
	public CleanNotifyController(AdToolsApplication app, DataModule dataModule){
		this.context = app;
		this.dataModule = dataModule;
		
		entries = new ArrayList();
		pendingEntries = new ArrayList();
		history = new ArrayList();
		cache = new NotifyCache();
	}
}

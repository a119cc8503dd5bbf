/*
 * Starts a background task for each device query, or joins the task still running for the same
 * model object. Each request pairs a CleanTaskHandler subclass, which writes the result into
 * DeviceStatus, with the MethodId long of the matching CleanDataSourceImpl method. It then starts
 * the task with that method's arguments.
 */
package jalvatix;

import java.util.Set;

/**
 * Each request joins the task still running for its model if one exists. Otherwise it starts a
 * task whose long id matches a MethodId on CleanDataSourceImpl.
 */
public class CleanTaskDispatcher extends BaseDispatcher {
	
	public CleanTaskDispatcher(AdToolsApplication app, Module module, DataModule dataModule) {
		super(app, module);
	}

	public Task requestTemperature(EventListener listener, TemperatureModel model){
		Task task = null;
		try{
			// The check is made against this model instance, so callers must pass the same shared
			// model, as CleanModelCache provides, for joining to work.
			if(Task.isRunning(model)){
				task = loadCached(listener, model);
			}else{
				task = startTask(new TemperatureTaskHandler(app, listener), model,
					-925677043L, null);
				// The temperature method takes no parameters, so it is started with an empty
				// argument array.
				task.start(taskContext, new Object[0]);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return task;
	}

	public Task requestCacheSize(EventListener listener, CacheSizeModel model, Set pkgNameList){
		Task task = null;
		try{
			if(Task.isRunning(model)){
				task = loadCached(listener, model);
			}else{
				task = startTask(new CacheSizeTaskHandler(app, listener), model,
					-2060220760L, null);
				// The package set is the single argument for getCacheSize.
				task.start(taskContext, pkgNameList);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return task;
	}

	public Task requestMemory(EventListener listener, MemoryModel model){
		Task task = null;
		try{
			if(Task.isRunning(model)){
				task = loadCached(listener, model);
			}else{
				task = startTask(new MemoryTaskHandler(app, listener), model,
					1707301668L, null);
				// No arguments, matching getMemoryInfo.
				task.start(taskContext, new Object[0]);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return task;
	}

	public Task requestJunkScan(EventListener listener, JunkScanModel model){
		Task task = null;
		try{
			if(Task.isRunning(model)){
				task = loadCached(listener, model);
			}else{
				task = startTask(new JunkScanTaskHandler(app, listener), model,
					-821074599L, null);
				// No arguments, matching getJunkScan.
				task.start(taskContext, new Object[0]);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return task;
	}

	public Task requestStorage(EventListener listener, StorageModel model){
		Task task = null;
		try{
			if(Task.isRunning(model)){
				task = loadCached(listener, model);
			}else{
				task = startTask(new StorageTaskHandler(app, listener), model,
					373967130L, null);
				// No arguments, matching getStorageInfo.
				task.start(taskContext, new Object[0]);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return task;
	}
}

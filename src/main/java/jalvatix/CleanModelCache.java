/*
 * Creates one model per type on first request and stores it in the inherited models map, keyed by
 * the class's simple name. Later calls return that same instance, which matters wherever code
 * checks Task.isRunning(model) against a particular model object, as CleanTaskDispatcher does.
 */
package jalvatix;

public class CleanModelCache extends BaseModelCache {
	public MemoryModel getMemoryModel(){
		String key = MemoryModel.class.getSimpleName();
		// The cast holds as long as nothing else is stored under this simple name.
		MemoryModel model = (MemoryModel)models.get(key);
		// On the first call no entry exists, so it creates and stores one. Later calls skip this
		// branch.
		if(model == null){
			model = new MemoryModel();
			models.put(key, model);
		}
		return model;
	}
		
	public StorageModel getStorageModel(){
		String key = StorageModel.class.getSimpleName();
		StorageModel model = (StorageModel)models.get(key);
		if(model == null){
			model = new StorageModel();
			models.put(key, model);
		}
		return model;
	}
		
	public TemperatureModel getTemperatureModel(){
		String key = TemperatureModel.class.getSimpleName();
		TemperatureModel model = (TemperatureModel)models.get(key);
		if(model == null){
			model = new TemperatureModel();
			models.put(key, model);
		}
		return model;
	}
		
	public CacheSizeModel getCacheSizeModel(){
		String key = CacheSizeModel.class.getSimpleName();
		CacheSizeModel model = (CacheSizeModel)models.get(key);
		if(model == null){
			model = new CacheSizeModel();
			models.put(key, model);
		}
		return model;
	}
		
	public JunkScanModel getJunkScanModel(){
		String key = JunkScanModel.class.getSimpleName();
		JunkScanModel model = (JunkScanModel)models.get(key);
		if(model == null){
			model = new JunkScanModel();
			models.put(key, model);
		}
		return model;
	}
}

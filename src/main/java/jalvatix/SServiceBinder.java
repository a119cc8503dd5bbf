/*
 * Binder that only holds an SService reference and returns it from getService.
 */
package jalvatix;

import android.os.Binder;

import com.SService;

public class SServiceBinder extends Binder {

    final SService service;

    public SServiceBinder(SService service) {
        this.service = service;
    }

    public SService getService(){
        return this.service;
    }
}

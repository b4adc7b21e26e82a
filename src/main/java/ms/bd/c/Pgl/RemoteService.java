package ms.bd.c.Pgl;

import android.os.IBinder;

/**
 * The bound remote signature service: its binder.
 */
public class RemoteService {

    public final IBinder binder;

    public RemoteService(IBinder binder) {
        this.binder = binder;
    }
}

package ms.bd.c.Pgl;

import android.os.IBinder;

/**
 * The bound remote signature service: its binder.
 */
public class c1 {

    public final IBinder a;

    public c1(IBinder a) {
        this.a = a;
    }
}

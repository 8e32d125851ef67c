package wrapper;

import android.os.Binder;
import android.os.IBinder;

/** In-process only: the binder is the object. */
public abstract class ObjectWrapperStub extends Binder {
    public static ObjectWrapperStub asInterface(IBinder binder) {
        // Any other binder type, including a remote proxy, gives null, as does null itself.
        return binder instanceof ObjectWrapperStub ? (ObjectWrapperStub) binder : null;
    }
}

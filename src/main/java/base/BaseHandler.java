package base;

import android.os.Handler;
import android.os.Looper;

/** A Handler bound to the given looper. */
public class BaseHandler extends Handler {

    /**
     * Messages and posts to this handler run on the given looper's thread.
     */
    public BaseHandler(Looper looper) {
        super(looper);
    }
}

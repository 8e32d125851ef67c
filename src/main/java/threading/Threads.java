/*
 * Throws IllegalStateException unless the calling thread's looper is the main looper, so a thread
 * with no looper fails too.
 */
package threading;

import android.os.Looper;

public final class Threads {
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}

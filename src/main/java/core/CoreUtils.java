/*
 * Offers a null check, and an executor that posts each task to the main thread's looper rather
 * than running it inline.
 */
package core;

import android.os.Handler;
import android.os.Looper;
import helpers.TaskExecutor;
import java.util.Objects;

public final class CoreUtils {
    public static <T> T requireNonNull(T ref) {
        return Objects.requireNonNull(ref);
    }

    public static TaskExecutor mainThreadExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}

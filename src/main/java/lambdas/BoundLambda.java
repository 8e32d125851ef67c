/*
 * Binds an undelivered-element function to one element so it can be called as a Throwable
 * callback.
 */
package lambdas;

import app.util.InteropUtils;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public class BoundLambda implements Function1<Throwable, Unit> {
    private final Function1<Object, Unit> function;
    private final Object element;
    public final int kind;

    public BoundLambda(Function1<Object, Unit> function, Object element, CoroutineContext context, int kind) {
        this.function = function;
        this.element = element;
        this.kind = kind;
    }

    /** Runs the undelivered-element handler; its failure is thrown wrapped. */
    public Unit invoke(Throwable cause) {
        // A non-null result is the failure to throw, and null means the call succeeded.
        RuntimeException failure = InteropUtils.callOnUndelivered(function, element, null);
        if (failure != null) {
            throw failure;
        }
        return Unit.INSTANCE;
    }
}

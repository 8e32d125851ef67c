package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class BoundaryCaster {
    /** A proxy of the given interface whose calls go to the invocation handler. */
    public static Object cast(Class<?> type, Object invocationHandler) {
        // The type must be an interface, and the handler an InvocationHandler, or this throws.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (InvocationHandler) invocationHandler);
    }
}

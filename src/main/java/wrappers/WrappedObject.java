/*
 * In-process binder that carries one object of any type; unwrap hands that object back from the
 * wrapper.
 */
package wrappers;

import wrapper.ObjectWrapperStub;

public class WrappedObject extends ObjectWrapperStub {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }

    public static Object unwrap(WrappedObject w) {
        return w.value;
    }
}

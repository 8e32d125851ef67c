package internal;

import android.os.Binder;

/** A local Binder that reports the given interface descriptor; the int is not used. */
public abstract class BinderStub extends Binder {

    public BinderStub(String descriptor, int unused) {
        // With a null owner, queryLocalInterface gives null even for this descriptor.
        attachInterface(null, descriptor);
    }
}

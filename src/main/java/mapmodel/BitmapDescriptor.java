/*
 * Holds one wrapped binder object, set once at construction and never reassigned.
 */
package mapmodel;

import wrapper.ObjectWrapperStub;

public class BitmapDescriptor {
    public final ObjectWrapperStub wrapped;

    public BitmapDescriptor(ObjectWrapperStub wrapped) {
        this.wrapped = wrapped;
    }
}

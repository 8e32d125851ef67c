/*
 * A read-only list over a clone of the given items, so later changes to the passed array don't
 * show. AbstractList makes add and set throw.
 */
package immutable;

import java.util.AbstractList;

public class ImmutableSeq extends AbstractList<Object> {
    private final Object[] items;

    public ImmutableSeq(Object... items) {
        this.items = items.clone();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

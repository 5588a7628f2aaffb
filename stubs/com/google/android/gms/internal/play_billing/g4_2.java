// Stand-in for Play billing's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class g4_2 extends AbstractList<Object> {
    public final Object[] items;

    public g4_2(Object... items) {
        this.items = items;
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

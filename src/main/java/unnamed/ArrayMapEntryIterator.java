/*
 * Walks an ArrayMapContainer by position and returns itself from next() as the Map.Entry, so every
 * entry method reads the slot at the current index. The entry is usable only between next() and
 * the following next() or remove(). After remove(), or before the first next(), the accessors call
 * Failures.failState instead of touching the container.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayMapEntryIterator implements Iterator, Map.Entry {
    public int size;
    public int index;
    public boolean entryValid;
    public ArrayMapContainer container;

    public ArrayMapEntryIterator(ArrayMapContainer container) {
        this.container = container;
        // size holds the last valid index, not the count. With 3 elements size is 2, so index
        // starts at -1 and next() can be called three times, ending at 2.
        this.size = container.size() - 1;
        this.index = -1;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.index++;
        this.entryValid = true;
        return this;
    }

    @Override
    public final void remove() {
        if (!this.entryValid) {
            throw new IllegalStateException();
        }
        // Decrementing both index and size after the container call keeps the walk aligned: the
        // following next() returns to the same index value, and the end moves in by one.
        this.container.g(this.index);
        this.index--;
        this.size--;
        this.entryValid = false;
    }

    public final Object getKey() {
        if (this.entryValid) {
            return this.container.f(this.index);
        }
        Failures.failState("This container does not support retaining Map.Entry objects");
        return null;
    }

    public final Object getValue() {
        if (this.entryValid) {
            return this.container.i(this.index);
        }
        Failures.failState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    public final int hashCode() {
        LinearArrayMap map = this.container;
        if (this.entryValid) {
            Object key = map.f(this.index);
            Object value = map.i(this.index);
            // Combines the key and value hashes by XOR, counting null as 0. This is the Map.Entry
            // hashCode rule, so the result matches other entries that are equal under equals.
            return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
        }
        Failures.failState("This container does not support retaining Map.Entry objects");
        return 0;
    }

    public final Object setValue(Object value) {
        if (this.entryValid) {
            return this.container.h(this.index, value);
        }
        Failures.failState("This container does not support retaining Map.Entry objects");
        return null;
    }

    public final String toString() {
        // Goes through getKey and getValue, so it reaches failState when no entry is current.
        return getKey() + "=" + getValue();
    }

    public final boolean equals(Object obj) {
        LinearArrayMap map = this.container;
        if (!this.entryValid) {
            Failures.failState("This container does not support retaining Map.Entry objects");
            return false;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return Intrinsics.areEqual(entry.getKey(), map.f(this.index)) && Intrinsics.areEqual(entry.getValue(), map.i(this.index));
    }
}

/*
 * Fixed-size List<Integer> view over the slice [start, end) of an int array, boxing on read and
 * unboxing on write. The array is shared, not copied: set writes through to it, and subList
 * returns another view on the same array. Indexes passed in and returned are relative to start.
 */
package util.primitives;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {

    public final int[] array;
    public final int start;
    public final int end;

    public IntArrayView(int start, int end, int[] array) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean contains(Object target) {
        if (!(target instanceof Integer)) {
            return false;
        }
        int index = indexOf((Integer) target);
        return index != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Another view is compared element by element as ints, and any other object falls back to
        // AbstractList's equality.
        if (!(o instanceof IntArrayView)) {
            return super.equals(o);
        }
        IntArrayView other = (IntArrayView) o;
        int size = size();
        if (other.size() != size) {
            return false;
        }
        int i = 0;
        while (i < size) {
            if (array[start + i] != other.array[other.start + i]) {
                return false;
            }
            i++;
        }
        return true;
    }

    @Override
    public Integer get(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < size. In a view with start 3, index
        // 1 reads array[4].
        Preconditions.checkElementIndex(index, size());
        return array[start + index];
    }

    @Override
    public int hashCode() {
        // Follows the List.hashCode rule because an Integer hashes to its value, so [1, 2] gives
        // (31 + 1) * 31 + 2 = 994.
        int result = 1;
        for (int i = start; i < end; i++) {
            result = result * 31 + array[i];
        }
        return result;
    }

    @Override
    public int indexOf(Object target) {
        if (!(target instanceof Integer)) {
            return -1;
        }
        int value = (Integer) target;
        for (int i = start; i < end; i++) {
            if (array[i] == value) {
                // Converts the array index back to a list index. lastIndexOf does the same while
                // scanning from the end.
                return i - start;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int lastIndexOf(Object target) {
        if (!(target instanceof Integer)) {
            return -1;
        }
        int value = (Integer) target;
        for (int i = end - 1; i >= start; i--) {
            if (array[i] == value) {
                return i - start;
            }
        }
        return -1;
    }

    @Override
    public Integer set(int index, Integer newValue) {
        Preconditions.checkElementIndex(index, size());
        int oldValue = array[start + index];

        // A null value throws before anything is written, so the array stays unchanged.
        array[start + index] = Objects.requireNonNull(newValue);
        return oldValue;
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public List<Integer> subList(int from, int to) {
        // from may equal to, and to may equal size. An empty range returns the shared empty list
        // instead of a view. From a view over 2..6, subList(1, 3) covers array[3] and array[4].
        Preconditions.checkPositionIndexes(from, to, size());
        if (from == to) {
            return Collections.emptyList();
        }
        return new IntArrayView(start + from, start + to, array);
    }

    @Override
    public String toString() {
        // The initial capacity allows about five characters per element.
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[').append(array[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ").append(array[i]);
        }
        return builder.append(']').toString();
    }

}

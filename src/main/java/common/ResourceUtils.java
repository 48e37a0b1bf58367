package common;

import com.google.common.base.Preconditions;

/** Guava's index checks under the name util.primitives.IntArrayView calls. */
public final class ResourceUtils {
    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}

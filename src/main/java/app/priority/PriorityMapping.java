package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import transport.EventPriority;

/**
 * Maps between Priority instances and values (Integers)
 */
public abstract class PriorityMapping {
    public static final SparseArray<EventPriority> priorityLookup;
    public static final HashMap<EventPriority, Integer> valueMap;

    static {
        // Each priority needs a distinct value, because the lookup keeps only one priority per
        // value.
        valueMap = new HashMap<>();
        valueMap.put(EventPriority.DEFAULT, 0);
        valueMap.put(EventPriority.VERY_LOW, 1);
        valueMap.put(EventPriority.HIGHEST, 2);

        priorityLookup = new SparseArray<>();
        // HashMap order is arbitrary. SparseArray.append falls back to put for out-of-order keys,
        // so the lookup ends up the same.
        for (EventPriority appearances : valueMap.keySet()) {
            priorityLookup.append(valueMap.get(appearances), appearances);
        }
    }

    /**
     * Returns the int value mapped to the given priority.
     *
     * @param appearances    A priority instance
     * @return The int value mapped to it
     * @throws IllegalStateException if no value has been defined for the priority
     */
    public static int getPriorityValue(EventPriority appearances) {
        Integer value = valueMap.get(appearances);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " +
                    appearances);
        }
        return value;
    }

    /**
     * Returns the Priority instance mapped to the given value.
     *
     * @param value The mapped int value
     * @return One of DEFAULT, VERY_LOW or HIGHEST.
     * @throws IllegalArgumentException if no priority has been defined for value
     */
    public static EventPriority getPriorityFromValue(int value) {
        // Any value other than 0, 1 or 2 throws.
        EventPriority appearances = priorityLookup.get(value);
        if (appearances == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return appearances;
    }
}

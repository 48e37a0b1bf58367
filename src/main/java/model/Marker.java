package model;

/** The type FragmentUtils.requireNullMarker (unreached) checks a value against: no instances are made. */
public final class Marker {
}

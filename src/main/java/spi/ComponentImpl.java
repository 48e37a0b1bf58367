package spi;

/** The component FragmentUtils.componentIterator (unreached) yields one of. */
public final class ComponentImpl {
}

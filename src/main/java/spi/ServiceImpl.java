package spi;

/** The service FragmentUtils.serviceIterator (unreached) yields one of. */
public final class ServiceImpl {
}

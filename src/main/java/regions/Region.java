/*
 * Immutable pair of a name string and a domain string, both set once in the constructor.
 */
package regions;

/** A named region and its domain, as FragmentUtils.addRegion (unreached) lists them. */
public final class Region {
    public final String name;
    public final String domain;

    public Region(String name, String domain) {
        this.name = name;
        this.domain = domain;
    }
}

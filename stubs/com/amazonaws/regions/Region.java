// Stand-in for the AWS SDK's Region (name, domain) that FragmentUtils.addRegion (unreached)
// builds: the called constructor only, keeping nothing.
package com.amazonaws.regions;

public class Region {
    public Region(String name, String domain) {
    }
}

// Stand-in for the HCL parser's coordinates.
package org.dorlerio.hcl;

public class HclCoordinates {
    public HclCoordinates last() {
        return this;
    }
}

// Stand-in for the HCL parser's tree: an entry of a body.
package org.dorlerio.hcl.tree;

public interface BodyContent extends Hcl {
    String getPrefix();
}

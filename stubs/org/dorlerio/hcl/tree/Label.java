// Stand-in for the HCL parser's tree: a block's label.
package org.dorlerio.hcl.tree;

public interface Label extends Hcl {
}

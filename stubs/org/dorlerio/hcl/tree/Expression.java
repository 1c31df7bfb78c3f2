// Stand-in for the HCL parser's tree: an expression.
package org.dorlerio.hcl.tree;

public interface Expression extends Hcl {
}

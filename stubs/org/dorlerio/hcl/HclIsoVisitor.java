// Stand-in for the HCL parser's typed visitor.
package org.dorlerio.hcl;

import org.dorlerio.hcl.tree.Hcl;

public class HclIsoVisitor<P> extends HclVisitor<P> {
    @Override
    public Hcl.Block visitBlock(Hcl.Block block, P p) {
        return (Hcl.Block) super.visitBlock(block, p);
    }
}

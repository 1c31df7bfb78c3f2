// Stand-in for the HCL parser's visitor.
package org.dorlerio.hcl;

import org.dorlerio.TreeVisitor;
import org.dorlerio.hcl.tree.BodyContent;
import org.dorlerio.hcl.tree.Hcl;

public class HclVisitor<P> extends TreeVisitor<Hcl, P> {
    @Override
    protected Hcl accept(Hcl tree, P p) {
        return tree instanceof Hcl.Block ? visitBlock((Hcl.Block) tree, p) : tree;
    }

    /**
     * Unlike the library visitor, this stub descends only into block bodies.
     */
    public Hcl visitBlock(Hcl.Block block, P p) {
        return block.withBody(block.getBody().stream().map(content -> (BodyContent) visit(content, p)).toList());
    }
}

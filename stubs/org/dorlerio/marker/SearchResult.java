// Stand-in for the framework's search marker.
package org.dorlerio.marker;

import org.dorlerio.hcl.tree.Hcl;

public class SearchResult {
    public static Hcl.Block found(Hcl.Block block, String description) {
        return block.withPrefix(block.getPrefix() + "/*~~(" + description + ")~~>*/");
    }
}

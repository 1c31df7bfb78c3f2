// Stand-in for the HCL parser's path matcher.
package org.dorlerio.hcl;

import lombok.RequiredArgsConstructor;
import org.dorlerio.Cursor;
import org.dorlerio.hcl.tree.Hcl;

@RequiredArgsConstructor
public class JsonPathMatcher {
    private final String path;

    /**
     * Unlike JSONPath, this stub only compares the exact chain of enclosing block types.
     */
    public boolean matches(Cursor cursor) {
        String types = "";
        for (Cursor c = cursor; c.getParent() != null; c = c.getParent()) {
            types = "." + ((Hcl.Block) c.getValue()).getType().getName() + types;
        }
        return path.equals("$" + types);
    }
}

// Stand-in for the HCL parser's template.
package org.dorlerio.hcl;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.dorlerio.Cursor;
import org.dorlerio.hcl.tree.BodyContent;
import org.dorlerio.hcl.tree.Hcl;

@RequiredArgsConstructor(staticName = "builder")
public class HclTemplate {
    private final String code;

    public HclTemplate build() {
        return this;
    }

    /**
     * Unlike the library's template, this stub ignores the coordinates and always appends after
     * the block's last entry.
     */
    public Hcl.Block apply(Cursor cursor, HclCoordinates coordinates) {
        Hcl.Block block = (Hcl.Block) cursor.getValue();
        List<BodyContent> body = new ArrayList<>(block.getBody());
        String prefix = body.get(body.size() - 1).getPrefix();
        String indent = prefix.substring(prefix.lastIndexOf('\n') + 1);
        body.addAll(new HclParser().parse(("\n" + code).replace("\n", "\n" + indent)).getBody());
        return block.withBody(body);
    }
}

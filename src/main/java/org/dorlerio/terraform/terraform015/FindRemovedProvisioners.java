/*
 * Marks Terraform `provisioner` blocks whose name is one of four provisioners removed in 0.15.
 * Blocks are visited bottom-up. Each label of a provisioner block is read either as an identifier
 * name or as a literal's value. The first label found in the removed set causes the block to be
 * returned wrapped in a search-result marker with a message. Every other block is returned
 * unchanged.
 */
package org.dorlerio.terraform.terraform015;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.dorlerio.ExecutionContext;
import org.dorlerio.Recipe;
import org.dorlerio.TreeVisitor;
import org.dorlerio.hcl.HclVisitor;
import org.dorlerio.hcl.tree.Hcl;
import org.dorlerio.hcl.tree.Label;
import org.dorlerio.marker.SearchResult;

/**
 * Terraform 0.15 removed the following built-in provisioners:
 * {@code chef}, {@code habitat}, {@code puppet}, and {@code salt-masterless}.
 */
@Value
@RequiredArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class FindRemovedProvisioners extends Recipe {

    /**
     * Lookup is exact and case-sensitive, so only these lowercase names match.
     */
    private static final Set<String> REMOVED_PROVISIONERS = new HashSet<>(Arrays.asList(
            "chef", "habitat", "puppet", "salt-masterless"
    ));

    String displayName = "Find removed provisioners";

    String description = "Find usage of provisioners that were removed in Terraform 0.15: `chef`, `habitat`, `puppet`, and `salt-masterless`.";

    @Override
    public TreeVisitor<?, ExecutionContext> getVisitor() {
        return new HclVisitor<ExecutionContext>() {
            @Override
            public Hcl visitBlock(Hcl.Block block, ExecutionContext ctx) {
                // Children are searched first; the result is cast back to a block to read its type
                // and labels.
                Hcl.Block b = (Hcl.Block) super.visitBlock(block, ctx);

                // The null check skips blocks that have no type identifier before their name is
                // compared.
                if (b.getType() != null && "provisioner".equals(b.getType().getName())) {
                    for (Label label : b.getLabels()) {
                        String name = null;
                        if (label instanceof Hcl.Identifier) {
                            name = ((Hcl.Identifier) label).getName();
                        } else if (label instanceof Hcl.Literal) {
                            // A quoted label such as `"chef"` arrives as a literal. Label kinds
                            // other than identifiers and literals leave the name null and are
                            // ignored.
                            name = ((Hcl.Literal) label).getValue().toString();
                        }
                        if (name != null && REMOVED_PROVISIONERS.contains(name)) {
                            // The method returns at the first matching label, so a block gets at
                            // most one marker.
                            return SearchResult.found(b,
                                    "Provisioner '" + name + "' was removed in Terraform 0.15");
                        }
                    }
                }

                return b;
            }
        };
    }
}

/*
 * Checks that the removed-provisioner search marks provisioner blocks whose label is a removed
 * name, with quoted or bare labels, and leaves other labels alone.
 */
package org.dorlerio.terraform.terraform015;

import static org.junit.Assert.assertEquals;

import org.dorlerio.hcl.RecipeRun;
import org.junit.Test;

public class FindRemovedProvisionersTest {
    @Test
    public void marksRemovedProvisionersOnly() {
        // "Chef" differs from "chef" only in case and must stay unmarked, so the name check is
        // case-sensitive.
        String source = """
                resource "aws_instance" "web" {
                  provisioner "chef" {}
                  provisioner puppet {}
                  provisioner "Chef" {}
                }
                """;
        String removed = "/*~~(Provisioner '%s' was removed in Terraform 0.15)~~>*/provisioner ";
        // Each marker goes just before the provisioner keyword, and the label keeps its own
        // quoting.
        assertEquals(source.replace("provisioner \"chef", String.format(removed, "chef") + "\"chef")
                        .replace("provisioner puppet", String.format(removed, "puppet") + "puppet"),
                RecipeRun.run(new FindRemovedProvisioners(), source));
    }
}

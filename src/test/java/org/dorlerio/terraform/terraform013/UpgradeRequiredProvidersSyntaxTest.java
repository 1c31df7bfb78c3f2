/*
 * Checks that the required-providers upgrade, run with namespace "acme" on parsed text, rewrites
 * only string entries inside a terraform block and leaves the rest of the printed text as it was.
 */
package org.dorlerio.terraform.terraform013;

import static org.junit.Assert.assertEquals;

import org.dorlerio.hcl.RecipeRun;
import org.junit.Test;

public class UpgradeRequiredProvidersSyntaxTest {
    @Test
    public void convertsStringEntriesOfTerraformBlockOnly() {
        // A required_providers block at top level, outside any terraform block, must come back
        // unchanged.
        String outside = "required_providers {\n  aws = \"~> 3.0\"\n}\n";
        String source = """
                terraform {
                  required_providers {
                    aws    = "~> 3.0"
                    google = "~> 4.0"
                    random = "${var.v}"
                  }
                }
                """;
        // Expected: the interpolated random entry stays as written, while aws and google move
        // after it as objects whose source is the namespace, a slash and the entry name, keeping
        // their old string as version.
        assertEquals("""
                terraform {
                  required_providers {
                    random = "${var.v}"
                    aws = {
                      source  = "acme/aws"
                      version = "~> 3.0"
                    }
                    google = {
                      source  = "acme/google"
                      version = "~> 4.0"
                    }
                  }
                }
                """ + outside, RecipeRun.run(new UpgradeRequiredProvidersSyntax("acme"), source + outside));
    }
}

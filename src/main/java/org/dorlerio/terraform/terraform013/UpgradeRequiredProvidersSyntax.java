/*
 * Rewrites each attribute in a Terraform `required_providers` block whose value is a plain quoted
 * string into object syntax with `source` and `version` attributes. The visitor handles child
 * blocks first, then acts only when the cursor path matches `terraform.required_providers`. For
 * each matching attribute it appends the object form at the end of the block through a template,
 * then removes the old attribute. Attributes with non-string or interpolated values are left as
 * they are.
 */
package org.dorlerio.terraform.terraform013;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.jspecify.annotations.Nullable;
import org.dorlerio.ExecutionContext;
import org.dorlerio.Option;
import org.dorlerio.Recipe;
import org.dorlerio.TreeVisitor;
import org.dorlerio.hcl.HclIsoVisitor;
import org.dorlerio.hcl.HclTemplate;
import org.dorlerio.hcl.JsonPathMatcher;
import org.dorlerio.hcl.tree.BodyContent;
import org.dorlerio.hcl.tree.Expression;
import org.dorlerio.hcl.tree.Hcl;
import org.dorlerio.internal.ListUtils;

/**
 * Converts simple string version constraints in {@code required_providers} into
 * object syntax with {@code source} and {@code version} attributes.
 */
@Value
@RequiredArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class UpgradeRequiredProvidersSyntax extends Recipe {

    /**
     * When this is null, the visitor uses `hashicorp` as the namespace in the generated `source`
     * address.
     */
    @Option(displayName = "Default registry namespace",
            description = "The default registry namespace to use for provider source addresses. Defaults to `hashicorp`.",
            example = "hashicorp",
            required = false)
    @Nullable
    String defaultNamespace;

    String displayName = "Upgrade `required_providers` to object syntax";

    String description = "In Terraform 0.13+, `required_providers` entries should use the object syntax with " +
               "explicit `source` and `version` attributes instead of a plain version string. For " +
               "example, `aws = \"~> 3.0\"` becomes `aws = { source = \"hashicorp/aws\", version = \"~> 3.0\" }`.";

    @Override
    public TreeVisitor<?, ExecutionContext> getVisitor() {
        // Built once per visitor; it matches only a `required_providers` block nested directly
        // inside a `terraform` block.
        JsonPathMatcher requiredProvidersMatcher = new JsonPathMatcher("$.terraform.required_providers");

        return new HclIsoVisitor<ExecutionContext>() {
            @Override
            public Hcl.Block visitBlock(Hcl.Block block, ExecutionContext ctx) {
                // Children are visited before this block is rewritten, so the body read below
                // already holds their results.
                Hcl.Block b = super.visitBlock(block, ctx);

                if (!requiredProvidersMatcher.matches(getCursor())) {
                    return b;
                }

                // The size is read again on each pass and the index steps back after each removal,
                // because the body changes inside the loop. An appended object-syntax attribute has
                // no quoted-string value, so it is never converted again.
                for (int i = 0; i < b.getBody().size(); i++) {
                    BodyContent content = b.getBody().get(i);
                    if (content instanceof Hcl.Attribute) {
                        Hcl.Attribute attr = (Hcl.Attribute) content;
                        String versionString = extractQuotedString(attr.getValue());
                        if (versionString != null) {
                            String providerName = attr.getSimpleName();
                            String namespace = defaultNamespace != null ? defaultNamespace : "hashicorp";
                            // For example, `aws = "~> 3.0"` with no namespace set gives `aws = {`
                            // then `source = "hashicorp/aws"`, `version = "~> 3.0"`, `}` on
                            // separate lines.
                            String replacement = String.format(
                                    "%s = {\n  source  = \"%s/%s\"\n  version = \"%s\"\n}",
                                    providerName, namespace, providerName, versionString);

                            // The cursor is updated to the current `b` so the template applies to
                            // the latest body, and the last coordinates append the new attribute
                            // after every existing entry.
                            b = HclTemplate.builder(replacement).build()
                                    .apply(updateCursor(b), b.getCoordinates().last());
                            // Removal is by identity, so only the original attribute is dropped
                            // and the appended replacement stays.
                            b = b.withBody(ListUtils.filter(b.getBody(), bc -> bc != attr));
                            // Removing the entry shifts later entries down one place, so the index
                            // steps back to revisit the same position.
                            i--;
                        }
                    }
                }

                return b;
            }

            // Returns the literal source text only when the quoted string has exactly one literal
            // part; an empty list, several parts or an interpolation give null, and the caller
            // then skips the attribute.
            private @Nullable String extractQuotedString(Expression value) {
                if (value instanceof Hcl.QuotedTemplate) {
                    Hcl.QuotedTemplate qt = (Hcl.QuotedTemplate) value;
                    List<Expression> expressions = qt.getExpressions();
                    if (expressions.size() == 1 && expressions.get(0) instanceof Hcl.Literal) {
                        return ((Hcl.Literal) expressions.get(0)).getValueSource();
                    }
                }
                return null;
            }
        };
    }
}

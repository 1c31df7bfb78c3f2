// Stand-in for the HCL parser's tree.
package org.dorlerio.hcl.tree;

import java.util.List;

import lombok.Value;
import lombok.With;
import org.dorlerio.hcl.HclCoordinates;
import org.jspecify.annotations.Nullable;

public interface Hcl {

    private static String print(List<?> nodes) {
        return String.join("", nodes.stream().map(Object::toString).toList());
    }

    @Value
    @With
    class Block implements BodyContent {
        String prefix;
        @Nullable Identifier type;
        List<Label> labels;
        String head;
        List<BodyContent> body;
        String end;

        /**
         * This stub returns fresh coordinates tied to no position, unlike the library, where they
         * locate points within this block.
         */
        public HclCoordinates getCoordinates() {
            return new HclCoordinates();
        }

        @Override
        public String toString() {
            return prefix + head + print(body) + end;
        }
    }

    @Value
    class Attribute implements BodyContent {
        String prefix;
        String simpleName;
        String assign;
        Expression value;

        @Override
        public String toString() {
            return prefix + simpleName + assign + value;
        }
    }

    @Value
    class Identifier implements Label {
        String name;
    }

    @Value
    class Literal implements Label, Expression {
        Object value;
        String valueSource;

        @Override
        public String toString() {
            return valueSource;
        }
    }

    @Value
    class QuotedTemplate implements Expression {
        List<Expression> expressions;

        @Override
        public String toString() {
            return '"' + print(expressions) + '"';
        }
    }

    @Value
    class Unparsed implements Expression {
        String source;

        @Override
        public String toString() {
            return source;
        }
    }
}

// Stand-in for the HCL parser.
package org.dorlerio.hcl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dorlerio.hcl.tree.BodyContent;
import org.dorlerio.hcl.tree.Expression;
import org.dorlerio.hcl.tree.Hcl;
import org.dorlerio.hcl.tree.Label;

public class HclParser {
    private static final String COMMENT = "#.*|//.*|/\\*(?s:.*?)\\*/";
    private static final String INTERPOLATION = "\\$\\{(?:[^{}]++|\\{[^}]*})*+}";
    private static final String TEXT = "(?:[^\"\\\\$]++|\\\\.|\\$(?!\\{))";
    private static final Pattern STRING = Pattern.compile("\"(?:" + TEXT + "|" + INTERPOLATION + ")*+\"");
    private static final Pattern PART = Pattern.compile(INTERPOLATION + "|" + TEXT + "++");
    private static final Pattern SPACE = Pattern.compile("(?:\\s+|" + COMMENT + ")*+");
    private static final Pattern NAME = Pattern.compile("[\\w-]+");
    private static final Pattern TOKEN = Pattern.compile(STRING + "|" + COMMENT
            + "|(?m)<<-?(\\w+)\\r?\\n(?s:.*?)^[ \\t]*\\1\\r?$|[^\"</]|<(?!<)|/(?!\\*)");

    private String s;
    private int pos;

    public Hcl.Block parse(String source) {
        s = source;
        pos = 0;
        try {
            return new Hcl.Block("", null, List.of(), "", body(), match(Pattern.compile(SPACE + "\\z")));
        } catch (IndexOutOfBoundsException e) {
            throw fail();
        }
    }

    private List<BodyContent> body() {
        List<BodyContent> body = new ArrayList<>();
        for (int start = pos; ; start = pos) {
            String prefix = match(SPACE);
            if (pos == s.length() || s.charAt(pos) == '}') {
                pos = start;
                return body;
            }
            int head = pos;
            String name = match(NAME);
            String assign = match(SPACE);
            if (s.charAt(pos) == '=') {
                pos++;
                body.add(new Hcl.Attribute(prefix, name, assign + "=" + match(SPACE), expression()));
            } else {
                body.add(block(prefix, head, name));
            }
        }
    }

    private Hcl.Block block(String prefix, int head, String type) {
        List<Label> labels = new ArrayList<>();
        for (; s.charAt(pos) != '{'; match(SPACE)) {
            if (s.charAt(pos) == '"') {
                String quoted = match(STRING);
                labels.add(new Hcl.Literal(quoted.substring(1, quoted.length() - 1), quoted));
            } else {
                labels.add(new Hcl.Identifier(match(NAME)));
            }
        }
        return new Hcl.Block(prefix, new Hcl.Identifier(type), labels, s.substring(head, ++pos), body(),
                match(Pattern.compile(SPACE + "\\}")));
    }

    // To the end of the line, through brackets, strings, comments and heredocs.
    private Expression expression() {
        int start = pos;
        for (int depth = 0; pos < s.length(); match(TOKEN)) {
            char c = s.charAt(pos);
            if (depth == 0 && (c == '\n' || c == '#' || s.startsWith("//", pos))
                    || ")]}".indexOf(c) >= 0 && depth-- == 0) {
                break;
            }
            depth += "([{".indexOf(c) >= 0 ? 1 : 0;
        }
        String text = s.substring(start, pos).stripTrailing();
        if (text.isEmpty()) {
            throw fail();
        }
        // In this stub, any expression other than a single quoted string stays raw Unparsed text,
        // unlike a full HCL parser, which builds typed expression nodes.
        if (!STRING.matcher(text).matches()) {
            return new Hcl.Unparsed(s.substring(start, pos));
        }
        pos = start + text.length();
        List<Expression> parts = new ArrayList<>();
        Matcher m = PART.matcher(text).region(1, text.length() - 1);
        while (m.find()) {
            // Interpolations inside a string are likewise kept as raw text here instead of being
            // parsed.
            parts.add(m.group().startsWith("${") ? new Hcl.Unparsed(m.group()) : new Hcl.Literal(m.group(), m.group()));
        }
        return new Hcl.QuotedTemplate(parts);
    }

    private String match(Pattern pattern) {
        Matcher m = pattern.matcher(s).region(pos, s.length());
        if (!m.lookingAt()) {
            throw fail();
        }
        pos = m.end();
        return m.group();
    }

    private IllegalArgumentException fail() {
        return new IllegalArgumentException("Can't read HCL at offset " + pos);
    }
}

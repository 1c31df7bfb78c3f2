// Stand-in for the framework's cursor.
package org.dorlerio;

import lombok.Value;
import org.jspecify.annotations.Nullable;

@Value
public class Cursor {
    @Nullable Cursor parent;
    Object value;
}

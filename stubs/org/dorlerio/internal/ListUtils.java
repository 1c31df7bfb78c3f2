// Stand-in for the framework's list helpers.
package org.dorlerio.internal;

import java.util.List;
import java.util.function.Predicate;

public class ListUtils {
    public static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).toList();
    }
}

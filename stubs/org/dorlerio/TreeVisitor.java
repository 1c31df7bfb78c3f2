// Stand-in for the framework's tree visitor.
package org.dorlerio;

import lombok.Getter;

public abstract class TreeVisitor<T, P> {
    @Getter
    private Cursor cursor;

    public Cursor updateCursor(T tree) {
        return cursor = new Cursor(cursor.getParent(), tree);
    }

    public T visit(T tree, P p) {
        cursor = new Cursor(cursor, tree);
        T result = accept(tree, p);
        cursor = cursor.getParent();
        return result;
    }

    protected abstract T accept(T tree, P p);
}

// Stand-in for the framework's recipe.
package org.dorlerio;

public abstract class Recipe {
    public abstract TreeVisitor<?, ExecutionContext> getVisitor();
}

// Stand-in for the framework's recipe.
package org.dorlerio;

public abstract class Recipe {
    public abstract String getDisplayName();

    public abstract String getDescription();

    public abstract TreeVisitor<?, ExecutionContext> getVisitor();
}

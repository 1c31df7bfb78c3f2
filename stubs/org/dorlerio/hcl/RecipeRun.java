// Stand-in for the program that runs recipes.
package org.dorlerio.hcl;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.dorlerio.ExecutionContext;
import org.dorlerio.Recipe;
import org.dorlerio.TreeVisitor;
import org.dorlerio.hcl.tree.Hcl;

public class RecipeRun {
    public static void main(String[] args) throws Exception {
        Constructor<?> constructor = Class.forName(args[0]).getConstructors()[0];
        Object recipe = constructor.newInstance(Arrays.copyOfRange(args, 2, 2 + constructor.getParameterCount()));
        System.out.print(run((Recipe) recipe, Files.readString(Path.of(args[1]))));
    }

    @SuppressWarnings("unchecked")
    public static String run(Recipe recipe, String source) {
        return ((TreeVisitor<Hcl, ExecutionContext>) recipe.getVisitor())
                .visit(new HclParser().parse(source), new ExecutionContext()).toString();
    }
}

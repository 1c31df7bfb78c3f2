// Stand-in for the framework's option annotation.
package org.dorlerio;

public @interface Option {
    String displayName();

    String description();

    String example();

    boolean required();
}

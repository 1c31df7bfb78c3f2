// Stand-in for the framework's package annotation.
package org.dorlerio.internal.lang;

public @interface NonNullFields {
}

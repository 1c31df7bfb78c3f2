// Stand-in for the framework's execution context.
package org.dorlerio;

public class ExecutionContext {
}

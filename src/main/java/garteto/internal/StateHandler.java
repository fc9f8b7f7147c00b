/*
 * Base with a mutable currentState field and an abstract handle that subclasses implement.
 */
package garteto.internal;

public abstract class StateHandler {
    public Object currentState;

    public abstract void handle(Object state);
}

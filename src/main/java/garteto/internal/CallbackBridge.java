/*
 * Forwards a boolean callback to a StateHandler, which handles its own current state; the boolean
 * value is ignored.
 */
package garteto.internal;

public final class CallbackBridge implements BooleanCallback {
    public final StateHandler handler;

    @Override
    public final void onResult(boolean value) {
        StateHandler handler = this.handler;
        handler.handle(handler.currentState);
    }

    public CallbackBridge(StateHandler handler) {
        this.handler = handler;
    }
}

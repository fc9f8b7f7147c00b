package garteto.adapter;

/** Callbacks of a speed edit. */
public class SpeedEditCallbacks {
    /** Holds its owner; overrides nothing. */
    public interface OnSpeedChangeListener {
    }
}

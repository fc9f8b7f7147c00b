package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the engine's video effect on a clip: its float parameters by name (unset ones read 0). */
public class NvsVideoFx {
    private final Map<String, Double> floatValues = new HashMap<>();
    private final String builtinVideoFxName;

    NvsVideoFx(String builtinVideoFxName) {
        this.builtinVideoFxName = builtinVideoFxName;
    }

    public String getBuiltinVideoFxName() {
        return builtinVideoFxName;
    }

    public double getFloatVal(String fxParam) {
        Double value = floatValues.get(fxParam);
        return value == null ? 0 : value;
    }

    public void setFloatVal(String fxParam, double value) {
        floatValues.put(fxParam, value);
    }
}

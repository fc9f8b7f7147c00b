package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the engine's video clip: a clip with the builtin effects appended to it. */
public class NvsVideoClip extends NvsClip {
    private final List<NvsVideoFx> fxList = new ArrayList<>();

    NvsVideoClip(String filePath, long inPoint, long outPoint) {
        super(filePath, inPoint, outPoint);
    }

    public NvsVideoFx appendBuiltinFx(String fxName) {
        NvsVideoFx fx = new NvsVideoFx(fxName);
        fxList.add(fx);
        return fx;
    }

    public int getFxCount() {
        return fxList.size();
    }

    public NvsVideoFx getFxByIndex(int index) {
        return index >= 0 && index < fxList.size() ? fxList.get(index) : null;
    }
}

package org.andengine.extension.a.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for AndEngine's texture-pack region library: the regions of a pack by file name. */
public class e {
    private final Map<String, f> regions = new HashMap<>();

    void put(f region) {
        regions.put(region.source, region);
    }

    /** Null when the pack has no region of that name. */
    public f get(String source) {
        return regions.get(source);
    }
}

// Stand-in for Sketch 2.7 (me.panpf.sketch.request.ImageFrom): where a displayed image came from.
package me.panpf.sketch.request;

public enum ImageFrom {
    NETWORK,
    DISK_CACHE,
    LOCAL,
    MEMORY_CACHE,
    MEMORY,
}

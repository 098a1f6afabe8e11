// Stand-in for Sketch 2.7 (me.panpf.sketch.cache.BitmapPool; not served): the bitmap pool a GIF drawable is made with.
package me.panpf.sketch.cache;

/**
 * Empty here, whereas Sketch's BitmapPool declares the methods that get and put reusable bitmaps.
 */
public interface BitmapPool {
}

/*
 * Stand-in for the sketch-gif library's BuildConfig (me.panpf.sketch.gif; not served): the class
 * GifDrawableFactory probes to know that the GIF support is there.
 */
package me.panpf.sketch.gif;

public final class BuildConfig {
}

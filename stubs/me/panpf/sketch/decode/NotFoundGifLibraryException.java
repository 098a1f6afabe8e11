/*
 * Stand-in for the Sketch image library's NotFoundGifLibraryException (not served): thrown when
 * no GIF decoder is available.
 */
package me.panpf.sketch.decode;

public class NotFoundGifLibraryException extends Exception {
}

package com.velvolor.common.tools;

import java.io.IOException;
import java.io.InputStream;

import me.panpf.sketch.decode.NotFoundGifLibraryException;
import me.panpf.sketch.request.ImageFrom;

/**
 * Image source abstraction.
 */
public interface ImageSource {
    /**
     * Open the input stream of this image
     *
     * @return {@link InputStream} opened
     * @throws IOException throw when can't find image or other I/O errors
     */
    InputStream openInputStream() throws IOException;

    /**
     * Get the source from which the image data is obtained
     *
     * @return {@link ImageFrom}
     */
    ImageFrom getImageFrom();

    /**
     * 加载图片
     * @throws IOException                    加载过程中遇到IOException时抛出
     * @throws NotFoundGifLibraryException  缺少Gif加载器时抛出
     */
    LoadedImage loadImage(String uri, String requestKey,
                          DisplayOptions displayOptions, ImageDisplayListener displayListener)
            throws IOException, NotFoundGifLibraryException;
}

/*
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif; its native decoder does not
 * load here): reads the GIF from the given source and plays it through the app's AnimatedGifDrawable
 * (glide's GIF decoder). Like the library's, it plays while it is visible.
 */
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import com.velvolor.common.tools.AnimatedGifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends AnimatedGifDrawable {
    public GifDrawable(byte[] bytes) throws IOException {
        super(bytes);
    }

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        this(read(res.openRawResource(id)));
    }

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        this(read(assets.open(assetName)));
    }

    public GifDrawable(File file) throws IOException {
        this(read(new FileInputStream(file)));
    }

    public GifDrawable(ContentResolver resolver, Uri uri) throws IOException {
        this(read(resolver.openInputStream(uri)));
    }

    /**
     * The whole source is read into a byte array here, whereas the library hands the file, asset
     * or stream to its native decoder.
     */
    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no GIF source");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            start();
        } else {
            stop();
        }
        return changed;
    }
}

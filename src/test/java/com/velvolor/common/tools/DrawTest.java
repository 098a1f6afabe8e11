package com.velvolor.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void textStickerRendersItsTextInEachStyle() {
        TextSticker sticker = new TextSticker("Hi", 150, 200, Color.RED);
        RectF box = sticker.getContentRect();
        assertEquals(150, box.centerX(), 0.5f);
        assertEquals(200, box.centerY(), 0.5f);
        Bitmap bitmap = sticker.getBitmap();
        assertEquals((int) box.width(), bitmap.getWidth());
        assertTrue(count(bitmap, Color.RED) > 20);
        assertEquals(0, Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, 1))); // style 0: no background

        int[] styles = {1, 2, 3};
        int[] backgrounds = {Color.BLUE, 0xE6FFFFFF, 0x1F000000};
        for (int i = 0; i < styles.length; i++) {
            sticker.update(Color.BLUE, styles[i], "Hi");
            bitmap = sticker.getBitmap();
            int pixel = bitmap.getPixel(bitmap.getWidth() / 2, 1);
            for (int shift = 0; shift < 32; shift += 8) {
                assertEquals(backgrounds[i] >>> shift & 0xFF, pixel >>> shift & 0xFF, 2);
            }
        }
        assertTrue(count(bitmap, Color.BLUE) > 20); // style 3 keeps the text in its colour
        sticker.update(Color.BLUE, 1, "Hi");
        assertTrue(count(sticker.getBitmap(), Color.WHITE) > 20); // style 1 turns it white on colour

        // Emoji (surrogates) and control characters draw through the outline paint's bitmap.
        assertFalse(sticker.isInvalidXmlChar('A') || sticker.isInvalidXmlChar('\t') || sticker.isInvalidXmlChar('\0'));
        assertTrue(sticker.isInvalidXmlChar('\u0001') && sticker.isInvalidXmlChar('\ud83d') && sticker.isInvalidXmlChar('\ufffe'));
        TextSticker emoji = new TextSticker("Hi \ud83d\ude00", 150, 200, Color.RED);
        assertEquals((int) (2 * TextSticker.TEXT_PADDING) + (int) android.text.StaticLayout.getDesiredWidth(
                emoji.spannableText, emoji.outlinePaint), emoji.getBitmap().getWidth());
        // Its measured width has a fraction: the layouts are not cut below it, so it stays one line.
        assertEquals(1, emoji.layout.getLineCount());
        assertEquals((int) (2 * TextSticker.TEXT_PADDING) + emoji.layout.getHeight(), emoji.getBitmap().getHeight());
    }

    @Test
    public void textStickerScalesRotatesAndMovesByItsHandles() {
        TextSticker sticker = new TextSticker("Hello", 150, 200, Color.RED);
        RectF box = new RectF(sticker.getContentRect());
        float cx = box.centerX();
        float cy = box.centerY();
        // Drag the select handle a quarter turn clockwise and 1.2 times as far from the centre.
        float vx = box.right - cx;
        float vy = box.bottom - cy;
        float toX = cx - vy * 1.2f;
        float toY = cy + vx * 1.2f;
        sticker.rotateBy(sticker.getSelectionRect().centerX(), sticker.getSelectionRect().centerY(), toX, toY);
        assertEquals(90, sticker.getRotation(), 0.01f);
        assertEquals(box.width() * 1.2f, sticker.getContentRect().width(), 0.5f);
        assertEquals(cx, sticker.getContentRect().centerX(), 0.01f);
        // The touch that dragged the handle maps back onto it in the unrotated box.
        float[] touch = {toX, toY};
        sticker.getRotationMatrix().mapPoints(touch);
        assertTrue(sticker.getSelectionRect().contains(touch[0], touch[1]));

        sticker.translate(10, -20);
        assertEquals(cx + 10, sticker.getContentRect().centerX(), 0.01f);
        assertEquals(sticker.getContentRect().left, sticker.getDeleteRect().centerX(), 0.01f);
        assertEquals(sticker.getContentRect().bottom, sticker.getSelectionRect().centerY(), 0.01f);

        // Past the widest (1.5 screen widths) or narrowest box the scale is refused; the turn stays.
        float width = sticker.getContentRect().width();
        float x = sticker.getSelectionRect().centerX();
        float y = sticker.getSelectionRect().centerY();
        cx = sticker.getContentRect().centerX();
        cy = sticker.getContentRect().centerY();
        sticker.rotateBy(x, y, cx - (x - cx) * 20, cy - (y - cy) * 20); // half a turn, 20 times as far
        sticker.rotateBy(x, y, cx + (x - cx) * 0.1f, cy + (y - cy) * 0.1f);
        assertEquals(width, sticker.getContentRect().width(), 0.01f);
        assertEquals(-90, sticker.getRotation(), 0.01f);
    }

    @Test
    public void shapeEditorStrokesLandInTheUnturnedMask() {
        ShapeEditor editor = frame(100, 100, 200, 200);
        editor.imageBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        editor.imageBitmap.eraseColor(Color.GREEN);
        editor.snapshotBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        editor.snapshotBitmap.eraseColor(Color.WHITE);
        editor.maskBitmap = editor.snapshotBitmap.copy(Bitmap.Config.ARGB_8888, true);
        editor.path = new Path();
        editor.bitmapPaint = new Paint();
        editor.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        editor.strokePaint.setStyle(Paint.Style.STROKE);
        editor.strokePaint.setStrokeWidth(Defaults.PEN_RADIUS / 3f);
        editor.overlayMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        editor.clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        editor.blendMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        editor.setShaderMode(0);
        editor.setBlurMode(0);

        // On a frame turned a quarter clockwise, a stroke down the screen runs across the mask.
        editor.rotation = 90;
        editor.moveTo(50, 10);
        editor.quadTo(50, 50, 50, 90);
        editor.commitStroke();
        assertEquals(0, Color.alpha(editor.getBitmap().getPixel(40, 50)));
        assertEquals(Color.WHITE, editor.getBitmap().getPixel(50, 20));
        assertEquals(1, editor.strokes.size());
        assertEquals(0, Color.alpha(editor.snapshotBitmap.getPixel(40, 50)));

        // The image shader paints the source back where the next stroke goes.
        editor.setShaderMode(1);
        editor.moveTo(50, 30);
        editor.quadTo(50, 50, 50, 50);
        assertEquals(Color.GREEN, editor.getBitmap().getPixel(40, 50));
        // A frame pressed under a pixel high keeps its last mask, to draw and to commit.
        editor.resizeBottomEdge(99.5f);
        editor.moveTo(50, 0);
        assertFalse(editor.getBitmap().isRecycled());
        editor.commitStroke();
        editor.setUseAltBitmap(true);
        assertEquals(editor.imageBitmap, editor.getBitmap());
        // An editor over a shared image leaves it to its owner; one that owns its image frees it.
        ShapeEditor viewer = frame(100, 100, 200, 200);
        viewer.imageBitmap = editor.imageBitmap;
        viewer.onDestroy();
        assertFalse(editor.imageBitmap.isRecycled());
        editor.ownsSource = true;
        editor.onDestroy();
        assertTrue(editor.imageBitmap.isRecycled() && editor.maskBitmap.isRecycled());
    }

    @Test
    public void shapeEditorMovesResizesAndScalesItsFrame() {
        ShapeEditor editor = frame(100, 100, 300, 200);
        editor.shiftBounds(10, 20);
        assertEquals(new RectF(110, 120, 310, 220), editor.getBounds());
        assertEquals(new RectF(298, 208, 322, 232), editor.getBottomRightHandle());
        assertEquals(editor.getBounds(), editor.getLastBounds());

        // A corner dragged from 50 px right of the centre to 75 px below it: 1.5 times, a quarter turn.
        editor = frame(100, 100, 300, 200);
        editor.scaleByPoints(250, 150, 200, 225);
        assertEquals(new RectF(50, 75, 350, 225), editor.getBounds());
        assertEquals(90, editor.getRotation(), 0.01f);
        float[] touch = {200 - 75, 150 + 150}; // where the turned bottom-right handle shows
        editor.getRotationMatrix().mapPoints(touch);
        assertTrue(editor.getBottomRightHandle().contains(touch[0], touch[1]));
        editor.maxWidth = 310;
        editor.scaleByPoints(250, 150, 300, 150);
        assertEquals(300, editor.getBounds().width(), 0.01f); // past maxWidth: refused
        editor.resizeRightEdge(-250);
        assertEquals(300, editor.getBounds().width(), 0.01f); // under minWidth: refused
    }

    @Test
    public void edgeResizesFollowTheTurnedFrame() {
        // Each edge moves along the turned frame's own axis, in every quadrant: left and right by x,
        // the top and bottom resizes move the bottom and top sides by y.
        for (int degrees = 0; degrees < 360; degrees += 30) {
            double radians = Math.toRadians(degrees);
            float ux = (float) Math.cos(radians);
            float uy = (float) Math.sin(radians);
            checkEdgeResize(degrees, 0, -20, 20, 0, -10 * ux, -10 * uy);
            checkEdgeResize(degrees, 1, 20, 20, 0, 10 * ux, 10 * uy);
            checkEdgeResize(degrees, 2, 20, 0, 20, -10 * uy, 10 * ux);
            checkEdgeResize(degrees, 3, -20, 0, 20, 10 * uy, -10 * ux);
        }
    }

    private static void checkEdgeResize(int degrees, int edge, float dx, float growWidth, float growHeight, float moveX, float moveY) {
        ShapeEditor editor = frame(100, 100, 300, 200);
        editor.rotation = degrees;
        if (edge == 0) editor.resizeLeftEdge(dx);
        if (edge == 1) editor.resizeRightEdge(dx);
        if (edge == 2) editor.resizeTopEdge(dx);
        if (edge == 3) editor.resizeBottomEdge(dx);
        String at = degrees + " degrees, edge " + edge;
        RectF bounds = editor.getBounds();
        assertEquals(at, 200 + growWidth, bounds.width(), 0.05f);
        assertEquals(at, 100 + growHeight, bounds.height(), 0.05f);
        assertEquals(at, 200 + moveX, bounds.centerX(), 0.05f);
        assertEquals(at, 150 + moveY, bounds.centerY(), 0.05f);
        assertEquals(at, bounds.left, editor.getLeftHandle().centerX(), 0.01f);
    }

    @Test
    public void angleMathRules() {
        int[][] offsets = {{1, -1}, {-1, -1}, {-1, 1}, {1, 1}, {1, 0}, {0, -1}, {-1, 0}, {0, 1}};
        StringBuilder quadrants = new StringBuilder();
        for (int[] o : offsets) {
            quadrants.append(AngleMath.quadrant(o[0], o[1]));
        }
        assertEquals("12341234", quadrants.toString()); // an axis starts its quadrant, y pointing down
        Line rising = new Line(0, 0, (float) Math.sqrt(3), 1); // 30 degrees, y up
        assertEquals(30, AngleMath.angleBetween(rising, 1), 1e-4);
        assertEquals(210, AngleMath.angleBetween(rising, 3), 1e-4);
        assertEquals(150, AngleMath.angleBetween(new Line(0, 0, -(float) Math.sqrt(3), 1), 2), 1e-4);
        assertTrue(new Line(1, 0, 1, 5).isVertical() && new Line(0, 2, 5, 2).isHorizontal());
        assertEquals(90, AngleMath.angleAt(0, 0, 0, -5, 1, 0), 1e-6);
        assertEquals(180, AngleMath.angleAt(0, 0, -3, 0, 1, 0), 1e-6);
        assertEquals(0, AngleMath.angleAt(0, 0, 0, 0, 1, 0), 1e-6);
        assertEquals(new RectF(-1, -2, 4, 3), AngleMath.boundingRect(new float[]{0, 3}, new float[]{4, 0},
                new float[]{-1, 1}, new float[]{2, -2}));
    }

    private static ShapeEditor frame(float l, float t, float r, float b) {
        ShapeEditor editor = new ShapeEditor();
        editor.bounds = new RectF(l, t, r, b);
        editor.lastBounds = new RectF(editor.bounds);
        editor.rotationMatrix = new Matrix();
        editor.bottomRightHandle = new RectF();
        editor.bottomLeftHandle = new RectF();
        editor.topLeftHandle = new RectF();
        editor.leftHandle = new RectF();
        editor.rightHandle = new RectF();
        editor.topHandle = new RectF();
        editor.bottomHandle = new RectF();
        editor.updateHandles();
        editor.maxWidth = 1000;
        return editor;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }
}

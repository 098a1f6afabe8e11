/*
 * Holds an editable, rotatable rectangular frame whose picture is a mask bitmap built from a saved
 * snapshot plus the path being drawn. Points arrive through moveTo and quadTo, are mapped into
 * frame-local coordinates by undoing the rotation, appended to path, and each call redraws
 * maskBitmap through rebuildMask. commitStroke then copies that mask into snapshotBitmap and
 * clears the path, so the next stroke is drawn on top of it. setShaderMode and setBlurMode
 * together decide how strokePaint draws: either filling with the scaled source image or
 * compositing with a transfer mode. The resize, shift and scale methods change bounds and keep the
 * seven handle rectangles placed around it.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;

/**
 * Loading this class reads dimension resources through ContextArg.getContext(), both in field
 * initializers and in the static block, so that context must be ready before the class is first
 * touched.
 */
public class ShapeEditor implements EditableShape {

    // dimension resources: minimum frame width and handle half-size
    public static final int minWidth = ContextArg.getContext().getResources().getDimensionPixelSize(R.dimen.shape_frame_min_width);
    /**
     * Half the side of each square handle: updateHandles extends every handle this far on each
     * side of its anchor point, so a handle is 2 × handleSize across.
     */
    public static final int handleSize;
    /**
     * Upper limit checked only by scaleFromCenter; the resize methods test minWidth alone. While
     * it holds its default 0, any scale whose result is wider than 0 is refused.
     */
    public float maxWidth;

    static {
        int penRadius = Defaults.PEN_RADIUS;
        handleSize = ContextArg.getContext().getResources().getDimensionPixelSize(R.dimen.image_frame_handle_size);
        ScaleHelper.init(ContextArg.getContext(), 1.0f);
    }

    /**
     * onDestroy recycles imageBitmap only when this is true.
     */
    public boolean ownsSource;

    public class PathStroke {
        public PathStroke(Path path, Paint strokePaint) {
            new Path(path);
            new Paint(strokePaint);
        }
    }

    /**
     * Plain holder of two points, handed out as-is by getQuad.
     */
    public class Quad {
        public float x1;
        public float y1;
        public float x2;
        public float y2;
    }

    /**
     * Bounds-sized image that rebuildMask replaces on each call; getBitmap returns it unless
     * useAltBitmap is set.
     */
    public Bitmap maskBitmap;
    /**
     * Canvas over the current maskBitmap; rebuildMask makes a new one for each new mask, so it
     * never draws into an older bitmap.
     */
    public Canvas canvasHolder;
    /**
     * Source image: setShaderMode scales it into a shader, getBitmap may return it, and onDestroy
     * recycles it only when ownsSource is set.
     */
    public Bitmap imageBitmap;
    /**
     * Committed strokes so far; rebuildMask paints it first, stretched to the mask size, and draws
     * the live path over it.
     */
    public Bitmap snapshotBitmap;

    /**
     * Frame rectangle before rotation. The resize methods and scaleFromCenter replace the object,
     * while shiftBounds and setBoundsRelative change it in place, so a reference taken from
     * getBounds can fall behind after a resize.
     */
    public RectF bounds;
    /**
     * Copied from bounds only by shiftBounds and scaleFromCenter; the resize methods and
     * setBoundsRelative leave it unchanged.
     */
    public RectF lastBounds;
    public Paint strokePaint;
    public Paint bitmapPaint;
    /**
     * Stroke in progress, in mask-local coordinates; commitStroke empties it after each stroke.
     */
    public Path path;
    public Quad quad;
    public ArrayList<PathStroke> strokes;
    /**
     * Reused by getRotationMatrix, so each call overwrites the matrix handed out by the call
     * before.
     */
    public Matrix rotationMatrix;
    public RectF bottomRightHandle;
    public RectF bottomLeftHandle;
    public RectF topLeftHandle;
    public RectF leftHandle;
    public RectF rightHandle;
    public RectF topHandle;
    public RectF bottomHandle;
    public float translateX;
    public float rotation;
    public float scaleFactor;
    /**
     * 1 fills strokes with the scaled source image; any other value means no shader.
     */
    public int shaderMode;
    /**
     * 1 adds a BlurMaskFilter to strokePaint; any other value removes it.
     */
    public int blurMode;
    public BlurMaskFilter blurFilter;
    /**
     * clearMode is used for an image fill without blur, blendMode for an image fill with blur, and
     * overlayMode whenever shaderMode is not 1.
     */
    public PorterDuffXfermode clearMode;
    public PorterDuffXfermode blendMode;
    public PorterDuffXfermode overlayMode;
    public boolean useAltBitmap;

    @Override
    public void rotateBy(float degrees) {
        // Adds without wrapping, so 350 plus 20 gives 370; the resize methods pass the value
        // straight to Matrix.postRotate, which accepts any angle.
        rotation += degrees;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Matrix getRotationMatrix() {
        // Rotates by minus rotation about the centre of bounds as it stands at the time of the
        // call.
        rotationMatrix.setRotate(-rotation, bounds.centerX(), bounds.centerY());
        return rotationMatrix;
    }

    public void moveTo(float x, float y) {
        Matrix rotator = new Matrix();
        // The pivot is the mask centre in mask coordinates (width/2, height/2), not the centre of
        // bounds, so x and y must already be relative to the frame's top-left corner.
        rotator.setRotate(-rotation, bounds.width() / 2.0f, bounds.height() / 2.0f);
        float[] points = new float[2];
        float[] origin = new float[]{x, y};
        rotator.mapPoints(points, origin);
        path.moveTo(points[0], points[1]);
        // Redrawing here ensures maskBitmap already contains the path when commitStroke copies it.
        rebuildMask();
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        Matrix rotator = new Matrix();
        rotator.setRotate(-rotation, bounds.width() / 2.0f, bounds.height() / 2.0f);
        float[] points1 = new float[2];
        float[] points2 = new float[2];
        rotator.mapPoints(points1, new float[]{x1, y1});
        rotator.mapPoints(points2, new float[]{x2, y2});
        // The first mapped point is the control and the curve ends halfway to the second. Mapped
        // points (10,10) and (20,30) give control (10,10) and end (15,20), so consecutive calls
        // join at midpoints.
        path.quadTo(points1[0], points1[1], (points1[0] + points2[0]) / 2.0f, (points1[1] + points2[1]) / 2.0f);
        rebuildMask();
    }

    public float getStrokeHalfWidth() {
        // The same half-width serves as the blur radius in setBlurMode and setShaderMode.
        return strokePaint.getStrokeWidth() / 2.0f;
    }

    public Quad getQuad() {
        return quad;
    }

    /**
     * Changes only the mask filter, transfer mode and colour; the shader stays as setShaderMode
     * left it. The branch taken reads shaderMode, just as setShaderMode reads blurMode, so either
     * call leaves the paint matching both fields.
     */
    public void setBlurMode(int mode) {
        this.blurMode = mode;
        if (this.blurMode == 1) {
            // BlurMaskFilter throws IllegalArgumentException for a radius of 0 or less, as with
            // stroke width 0. The empty catch then skips the rest of the block, leaving the
            // earlier mask filter, transfer mode and colour on the paint while blurMode is already
            // 1.
            try {
                blurFilter = new BlurMaskFilter(strokePaint.getStrokeWidth() / 2.0f, BlurMaskFilter.Blur.NORMAL);
                strokePaint.setMaskFilter(blurFilter);
                if (shaderMode == 1) {
                    // Color.WHITE is opaque white. The 0xFFFFFF used with overlayMode has a zero
                    // alpha byte, so what that stroke shows comes from the transfer mode, not the
                    // colour.
                    strokePaint.setXfermode(blendMode); strokePaint.setColor(Color.WHITE);
                }
                else {
                    strokePaint.setXfermode(overlayMode); strokePaint.setColor(0xFFFFFF);
                }
            } catch (Exception exc) { }
        } else {
            // Without blur the paint keeps a hard edge; the transfer mode again follows
            // shaderMode.
            strokePaint.setMaskFilter(null);
            if (shaderMode == 1) {
                strokePaint.setXfermode(clearMode); strokePaint.setColor(Color.WHITE);
            }
            else {
                strokePaint.setXfermode(overlayMode); strokePaint.setColor(0xFFFFFF);
            }
        }
    }

    public void setShaderMode(int mode) {
        this.shaderMode = mode;
        if (this.shaderMode == 1) {
            // Width and height are truncated, and createScaledBitmap rejects a size of 0, so
            // bounds must be at least 1 pixel each way. Scaling to the mask size makes the image's
            // pixels line up with mask pixels, since both start at the mask origin.
            int width = (int)bounds.width();
            int height = (int)bounds.height();
            BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(imageBitmap, width, height, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            strokePaint.setShader(shader);
            if (blurMode == 1) {
                blurFilter = new BlurMaskFilter(strokePaint.getStrokeWidth() / 2.0f, BlurMaskFilter.Blur.NORMAL);
                strokePaint.setMaskFilter(blurFilter);
                strokePaint.setXfermode(blendMode);  strokePaint.setColor(Color.WHITE);
            } else {
                strokePaint.setMaskFilter(null);
                strokePaint.setXfermode(clearMode);  strokePaint.setColor(Color.WHITE);
            }
        } else {
            strokePaint.setShader(null);
            // Without the image shader the paint always uses overlayMode and the zero-alpha
            // colour, blurred or not.
            strokePaint.setXfermode(overlayMode);
            if (blurMode == 1) {
                float halfStroke = strokePaint.getStrokeWidth() / 2.0f;
                // Clamped to at least 1, so a stroke width of 1 (half 0.5) or 0 still gives a
                // radius BlurMaskFilter accepts.
                blurFilter = new BlurMaskFilter(Math.max(1.0f, halfStroke), BlurMaskFilter.Blur.NORMAL);
                strokePaint.setMaskFilter(blurFilter);
                strokePaint.setColor(0xFFFFFF);
            } else {
                strokePaint.setMaskFilter(null);
                strokePaint.setColor(0xFFFFFF);
            }
        }
    }

    /**
     * path.reset() runs before the copy, so the stroke survives only because moveTo and quadTo
     * have already drawn it into maskBitmap. The old snapshot is recycled first, so it must never
     * be the same object as maskBitmap.
     */
    public void commitStroke() {
        // Created on the first commit.
        if (strokes == null) {
            strokes = new ArrayList<PathStroke>();
        }
        strokes.add(new PathStroke(path, strokePaint));
        path.reset();
        snapshotBitmap.recycle();
        // Separate copy, so recycling maskBitmap in the next rebuildMask leaves the snapshot
        // intact.
        snapshotBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * The old mask is recycled only when a new one replaces it. With a width or height under 1
     * pixel (for example 0.9 truncates to 0), no new mask is made and maskBitmap keeps the old one.
     */
    public void rebuildMask() {
        // Truncation means 0.9 gives 0, which skips the rebuild entirely.
        int width = (int)bounds.width();
        int height = (int)bounds.height();
        if (width > 0 && height > 0) {
            // maskBitmap must be non-null here; recycling frees the old pixels before the new
            // allocation.
            maskBitmap.recycle();
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            canvasHolder = new Canvas(maskBitmap);

            // A null source rect draws the whole snapshot scaled to fill the mask, so after a
            // resize earlier strokes stretch: a 100×50 snapshot drawn into a 200×50 mask doubles
            // horizontally.
            canvasHolder.drawBitmap(snapshotBitmap, null, new Rect(0, 0, width, height), bitmapPaint);

            // The live path goes on top, drawn with strokePaint as configured by setShaderMode and
            // setBlurMode.
            canvasHolder.drawPath(path, strokePaint);
        }
    }

    public void setUseAltBitmap(boolean useAltBitmap) {
        this.useAltBitmap = useAltBitmap;
    }

    public boolean isUseAltBitmap() {
        return this.useAltBitmap;
    }


    /**
     * Each handle is a square centred on a corner or edge midpoint of bounds. With bounds
     * (0,0,100,50) and handleSize 10, bottomRightHandle becomes (90,40,110,60) and leftHandle
     * becomes (-10,15,10,35).
     */
    public final void updateHandles() {
        bottomRightHandle.left = bounds.right - handleSize;
        bottomRightHandle.top = bounds.bottom - handleSize;
        bottomRightHandle.right = bounds.right + handleSize;
        bottomRightHandle.bottom = bounds.bottom + handleSize;

        bottomLeftHandle.left = bounds.left - handleSize;
        bottomLeftHandle.top = bounds.bottom - handleSize;
        bottomLeftHandle.right = bounds.left + handleSize;
        bottomLeftHandle.bottom = bounds.bottom + handleSize;

        topLeftHandle.left = bounds.left - handleSize;
        topLeftHandle.top = bounds.top - handleSize;
        topLeftHandle.right = bounds.left + handleSize;
        topLeftHandle.bottom = bounds.top + handleSize;

        leftHandle.left = bounds.left - handleSize;
        leftHandle.top = (bounds.top+bounds.bottom)/2.0f - handleSize;
        leftHandle.right = bounds.left + handleSize;
        leftHandle.bottom = (bounds.top+bounds.bottom)/2.0f + handleSize;

        rightHandle.left = bounds.right - handleSize;
        rightHandle.top = (bounds.top+bounds.bottom)/2.0f - handleSize;
        rightHandle.right = bounds.right + handleSize;
        rightHandle.bottom = (bounds.top+bounds.bottom)/2.0f + handleSize;

        topHandle.left = (bounds.left+bounds.right)/2.0f - handleSize;
        topHandle.top = bounds.top - handleSize;
        topHandle.right =  (bounds.left+bounds.right)/2.0f + handleSize;
        topHandle.bottom = bounds.top + handleSize;

        bottomHandle.left = (bounds.left+bounds.right)/2.0f - handleSize;
        bottomHandle.top = bounds.bottom - handleSize;
        bottomHandle.right =  (bounds.left+bounds.right)/2.0f + handleSize;
        bottomHandle.bottom = bounds.bottom + handleSize;

    }

    @Override
    public void shiftBounds(float dx, float dy) {

        // Offsets every handle by the same amount instead of recomputing it, which matches
        // updateHandles as long as the handles were in place before; lastBounds then records the
        // moved frame.
        bounds.offset(dx, dy);
        bottomRightHandle.offset(dx, dy);
        topLeftHandle.offset(dx, dy);
        bottomLeftHandle.offset(dx, dy);
        leftHandle.offset(dx, dy);
        rightHandle.offset(dx, dy);
        topHandle.offset(dx, dy);
        bottomHandle.offset(dx, dy);
        lastBounds.set(bounds);
    }

    @Override
    public void setBoundsRelative(RectF rect, float originX, float originY) {
        // Stores rect shifted by minus the origin: rect (110,220,210,270) with origin (100,200)
        // gives (10,20,110,70).
        bounds.left = rect.left - originX;
        bounds.right = rect.right - originX;
        bounds.top = rect.top - originY;
        bounds.bottom = rect.bottom - originY;
        updateHandles();
    }

    /**
     * Moves the corners that start at bounds.left along the frame's rotated width axis by dx, then
     * derives new unrotated bounds. With rotation 0 and bounds (0,0,100,50), dx 10 moves left to
     * 10 and leaves width 90, so a positive dx narrows the frame from this side.
     */
    @Override
    public void resizeLeftEdge(float dx) {

        float[] tl = new float[2];
        tl[0] = bounds.left;
        tl[1] = bounds.top;
        float[] tr = new float[2];
        tr[0] = bounds.right;
        tr[1] = bounds.top;
        float[] bl = new float[2];
        bl[0] = bounds.left;
        bl[1] = bounds.bottom;
        float[] br = new float[2];
        br[0] = bounds.right;
        br[1] = bounds.bottom;
        float[] tl_r = new float[2];
        float[] tr_r = new float[2];
        float[] bl_r = new float[2];
        float[] br_r = new float[2];

        // Places the four corners where they appear on screen, rotated by rotation about the
        // current centre.
        Matrix rotator = new Matrix();
        rotator.postRotate(this.getRotation(), bounds.centerX(), bounds.centerY());
        rotator.mapPoints(tl_r, tl);
        rotator.mapPoints(tr_r, tr);
        rotator.mapPoints(bl_r, bl);
        rotator.mapPoints(br_r, br);

        double delta_x = 0;
        double delta_y = 0;
        // The line from top-left to top-right gives the direction the left edge travels; y is
        // negated so AngleMath sees y pointing up rather than down as on screen.
        Line leftEdge = new Line(tl_r[0], -tl_r[1], tr_r[0], -tr_r[1]);
        // Axis-aligned cases skip trigonometry. The sign of dx flips when the corners come in
        // reverse order, as after a 180 degree rotation, where tr_r lies left of tl_r.
        if (leftEdge.isHorizontal()) {
            delta_y = 0;
            delta_x = tr_r[0] > tl_r[0] ? dx : -dx;
        } else if (leftEdge.isVertical()) {
            delta_x = 0;
            delta_y = tr_r[1] > tl_r[1] ? dx : -dx;
        } else {

            // This local rotation shadows the field. It holds the line's angle from AngleMath, and
            // one of four ranges is picked; in each range dx is split into x and y parts by cos
            // and sin of the angle measured from 0, 180, 270 or 360 degrees. The dx < 0 and dx >=
            // 0 branches compute the same values.
            double rotation = AngleMath.angleBetween(leftEdge, AngleMath.quadrant(tl_r[0] - tr_r[0], tl_r[1] - tr_r[1]));
            if (rotation < 90) {
                if (dx < 0) {
                    // With 30 degrees and dx 10, dx_inc ≈ 8.66 and dy_inc = 5, giving delta
                    // (-8.66, 5).
                    double dx_inc = dx * Math.cos(Math.toRadians(rotation));
                    double dy_inc = dx * Math.sin(Math.toRadians(rotation));

                    delta_x = -dx_inc;
                    delta_y = dy_inc;
                } else {
                    double dx_inc = dx * Math.cos(Math.toRadians(rotation));
                    double dy_inc = dx * Math.sin(Math.toRadians(rotation));
                    delta_x = -dx_inc;
                    delta_y = dy_inc;
                }
            } else if (rotation >= 180) {

                if (rotation < 270) {
                    // 200 degrees gives 70; dx 10 yields delta ≈ (9.40, -3.42).
                    double rads = 270f - rotation;
                    rads = Math.toRadians(rads);
                    if (dx < 0) {
                        double dx_inc = dx * Math.sin(rads);
                        double dy_inc = -dx * Math.cos(rads);

                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    } else {
                        double dx_inc = dx * Math.sin(rads);
                        double dy_inc = -dx * Math.cos(rads);
                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    }
                } else {
                    // 300 degrees gives 60; dx 10 yields delta (-5, -8.66).
                    double rads = 360 - rotation;
                    rads = Math.toRadians(rads);
                    if (dx < 0) {
                        double dx_inc = -dx * Math.cos(rads);
                        double dy_inc = -dx * Math.sin(rads);

                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    } else {
                        double dx_inc = -dx * Math.cos(rads);
                        double dy_inc = -dx * Math.sin(rads);
                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    }
                }
            } else {

                // Angles from 90 up to 180 end here: 120 gives 60, and dx 10 yields delta (5,
                // 8.66).
                double rads = 180.0f - rotation;
                rads = Math.toRadians(rads);

                if (dx < 0) {
                    double dx_inc = dx * Math.cos(rads);
                    double dy_inc = dx * Math.sin(rads);

                    delta_x = dx_inc;
                    delta_y = dy_inc;
                } else {
                    double dx_inc = dx * Math.cos(rads);
                    double dy_inc = dx * Math.sin(rads);
                    delta_x = dx_inc;
                    delta_y = dy_inc;
                }
            }

        }
        // Only the two left corners move; the right corners keep their on-screen places.
        float[] axl_1 = new float[2];
        float[] axl_2 = new float[2];
        axl_1[0] = tl_r[0] + (float) delta_x;
        axl_1[1] = tl_r[1] + (float) delta_y;
        axl_2[0] = bl_r[0] + (float) delta_x;
        axl_2[1] = bl_r[1] + (float) delta_y;

        // This first box only supplies the pivot for rotating back.
        RectF newBounds = AngleMath.boundingRect(axl_1, axl_2, tr_r, br_r);

        // The pivot is the new box's centre, matching getRotationMatrix, which rotates about the
        // centre of whatever bounds holds.
        rotator.reset();
        rotator.postRotate(-this.getRotation(), newBounds.centerX(), newBounds.centerY());
        rotator.mapPoints(axl_1);
        rotator.mapPoints(axl_2);
        rotator.mapPoints(tr_r);
        rotator.mapPoints(br_r);
        newBounds = AngleMath.boundingRect(axl_1, axl_2, tr_r, br_r);

        // Only width is compared with minWidth; a refused resize leaves bounds and handles as they
        // were.
        if (newBounds.width() >= minWidth) {
            bounds = new RectF(newBounds);
            // Keeps left at the smaller of left and right.
            bounds.left = (bounds.left < bounds.right) ? bounds.left : bounds.right;

            updateHandles();
        }
    }

    /**
     * Moves the corners that start at bounds.right. With rotation 0, bounds (0,0,100,50) and dx
     * 10, right goes to 110, so a positive dx widens the frame.
     */
    @Override
    public void resizeRightEdge(float dx) {

        float[] tl = new float[2];
        tl[0] = bounds.left;
        tl[1] = bounds.top;
        float[] tr = new float[2];
        tr[0] = bounds.right;
        tr[1] = bounds.top;
        float[] bl = new float[2];
        bl[0] = bounds.left;
        bl[1] = bounds.bottom;
        float[] br = new float[2];
        br[0] = bounds.right;
        br[1] = bounds.bottom;

        float[] tl_r = new float[2];
        float[] tr_r = new float[2];
        float[] bl_r = new float[2];
        float[] br_r = new float[2];

        Matrix rotator = new Matrix();
        rotator.postRotate(this.getRotation(), bounds.centerX(), bounds.centerY());
        rotator.mapPoints(tl_r, tl);
        rotator.mapPoints(tr_r, tr);
        rotator.mapPoints(bl_r, bl);
        rotator.mapPoints(br_r, br);

        double delta_x = 0;
        double delta_y = 0;
        // Uses the same top-left to top-right line as resizeLeftEdge, but the quadrant comes from
        // tr minus tl, and each range uses its own signs.
        Line rightEdge = new Line(tl_r[0], -tl_r[1], tr_r[0], -tr_r[1]);
        if (rightEdge.isHorizontal()) {
            delta_y = 0;
            delta_x = tr_r[0] > tl_r[0] ? dx : -dx;
        } else if (rightEdge.isVertical()) {
            delta_x = 0;
            delta_y = tr_r[1] > tl_r[1] ? dx : -dx;
        } else {
            double rotation = AngleMath.angleBetween(rightEdge, AngleMath.quadrant(tr_r[0] - tl_r[0], tr_r[1] - tl_r[1]));
            if (rotation < 90) {
                if (dx < 0) {
                    // With 30 degrees and dx 10, delta becomes (8.66, -5).
                    double dx_inc = dx * Math.cos(Math.toRadians(rotation));
                    double dy_inc = dx * Math.sin(Math.toRadians(rotation));

                    delta_x = dx_inc;
                    delta_y = -dy_inc;
                } else {
                    double dx_inc = dx * Math.cos(Math.toRadians(rotation));
                    double dy_inc = dx * Math.sin(Math.toRadians(rotation));
                    delta_x = dx_inc;
                    delta_y = -dy_inc;
                }
            } else if (rotation >= 180) {

                if (rotation < 270) {
                    // 200 degrees gives 70; dx 10 yields delta ≈ (-9.40, 3.42).
                    double rads = 270f - rotation;
                    rads = Math.toRadians(rads);
                    if (dx < 0) {
                        double dx_inc = dx * Math.sin(rads);
                        double dy_inc = -dx * Math.cos(rads);

                        delta_x = -dx_inc;
                        delta_y = -dy_inc;
                    } else {
                        double dx_inc = dx * Math.sin(rads);
                        double dy_inc = -dx * Math.cos(rads);
                        delta_x = -dx_inc;
                        delta_y = -dy_inc;
                    }
                } else {
                    // 300 degrees gives 60; dx 10 yields delta (5, 8.66).
                    double rads = 360 - rotation;
                    rads = Math.toRadians(rads);
                    if (dx < 0) {
                        double dx_inc = dx * Math.cos(rads);
                        double dy_inc = dx * Math.sin(rads);

                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    } else {
                        double dx_inc = dx * Math.cos(rads);
                        double dy_inc = dx * Math.sin(rads);
                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    }
                }
            } else {

                // 120 degrees gives 60; dx 10 yields delta (-5, -8.66).
                double rads = 180.0f - rotation;
                rads = Math.toRadians(rads);

                if (dx < 0) {
                    double dx_inc = dx * Math.cos(rads);
                    double dy_inc = dx * Math.sin(rads);

                    delta_x = -dx_inc;
                    delta_y = -dy_inc;
                } else {
                    double dx_inc = dx * Math.cos(rads);
                    double dy_inc = dx * Math.sin(rads);
                    delta_x = -dx_inc;
                    delta_y = -dy_inc;
                }
            }

        }

        float[] axl_1 = new float[2];
        float[] axl_2 = new float[2];
        // Only tr and br move; tl and bl keep their on-screen places.
        axl_1[0] = tr_r[0] + (float) delta_x;
        axl_1[1] = tr_r[1] + (float) delta_y;
        axl_2[0] = br_r[0] + (float) delta_x;
        axl_2[1] = br_r[1] + (float) delta_y;

        RectF newBounds = AngleMath.boundingRect(tl_r, bl_r, axl_1, axl_2);

        rotator.reset();
        rotator.postRotate(-this.getRotation(), newBounds.centerX(), newBounds.centerY());
        rotator.mapPoints(tl_r);
        rotator.mapPoints(bl_r);
        rotator.mapPoints(axl_1);
        rotator.mapPoints(axl_2);
        newBounds = AngleMath.boundingRect(tl_r, bl_r, axl_1, axl_2);

        if (newBounds.width() >= minWidth) {
            bounds = new RectF(newBounds);
            bounds.left = (bounds.left < bounds.right) ? bounds.left : bounds.right;
            updateHandles();
        }
    }
    /**
     * Moves the corners that start at bounds.bottom (bl and br) along the rotated height axis and
     * keeps tl and tr. With rotation 0 and bounds (0,0,100,50), dx 10 moves bottom to 60. The
     * signs in each range follow resizeRightEdge.
     */
    @Override
    public void resizeTopEdge(float dx) {

        float[] tl = new float[2];
        tl[0] = bounds.left;
        tl[1] = bounds.top;
        float[] tr = new float[2];
        tr[0] = bounds.right;
        tr[1] = bounds.top;
        float[] bl = new float[2];
        bl[0] = bounds.left;
        bl[1] = bounds.bottom;
        float[] br = new float[2];
        br[0] = bounds.right;
        br[1] = bounds.bottom;

        float[] tl_r = new float[2];
        float[] tr_r = new float[2];
        float[] bl_r = new float[2];
        float[] br_r = new float[2];

        Matrix rotator = new Matrix();
        rotator.postRotate(this.getRotation(), bounds.centerX(), bounds.centerY());
        rotator.mapPoints(tl_r, tl);
        rotator.mapPoints(tr_r, tr);
        rotator.mapPoints(bl_r, bl);
        rotator.mapPoints(br_r, br);

        double delta_x = 0;
        double delta_y = 0;
        // The line from bottom-left to top-left gives the height direction the moving corners
        // follow.
        Line topEdge = new Line(bl_r[0], -bl_r[1], tl_r[0], -tl_r[1]);
        if (topEdge.isHorizontal()) {
            delta_y = 0;
            delta_x = bl_r[0] > tl_r[0] ? dx : -dx;
        } else if (topEdge.isVertical()) {
            delta_x = 0;
            delta_y = bl_r[1] > tl_r[1] ? dx : -dx;
        } else {
            double rotation = AngleMath.angleBetween(topEdge, AngleMath.quadrant(bl_r[0] - tl_r[0], bl_r[1] - tl_r[1]));
            if (rotation < 90) {
                if (dx < 0) {
                    double dx_inc = dx * Math.cos(Math.toRadians(rotation));
                    double dy_inc = dx * Math.sin(Math.toRadians(rotation));

                    delta_x = dx_inc;
                    delta_y = -dy_inc;
                } else {
                    double dx_inc = dx * Math.cos(Math.toRadians(rotation));
                    double dy_inc = dx * Math.sin(Math.toRadians(rotation));
                    delta_x = dx_inc;
                    delta_y = -dy_inc;
                }
            } else if (rotation >= 180) {

                if (rotation < 270) {
                    double rads = 270f - rotation;
                    rads = Math.toRadians(rads);
                    if (dx < 0) {
                        double dx_inc = dx * Math.sin(rads);
                        double dy_inc = -dx * Math.cos(rads);

                        delta_x = -dx_inc;
                        delta_y = -dy_inc;
                    } else {
                        double dx_inc = dx * Math.sin(rads);
                        double dy_inc = -dx * Math.cos(rads);
                        delta_x = -dx_inc;
                        delta_y = -dy_inc;
                    }
                } else {
                    double rads = 360 - rotation;
                    rads = Math.toRadians(rads);
                    if (dx < 0) {
                        double dx_inc = dx * Math.cos(rads);
                        double dy_inc = dx * Math.sin(rads);

                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    } else {
                        double dx_inc = dx * Math.cos(rads);
                        double dy_inc = dx * Math.sin(rads);
                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    }
                }
            } else {

                double rads = 180.0f - rotation;
                rads = Math.toRadians(rads);

                if (dx < 0) {
                    double dx_inc = dx * Math.cos(rads);
                    double dy_inc = dx * Math.sin(rads);

                    delta_x = -dx_inc;
                    delta_y = -dy_inc;
                } else {
                    double dx_inc = dx * Math.cos(rads);
                    double dy_inc = dx * Math.sin(rads);
                    delta_x = -dx_inc;
                    delta_y = -dy_inc;
                }
            }
        }
        float[] axl_1 = new float[2];
        float[] axl_2 = new float[2];
        // Only bl and br move.
        axl_1[0] = bl_r[0] + (float) delta_x;
        axl_1[1] = bl_r[1] + (float) delta_y;
        axl_2[0] = br_r[0] + (float) delta_x;
        axl_2[1] = br_r[1] + (float) delta_y;

        RectF newBounds = AngleMath.boundingRect(tl_r, axl_1, tr_r, axl_2);

        rotator.reset();
        rotator.postRotate(-this.getRotation(), newBounds.centerX(), newBounds.centerY());
        rotator.mapPoints(tl_r);
        rotator.mapPoints(axl_1);
        rotator.mapPoints(tr_r);
        rotator.mapPoints(axl_2);
        newBounds = AngleMath.boundingRect(tl_r, axl_1, tr_r, axl_2);

        // Acceptance tests width alone, as in the other resize methods.
        if (newBounds.width() >= minWidth) {
            bounds = new RectF(newBounds);
            bounds.left = (bounds.left < bounds.right) ? bounds.left : bounds.right;
            updateHandles();
        }
    }
    /**
     * Moves the corners that start at bounds.top (tl and tr) and keeps bl and br. With rotation 0
     * and bounds (0,0,100,50), dx 10 moves top to 10, so height shrinks to 40.
     */
    @Override
    public void resizeBottomEdge(float dx) {

        float[] tl = new float[2];
        tl[0] = bounds.left;
        tl[1] = bounds.top;
        float[] tr = new float[2];
        tr[0] = bounds.right;
        tr[1] = bounds.top;
        float[] bl = new float[2];
        bl[0] = bounds.left;
        bl[1] = bounds.bottom;
        float[] br = new float[2];
        br[0] = bounds.right;
        br[1] = bounds.bottom;

        float[] tl_r = new float[2];
        float[] tr_r = new float[2];
        float[] bl_r = new float[2];
        float[] br_r = new float[2];

        Matrix rotator = new Matrix();
        rotator.postRotate(this.getRotation(), bounds.centerX(), bounds.centerY());
        rotator.mapPoints(tl_r, tl);
        rotator.mapPoints(tr_r, tr);
        rotator.mapPoints(bl_r, bl);
        rotator.mapPoints(br_r, br);

        double delta_x = 0;
        double delta_y = 0;
        // The line from top-left to bottom-left; the quadrant comes from tl minus bl, and the
        // signs in each range follow resizeLeftEdge.
        Line bottomEdge = new Line(tl_r[0], -tl_r[1], bl_r[0], -bl_r[1]);
        if (bottomEdge.isHorizontal()) {
            delta_y = 0;
            delta_x = bl_r[0] > tl_r[0] ? dx : -dx;
        } else if (bottomEdge.isVertical()) {
            delta_x = 0;
            delta_y = bl_r[1] > tl_r[1] ? dx : -dx;
        } else {
            double rotation = AngleMath.angleBetween(bottomEdge, AngleMath.quadrant(tl_r[0] - bl_r[0], tl_r[1] - bl_r[1]));
            if (rotation < 90) {
                if (dx < 0) {
                    double dx_inc = dx * Math.cos(Math.toRadians(rotation));
                    double dy_inc = dx * Math.sin(Math.toRadians(rotation));

                    delta_x = -dx_inc;
                    delta_y = dy_inc;
                } else {
                    double dx_inc = dx * Math.cos(Math.toRadians(rotation));
                    double dy_inc = dx * Math.sin(Math.toRadians(rotation));
                    delta_x = -dx_inc;
                    delta_y = dy_inc;
                }
            } else if (rotation >= 180) {

                if (rotation < 270) {
                    double rads = 270f - rotation;
                    rads = Math.toRadians(rads);
                    if (dx < 0) {
                        double dx_inc = dx * Math.sin(rads);
                        double dy_inc = -dx * Math.cos(rads);

                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    } else {
                        double dx_inc = dx * Math.sin(rads);
                        double dy_inc = -dx * Math.cos(rads);
                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    }
                } else {
                    double rads = 360 - rotation;
                    rads = Math.toRadians(rads);
                    if (dx < 0) {
                        double dx_inc = -dx * Math.cos(rads);
                        double dy_inc = -dx * Math.sin(rads);

                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    } else {
                        double dx_inc = -dx * Math.cos(rads);
                        double dy_inc = -dx * Math.sin(rads);
                        delta_x = dx_inc;
                        delta_y = dy_inc;
                    }
                }
            } else {

                double rads = 180.0f - rotation;
                rads = Math.toRadians(rads);

                if (dx < 0) {
                    double dx_inc = dx * Math.cos(rads);
                    double dy_inc = dx * Math.sin(rads);

                    delta_x = dx_inc;
                    delta_y = dy_inc;
                } else {
                    double dx_inc = dx * Math.cos(rads);
                    double dy_inc = dx * Math.sin(rads);
                    delta_x = dx_inc;
                    delta_y = dy_inc;
                }
            }
        }

        float[] axl_1 = new float[2];
        float[] axl_2 = new float[2];
        // Only tl and tr move.
        axl_1[0] = tl_r[0] + (float) delta_x;
        axl_1[1] = tl_r[1] + (float) delta_y;
        axl_2[0] = tr_r[0] + (float) delta_x;
        axl_2[1] = tr_r[1] + (float) delta_y;

        RectF newBounds = AngleMath.boundingRect(axl_1, bl_r, axl_2, br_r);

        rotator.reset();
        rotator.postRotate(-this.getRotation(), newBounds.centerX(), newBounds.centerY());
        rotator.mapPoints(axl_1);
        rotator.mapPoints(bl_r);
        rotator.mapPoints(axl_2);
        rotator.mapPoints(br_r);
        newBounds = AngleMath.boundingRect(axl_1,bl_r,axl_2,br_r);

        if (newBounds.width() >= minWidth) {
            bounds = new RectF(newBounds);
            bounds.left = (bounds.left < bounds.right)?bounds.left:bounds.right;
            updateHandles();
        }

    }


    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public Bitmap getBitmap() {

        // useAltBitmap selects the source image instead of the drawn mask.
        return useAltBitmap?imageBitmap:maskBitmap;
    }

    @Override
    public RectF getBottomRightHandle() {
        return bottomRightHandle;
    }

    @Override
    public RectF getBottomLeftHandle() {
        return bottomLeftHandle;
    }

    @Override
    public RectF getTopLeftHandle() {
        return topLeftHandle;
    }

    @Override
    public RectF getLeftHandle() {
        return leftHandle;
    }

    @Override
    public RectF getRightHandle() {
        return rightHandle;
    }

    @Override
    public RectF getTopHandle() {
        return topHandle;
    }

    @Override
    public RectF getBottomHandle() {
        return bottomHandle;
    }

    @Override
    public float getTranslateX() {
        return translateX;
    }

    @Override
    public float getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public float getRotation() {
        return rotation;
    }


    @Override
    public RectF getLastBounds() {
        return lastBounds;
    }


    /**
     * Turns a point dragged around the frame centre into a scale and a rotation.
     */
    @Override
    public void scaleByPoints(float curx, float cury, float targetx, float targety) {
        float px = bounds.centerX();
        float py = bounds.centerY();
        float cdx = curx - px;
        float cdy = cury - py;
        float tdx = targetx - px;
        float tdy = targety - py;

        double cd_mag = Math.sqrt((cdx * cdx) + (cdy * cdy));
        double td_mag = Math.sqrt((tdx * tdx) + (tdy * tdy));

        // The ratio of distances from the centre: centre (50,50), cur (60,50) and target (70,50)
        // give 20 / 10 = 2. If cur sits on the centre, cd_mag is 0 and the ratio is infinite or
        // NaN, which scaleFromCenter's width check refuses for any finite maxWidth.
        float scale = (float) (td_mag / cd_mag);

        // Each angle is measured at the centre between the point and a point one unit along +x; a
        // quadrant of 1 or 2 from AngleMath.quadrant flips the sign, so the two angles can be
        // subtracted as signed values.
        double start_rotation = AngleMath.angleAt(px, py, curx, cury, px + 1, py);
        double end_rotation = AngleMath.angleAt(px, py, targetx, targety, px + 1, py);

        int cur_quad = AngleMath.quadrant(cdx, cdy);
        int target_quad = AngleMath.quadrant(tdx, tdy);

        if (cur_quad == 1 || cur_quad == 2) {
            start_rotation = -start_rotation;
        }
        if (target_quad == 1 || target_quad == 2) {
            end_rotation = -end_rotation;
        }
        double rotation = end_rotation - start_rotation;

        // The scale may be refused by the width limits while the rotation below is still applied.
        this.scaleFromCenter(scale);
        this.rotateBy((float) rotation);

    }


    @Override
    public void scaleFromCenter( float scale) {
        Matrix scaler = new Matrix();
        // Bounds (0,0,100,50) scaled by 1.5 about its centre become (-25,-12.5,125,62.5), width
        // 150, kept only if minWidth ≤ 150 ≤ maxWidth.
        scaler.setScale(scale,scale, bounds.centerX(),bounds.centerY());
        RectF newBounds = new RectF();
        scaler.mapRect(newBounds,bounds);
        if (newBounds.width() >= minWidth && newBounds.width() <= maxWidth) {
            // On success a new RectF replaces bounds, and lastBounds is brought in line.
            bounds = newBounds;
            lastBounds.set(bounds);
            updateHandles();
        }
    }


    @Override
    public void onDestroy() {
        // The isRecycled checks make a repeated call do nothing; imageBitmap is left alone when
        // ownsSource is false.
        if (ownsSource && imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
        }
        if (snapshotBitmap != null && !snapshotBitmap.isRecycled()) {
            snapshotBitmap.recycle();
        }
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
    }

}

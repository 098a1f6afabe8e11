/*
 * Renders a text string as an EditableShape sticker that can be moved, scaled and rotated. Each
 * layout pass measures the text, caps it at maxWidth so longer text wraps in a centred
 * StaticLayout, sizes contentRect as the text plus padding on each side, then hangs the selection
 * and delete handles on its corners and copies it into contentRectCopy. Text with any character
 * flagged by isInvalidXmlChar is drawn into bitmap by rebuildBitmap with outlinePaint and fixed
 * padding; other text is drawn from textPaint at the current, scaled padding.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker implements EditableShape {
    public RectF outerRect = new RectF();
    public RectF innerRect = new RectF();
    public RectF contentRect;
    public RectF sourceRect = new RectF();
    public RectF bufferRect = new RectF();
    public RectF selectionRect;
    public RectF deleteRect;
    public Matrix matrix;

    /**
     * Computed when the class loads, so AppContextHolder must already hold a context by the first
     * use of TextSticker.
     */
    public static final float TEXT_PADDING = ScaleHelper.dp2px(AppContextHolder.getContext(), 8.0f);
    public static final float CORNER_RADIUS = ScaleHelper.dp2px(AppContextHolder.getContext(), 4.0f);
    /**
     * MAX_WIDTH bounds the whole sticker width accepted by setScale, unlike the instance maxWidth,
     * which caps the text wrap width.
     */
    public static final float MAX_WIDTH = StickerSize.BASE_WIDTH * 1.5f;

    public static final int SHADOW_COLOR = Color.rgb(0, 0, 0);
    public static final int SHADOW_DX = ScaleHelper.dp2px(AppContextHolder.getContext(), 0.0f);
    public static final int SHADOW_DY = ScaleHelper.dp2px(AppContextHolder.getContext(), 0.0f);
    public static final int SHADOW_RADIUS = ScaleHelper.dp2px(AppContextHolder.getContext(), 5.0f);

    /**
     * Starts at screen width minus 40dp and is multiplied by every accepted setScale, so the wrap
     * width follows the text size.
     */
    public float maxWidth = ScaleHelper.getScreenWidth(AppContextHolder.getContext()) - ScaleHelper.dp2px(AppContextHolder.getContext(), 40.0f);

    /**
     * Both are multiplied by each accepted setScale; rebuildBitmap ignores them and uses the fixed
     * constants.
     */
    public float cornerRadius = CORNER_RADIUS;
    public float padding = TEXT_PADDING;
    /**
     * Degrees accumulated by addRotation; getRotationMatrix rotates by its negation around the
     * content centre.
     */
    public float rotation = 0.0f;

    public TextPaint textPaint;
    public SpannableString spannableText;
    public StaticLayout layout;
    public TextPaint outlinePaint;
    public Canvas canvas;
    public Paint borderPaint;
    /**
     * Rendered sticker image; the previous one is recycled before each replacement and in
     * onDestroy, so a bitmap from getBitmap must not be kept across those calls.
     */
    public Bitmap bitmap;
    public int textColor = Color.WHITE;
    /**
     * Style index last passed to the three-argument update; only 0 to 3 change the paints.
     */
    public int textType = 0;

    /**
     * Kept equal to contentRect after layoutAt, setScale and refreshLayout, and offset with it in
     * translate; setBounds does not touch it.
     */
    public RectF contentRectCopy = new RectF();

    /**
     * A null text returns before any paint, rect or matrix exists, so such an instance must not be
     * laid out or drawn.
     */
    public TextSticker(String text, float locX, float locY, int color) {
        if (text == null) {
            return;
        }
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(ScaleHelper.sp2px(AppContextHolder.getContext(), 32.0f));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.FILL);

        spannableText = new SpannableString(text);
        contentRect = new RectF();
        selectionRect = new RectF();
        deleteRect = new RectF();

        matrix = new Matrix();
        // Order matters: update reads outlinePaint, which createOutlinePaint creates. refreshLayout
        // recentres on contentRect's centre, so layoutAt must place contentRect first.
        createOutlinePaint();
        layoutAt(locX, locY);
        update(color, 0, text);
    }

    @Override
    public Matrix getRotationMatrix() {
        matrix.setRotate(-rotation, contentRect.centerX(), contentRect.centerY());
        return matrix;
    }

    @Override
    public RectF getSelectionRect() {
        return selectionRect;
    }

    public final void createOutlinePaint() {
        outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.WHITE);

        outlinePaint.setTextSize(ScaleHelper.sp2px(AppContextHolder.getContext(), 32.0f));
    }

    /**
     * Centres a freshly measured box on (x, y): with textWidth 200 and padding 24 at x=500, left
     * is 376 and right is 624.
     */
    public void layoutAt(float x, float y) {
        float textWidth = StaticLayout.getDesiredWidth(spannableText, textPaint);
        if (textWidth > maxWidth) {
            textWidth = maxWidth;
        }

        // Adding 1 before the int cast keeps the layout width at least the measured width, e.g.
        // 120.4 becomes 121, so a line that fits is not wrapped.
        layout = new StaticLayout(
                spannableText,
                textPaint,
                (int) (1 + textWidth),
                Layout.Alignment.ALIGN_CENTER,
                1, 0,
                false
        );

        float textHeight = layout.getHeight();
        contentRect.left = x - textWidth / 2 - padding;
        contentRect.top = y - textHeight / 2 - padding;
        contentRect.right = contentRect.left + textWidth + padding * 2.0f;
        contentRect.bottom = contentRect.top + textHeight + padding * 2.0f;
        updateRects();
        contentRectCopy.set(contentRect);
    }

    @Override
    public RectF getSourceRect() {
        return sourceRect;
    }

    @Override
    public RectF getDeleteRect() {
        return deleteRect;
    }

    /**
     * Scale is relative to the current size. The candidate box is the current one scaled about its
     * centre; if its width falls outside MIN_WIDTH to MAX_WIDTH, or is NaN, nothing changes.
     * Accepted scales multiply padding, corner radius, text size and maxWidth together, so the
     * text reflows at about the same places.
     */
    @Override
    public void setScale(float scale) {
        // Check the limit
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, contentRect.centerX(), contentRect.centerY());
        RectF tempRect = new RectF();
        matrix.mapRect(tempRect, contentRect);
        if (!(tempRect.width() >= StickerBounds.MIN_WIDTH && tempRect.width() <= MAX_WIDTH)) {
            return;
        }
        padding *= scale;
        cornerRadius *= scale;
        textPaint.setTextSize(textPaint.getTextSize() * scale);

        // 自适应宽度
        maxWidth = maxWidth * scale;
        float textWidth = StaticLayout.getDesiredWidth(spannableText, textPaint);
        if (textWidth > maxWidth) {
            textWidth = maxWidth;
        }
        layout = new StaticLayout(
                spannableText,
                textPaint,
                (int) (1 + textWidth),
                Layout.Alignment.ALIGN_CENTER,
                1, 0,
                false
        );

        // contentRect becomes a new object here, so a reference obtained earlier from
        // getContentRect no longer tracks the sticker.
        contentRect = tempRect;
        updateRects();
        contentRectCopy.set(contentRect);

        // 更新位图
        if (!hasEmojiOrSymbol()) { // 只有非emoji和特殊符号才绘制bitmap
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap((int) contentRect.width(), (int) contentRect.height(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawRoundRect(new RectF(0, 0, contentRect.width(), contentRect.height()), cornerRadius, cornerRadius, borderPaint);
            canvas.translate(padding, padding);
            layout.draw(canvas);
        }
    }

    @Override
    public RectF getContentRectCopy() {
        return contentRectCopy;
    }

    /**
     * Scans char by char; an emoji stored as a surrogate pair is flagged because each half lies in
     * 0xD800 to 0xDFFF, outside the allowed ranges.
     */
    public final boolean hasEmojiOrSymbol() {
        int length = spannableText.length();
        for (int i = 0; i < length; i++) {
            char ch = spannableText.charAt(i);
            if (isInvalidXmlChar(ch)) return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Type 0 draws text in the colour on a transparent background; 1 fills the background with the
     * colour and draws the text black when the colour is white, otherwise white; 2 and 3 keep the
     * text colour over the color_white_90 or color_black_12 resource. Any other type records
     * textType but leaves every paint as it was. The box is then rebuilt around its current
     * centre.
     */
    public void update(int selectedColor, int selectedType, String inputText) {
        textType = selectedType;
        textColor = selectedColor;
        spannableText = new SpannableString(inputText);
        switch (textType) {
            case 0:
                textPaint.setColor(textColor);
                outlinePaint.setColor(textColor);
                borderPaint.setColor(Color.TRANSPARENT);
                break;
            case 1:
                if (textColor == Color.WHITE) {
                    textPaint.setColor(Color.BLACK);
                    outlinePaint.setColor(Color.BLACK);
                } else {
                    textPaint.setColor(Color.WHITE);
                    outlinePaint.setColor(Color.WHITE);
                }
                borderPaint.setColor(textColor);
                break;
            case 2:
                textPaint.setColor(textColor);
                outlinePaint.setColor(textColor);
                borderPaint.setColor(AppContextHolder.getContext().getResources().getColor(R.color.color_white_90));
                break;
            case 3:
                textPaint.setColor(textColor);
                outlinePaint.setColor(textColor);
                borderPaint.setColor(AppContextHolder.getContext().getResources().getColor(R.color.color_black_12));
                break;
        }
        refreshLayout(true);
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    public String getText() {
        return spannableText.toString();
    }

    /**
     * Both handles are squares of side 2 * BUTTON_RADIUS, centred on the bottom-right corner for
     * selection and the top-left corner for delete; call this after any change to contentRect,
     * while translate offsets them instead.
     */
    public final void updateRects() {
        selectionRect.left = contentRect.right - StickerBounds.BUTTON_RADIUS;
        selectionRect.top = contentRect.bottom - StickerBounds.BUTTON_RADIUS;
        selectionRect.right = contentRect.right + StickerBounds.BUTTON_RADIUS;
        selectionRect.bottom = contentRect.bottom + StickerBounds.BUTTON_RADIUS;

        deleteRect.left = contentRect.left - StickerBounds.BUTTON_RADIUS;
        deleteRect.top = contentRect.top - StickerBounds.BUTTON_RADIUS;
        deleteRect.right = contentRect.left + StickerBounds.BUTTON_RADIUS;
        deleteRect.bottom = contentRect.top + StickerBounds.BUTTON_RADIUS;
    }

    /**
     * Draws the text with outlinePaint, whose size stays at 32sp because setScale changes only
     * textPaint, inside fixed TEXT_PADDING and CORNER_RADIUS, so the bitmap size does not follow
     * contentRect.
     */
    public final void rebuildBitmap() {
        // 根据字体创建layout
        int textWidth = (int) StaticLayout.getDesiredWidth(spannableText, outlinePaint);
        if (textWidth > maxWidth) {
            textWidth = (int) maxWidth;
        }
        StaticLayout layout = new StaticLayout(spannableText, outlinePaint, textWidth + 1,
                Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        int textHeight = layout.getHeight();

        // 绘制text bitmap
        textWidth = Math.max(1, textWidth);
        textHeight = Math.max(1, textHeight);
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap((int) (2 * TEXT_PADDING) + textWidth,
                (int) (2 * TEXT_PADDING) + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(new RectF(0, 0, (int) (2 * TEXT_PADDING) + textWidth, (int) (TEXT_PADDING * 2) + textHeight),
                CORNER_RADIUS, CORNER_RADIUS, borderPaint);
        canvas.translate(TEXT_PADDING, TEXT_PADDING);
        layout.draw(canvas);
    }

    /**
     * 检测字符是否不在XML支持的字符范围内（如emoji的代理字符）
     *
     * @param ch
     * @return
     */
    public final boolean isInvalidXmlChar(char ch) {
        // Traced: 'A' (0x41) lies in 0x20 to 0xD7FF and returns false; tab 0x9 returns false; 0x1,
        // a surrogate half 0xD83D and 0xFFFE return true.
        return ch != 0x0 && ch != 0x9 && ch != 0xA && ch != 0xD
                && (ch < 0x20 || ch > 0xD7FF)
                && (ch < 0xE000 || ch > 0xFFFD)
                && (ch < 0x10000 || ch > 0x10FFFF);
    }

    @Override
    public RectF getBufferRect() {
        return bufferRect;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void addRotation(float deltaRotation) {
        rotation += deltaRotation;
    }

    @Override
    public RectF getContentRect() {
        return contentRect;
    }

    @Override
    public RectF getOuterRect() {
        return outerRect;
    }

    @Override
    public RectF getInnerRect() {
        return innerRect;
    }

    @Override
    public void setStubScale(float scaleRatio) {
    }

    @Override
    public void setStubSize(float size) {

    }

    @Override
    public void setStubAngle(float angle) {

    }

    @Override
    public void setStubRatio(float ratio) {

    }

    @Override
    public void setStubFlag(boolean stubFlag) {

    }

    @Override
    public float getStubValue() {
        return 0;
    }

    @Override
    public float getStubLimit() {
        return 0;
    }

    @Override
    public RectF getStubRect() {
        return null;
    }

    /**
     * Turns a handle drag into scale and rotation about the content centre. The scale is the ratio
     * of the two distances from the centre, e.g. 100 to 120 gives 1.2; if the old point is the
     * centre the ratio is infinite or NaN and setScale refuses it. Each angle is measured by
     * AngleMath.angleAt against a horizontal ray from the centre and negated for AngleMath
     * quadrants 1 and 2; the rotation is added even when the scale is refused.
     */
    @Override
    public void rotateBy(float oldX, float oldY, float currentX, float currentY) {
        float pivotX = contentRect.centerX();
        float pivotY = contentRect.centerY();
        float vOldX = oldX - pivotX;
        float vOldY = oldY - pivotY;
        float vCurrX = currentX - pivotX;
        float vCurrY = currentY - pivotY;
        float scaleDelta = (float) (Math.sqrt(vCurrX * vCurrX + vCurrY * vCurrY) / Math.sqrt(vOldX * vOldX + vOldY * vOldY));
        float refX = pivotX + 1;
        double oldAngle = AngleMath.angleAt(pivotX, pivotY, oldX, oldY, refX, pivotY);
        double currAngle = AngleMath.angleAt(pivotX, pivotY, currentX, currentY, refX, pivotY);
        int oldQuadrant = AngleMath.quadrant(vOldX, vOldY);
        int currQuadrant = AngleMath.quadrant(vCurrX, vCurrY);
        if (oldQuadrant == 1 || oldQuadrant == 2) {
            oldAngle = -oldAngle;
        }
        if (currQuadrant == 1 || currQuadrant == 2) {
            currAngle = -currAngle;
        }
        float delta = (float) (currAngle - oldAngle);
        setScale(scaleDelta);
        addRotation(delta);
    }

    /**
     * Moves contentRect to bounds taken relative to (center_x, center_y), e.g. bounds left 150
     * with center_x 100 gives left 50; the handles follow, contentRectCopy does not.
     */
    @Override
    public void setBounds(RectF bounds, float center_x, float center_y) {
        contentRect.left = bounds.left - center_x;
        contentRect.right = bounds.right - center_x;
        contentRect.top = bounds.top - center_y;
        contentRect.bottom = bounds.bottom - center_y;
        updateRects();
    }

    /**
     * Offsets the four rects that track position together; sourceRect and the other rects stay
     * put.
     */
    @Override
    public void translate(float dx, float dy) {
        contentRect.offset(dx, dy);
        selectionRect.offset(dx, dy);
        deleteRect.offset(dx, dy);
        contentRectCopy.offset(dx, dy);
    }

    /**
     * A shadow radius of 0 removes the shadow layer. Only the text and outline colours change, so
     * the background colour chosen by the other update stays.
     */
    public void update(boolean bold, boolean hasShadow, int color, String inputText) {
        textPaint.setFakeBoldText(bold);
        outlinePaint.setFakeBoldText(bold);
        if (hasShadow) {
            textPaint.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, SHADOW_COLOR);
            outlinePaint.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, SHADOW_COLOR);
        } else {
            textPaint.setShadowLayer(0.0f, SHADOW_DX, SHADOW_DY, SHADOW_COLOR);
            outlinePaint.setShadowLayer(0.0f, SHADOW_DX, SHADOW_DY, SHADOW_COLOR);
        }
        textPaint.setColor(color);
        outlinePaint.setColor(color);
        spannableText = new SpannableString(inputText);
        refreshLayout(true);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Rebuilds the box around its current centre: with centre (300, 400), text 150 by 60 and
     * padding 20, it becomes left 205, top 350, right 395, bottom 450. Flagged text gets its
     * bitmap from rebuildBitmap first; other text is redrawn below at the new box size.
     */
    public final void refreshLayout(boolean anchored) {
        if (hasEmojiOrSymbol()) {
            rebuildBitmap();
        }

        float textWidth = StaticLayout.getDesiredWidth(spannableText, textPaint);
        if (textWidth > maxWidth) {
            textWidth = maxWidth;
        }
        layout = new StaticLayout(
                spannableText,
                textPaint,
                (int) (1 + textWidth),
                Layout.Alignment.ALIGN_CENTER,
                1, 0,
                false
        );
        float textHeight = layout.getHeight();

        float x = contentRect.centerX();
        float y = contentRect.centerY();
        contentRect.left = x - textWidth / 2 - padding;
        contentRect.top = y - textHeight / 2 - padding;
        contentRect.right = contentRect.left + textWidth + padding * 2.0f;
        contentRect.bottom = contentRect.top + textHeight + padding * 2.0f;
        updateRects();
        contentRectCopy.set(contentRect);
        // 更新位图
        if (!hasEmojiOrSymbol()) { // 只有非emoji和特殊符号才绘制bitmap
            if (bitmap != null) {
                bitmap.recycle();
            }
            int bitmapWidth = (int) contentRect.width();
            int bitmapHeight = (int) contentRect.height();
            // The int cast truncates and Bitmap.createBitmap rejects zero sizes, so each side is
            // clamped to at least 1.
            bitmapWidth = Math.max(1, bitmapWidth);
            bitmapHeight = Math.max(1, bitmapHeight);
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawRoundRect(new RectF(0, 0, bitmapWidth, bitmapHeight), cornerRadius, cornerRadius, borderPaint);
            canvas.translate(padding, padding);
            layout.draw(canvas);
        }
    }

}

/*
 * Draws the spanned text over its image, sizing the drawable from the text's measured bounds and
 * centering the text horizontally within it.
 */
package com.lorridex.meifa.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyImgSpan extends ImageSpan {
    private int textSize = 20;
    static float textboundhight;
    static float textY;

    public MyImgSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String str = text.subSequence(start, end).toString();
        Rect rect = new Rect();
        // Sets size 20 on the paint passed in, so later drawing with that same paint keeps the
        // change.
        paint.setTextSize(textSize);

        paint.getTextBounds(str, 0, str.length(), rect);
        int rullhigh = rect.height();
        int rullwidth = rect.width();
        // The width is the text width times 1.3, so 50 px of text gives a 65 px wide image; top is
        // scaled by 1.3 too.
        getDrawable().setBounds(0, (int) (top * 1.3), (int) (rullwidth * 1.3), bottom);
        super.draw(canvas, str, start, end, x, top, y, bottom, paint);
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        Rect bounds = getDrawable().getBounds();
        float textX = (x + bounds.width() / 2) - rect.width() / 2; //文字在背景图中水平居中
        // the vertical text position is computed once and shared by all spans
        if (textboundhight == 0.0) {
            textboundhight = rect.height();
            textY = (bounds.height() / 2 + textboundhight / 2);
        }
        canvas.drawText(str, textX, textY, paint);
    }
}

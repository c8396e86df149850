// Stand-in for the CircleProgress widget (com.github.lzyzsd:circleprogress, not served by any
// registry): a circle filled in proportion to progress/max, with the percentage written in it.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Unlike the library widget, this reads none of its own XML attributes such as progress, max
     * or colours.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        int percent = progress * 100 / max;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, percent * 3.6f, true, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * 0.8f, paint);
        paint.setColor(Color.rgb(0x21, 0x21, 0x21));
        paint.setTextSize(r * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(percent + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

// Stand-in for MultiWaveHeader (com.scwang.wave), not served: only the members this app calls.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Translucent white waves along the bottom edge, moving sideways. Each wave is one line of
 * setWaves: "offsetX,offsetY,scaleX,scaleY,velocity" (offsets in dp, velocity in dp per second).
 */
public class MultiWaveHeader extends View {

    private static final float WAVE_HEIGHT_DP = 50f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<float[]> waves = new ArrayList<>();
    private final long startTime = SystemClock.uptimeMillis();

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill is a fixed translucent white and nothing in attrs is read, unlike
        // MultiWaveHeader, whose colours, wave height and velocity can also be set from layout
        // attributes.
        paint.setColor(0x33FFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setWaves(String data) {
        waves.clear();
        for (String line : data.split("\\s*\n\\s*")) {
            String[] parts = line.split("\\s*,\\s*");
            if (parts.length == 5) {
                float[] wave = new float[5];
                for (int i = 0; i < 5; i++) {
                    wave[i] = Float.parseFloat(parts[i]);
                }
                waves.add(wave);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || waves.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        boolean moving = false;
        for (float[] wave : waves) {
            float length = width * wave[2];
            float amplitude = WAVE_HEIGHT_DP * density * wave[3] / 2;
            float shift = (wave[0] + wave[4] * seconds) * density;
            float baseY = height - amplitude - wave[1] * density;
            path.reset();
            path.moveTo(0, height);
            for (int x = 0; x <= width; x += 4) {
                double angle = 2 * Math.PI * (x + shift) / length;
                path.lineTo(x, baseY + (float) (amplitude * Math.sin(angle)));
            }
            path.lineTo(width, height);
            path.close();
            canvas.drawPath(path, paint);
            moving |= wave[4] != 0;
        }
        if (moving) {
            postInvalidateOnAnimation();
        }
    }
}

/*
 * Custom spinner view: it draws a three-quarter arc whose start moves with elapsed time once
 * spin() is called, each draw scheduling the next frame.
 */
package com.sytavel.sdk.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.sytavel.sdk.R;

/**
 * The loading spinner: an arc that turns round once spin() is called.
 */
public class ProgressWheel extends View {

  private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  /** Turns per second. */
  private float spinSpeed = 0.75f;
  private float angle;
  private long lastFrame;
  private boolean spinning;

  public ProgressWheel(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
    barPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_barColor, 0xFF5588FF));
    barPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_matProg_barWidth, 4));
    spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, spinSpeed);
    a.recycle();
    barPaint.setStyle(Paint.Style.STROKE);
  }

  public void spin() {
    spinning = true;
    // Resetting lastFrame keeps the first frame from jumping by the time since the last draw.
    lastFrame = SystemClock.uptimeMillis();
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The stroke is centred on the oval, so insetting by half its width keeps the bar inside the
    // view.
    float inset = barPaint.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    if (spinning) {
      long now = SystemClock.uptimeMillis();
      // Degrees advanced since the last frame: at 0.75 turns per second a 16 ms frame adds 16 ×
      // 0.75 × 360 / 1000 = 4.32; % 360 keeps the angle in range.
      angle = (angle + (now - lastFrame) * spinSpeed * 360 / 1000f) % 360;
      lastFrame = now;
      postInvalidateOnAnimation();
    }
    // Start angle −90 is the top of the circle; the 270° sweep leaves a quarter gap.
    canvas.drawArc(bounds, angle - 90, 270, false, barPaint);
  }
}

/*
 * Draws a ring of spokeCount dots whose sizes shift over time, and animates them by scheduling
 * itself as a Runnable. onBoundsChange derives the dot radius from the smaller side of the bounds.
 * Each run() moves rotationOffset forward by an amount scaled to the time since the last frame,
 * then asks for another frame in 15 ms and a redraw. start() and stop() begin and end that chain.
 * The colour follows the ColorStateList through onStateChange.
 */
package com.evbetor.app.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 旋转环转圈动画Drawable
 */
class SpinnerDrawable(private val colorStateList: ColorStateList) : Drawable(), Animatable,
    Runnable {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var color = colorStateList.defaultColor

  private val arcBounds = Rect()
  private var rotationOffset = 0f
  private val spokeCount = 10
  private var running = false
  private var radius = 1f
  private var lastUpdateTime = 0L
  private val frameDelayMs = 15

  init {
    paint.style = Paint.Style.FILL
  }

  override fun draw(canvas: Canvas) {
    paint.color = color

    val theta = 360f / spokeCount.toFloat()
    val radiusStep = radius / spokeCount.toFloat()

    canvas.save()
    canvas.translate(bounds.width().toFloat() / 2, 0f)
    for (i in 0 until spokeCount) {
      // Rotations add up, so dot i sits (i + 1) × 36° around a pivot at half the height, after the
      // canvas moved to the horizontal centre.
      canvas.rotate(theta, 0f, (bounds.height() / 2).toFloat())
      // With a radius of 10 and a step of 1 at offset 0, dot 0 has radius 10 - (10 % 10) = 10 and
      // dot 3 has 10 - 7 = 3. Raising the offset moves the large dot round the ring.
      canvas.drawCircle(0f,
          radius, radius - (abs((rotationOffset + radius - i * radiusStep)) % radius), paint)
    }
    canvas.restore()
  }

  override fun isRunning() = running

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    val size = min(bounds.width(), bounds.height())
    val cx = bounds.left
    val cy = bounds.top
    arcBounds.set(cx, cy, cx + size, cy + size)
    val totalRadius = arcBounds.width() / 2
    val a = 2.0
    // For 10 spokes, c = sqrt(2 - 2·cos 36°) ≈ 0.618, so the radius is about 0.165 × totalRadius,
    // which is about 8.26 for a totalRadius of 50.
    val c = sqrt(a - 2 * cos(2 * 3.141592653589793 / spokeCount))
    radius = (totalRadius * c / (a + c) * 0.7).toFloat()
    invalidateSelf()
  }

  override fun onStateChange(state: IntArray): Boolean {
    val newColor = colorStateList.getColorForState(state, color)
    if (newColor != color) {
      color = newColor
      invalidateSelf()
      return true
    }
    return false
  }

  override fun run() {
    val now = SystemClock.uptimeMillis()
    val timeDelta = now - lastUpdateTime
    lastUpdateTime = now
    // At a 15 ms delta the offset grows by radius/60, so one full cycle takes about 60 frames, or
    // 900 ms, however late frames arrive.
    val radiusDelta = radius / 60 * timeDelta / frameDelayMs
    rotationOffset = ((rotationOffset + radiusDelta) % radius)
    scheduleSelf(this, now + frameDelayMs)
    invalidateSelf()
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  override fun start() {
    if (running) return
    running = true
    // Resetting the timestamp keeps the first run() from seeing a large delta left over from an
    // earlier stop.
    lastUpdateTime = SystemClock.uptimeMillis()
    scheduleSelf(this, 0L)
    invalidateSelf()
  }

  override fun stop() {
    if (!running) return
    running = false
    unscheduleSelf(this)
    invalidateSelf()
  }

  override fun getOpacity() = PixelFormat.TRANSLUCENT

  override fun isStateful() = true
}

/*
 * Turns accelerometer events into shake notifications by computing the total acceleration in g and
 * calling the listener when it passes a threshold. Events are skipped while the guard disables
 * this instance or no listener is set, and any exception goes to the guard.
 */
package app.tracking

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import guard.ExceptionGuard
import kotlin.math.sqrt
import shake.ShakeListener

class ShakeDetector : SensorEventListener {
  var listener: ShakeListener? = null

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    if (ExceptionGuard.isDisabled(this)) {
      return
    }
  }

  override fun onSensorChanged(event: SensorEvent) {
    if (ExceptionGuard.isDisabled(this)) {
      return
    }
    try {
      val listener = listener ?: return

      val x = event.values[0]
      val y = event.values[1]
      val z = event.values[2]
      val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
      val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
      val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()
      // This is the vector magnitude in g; for example, axes of (0, 0, 9.81) give 1.0, which is
      // below the threshold.
      val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

      // A shake is an acceleration above 2.3 g
      if (gForce > 2.3) {
        listener.onShake()
      }
    } catch (e: Throwable) {
      ExceptionGuard.handle(this, e)
    }
  }
}

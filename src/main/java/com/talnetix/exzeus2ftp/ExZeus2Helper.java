/*
 * Registers itself with the default accelerometer while the game is resumed and hands each
 * reading's three axes, unchanged, to the engine; the game's application context is its only link
 * to the system.
 */
package com.talnetix.exzeus2ftp;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.talnetix.NativeCalls;

/**
 * Hands the device's accelerometer readings to the engine while listening.
 */
class ExZeus2Helper implements SensorEventListener
{
  private final ExZeus2 game;
  ExZeus2Helper(ExZeus2 game)
  {
    this.game = game;
  }
  private SensorManager sensorManager()
  {
    return (SensorManager)game.appContext.getSystemService(Context.SENSOR_SERVICE);
  }
  public void StartListening()
  {
    SensorManager sm = sensorManager();
    Sensor accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // A device without an accelerometer gets no listener, and StopListening then has nothing to
    // remove.
    if (accelerometer != null) sm.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
  }
  public void StopListening()
  {
    sensorManager().unregisterListener(this);
  }
  @Override public void onSensorChanged(SensorEvent event)
  {
    // For an accelerometer, values holds x, y and z in that order.
    NativeCalls.nativeAccelerometer(event.values[0], event.values[1], event.values[2]);
  }
  @Override public void onAccuracyChanged(Sensor sensor, int accuracy)
  {
  }
}

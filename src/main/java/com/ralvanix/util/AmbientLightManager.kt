package com.ralvanix.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.io.Closeable

class AmbientLightManager(var context: Context) : SensorEventListener, Closeable {

    private val sensorManager: SensorManager
    private var lightSensor: Sensor? = null

    init {
        // Get the light sensor object
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Null on devices without a light sensor. registerListener then returns false and no
        // events arrive.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        // Registration happens on construction, so creating an instance starts sensor callbacks
        // until close().
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        //TODO 获取光强度参数
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /** Stops the sensor callbacks that construction started. */
    override fun close() {
        sensorManager.unregisterListener(this)
    }
}

package net.prileto.elberia.ui.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.content.ContextCompat

import io.github.dellisd.spatialk.geojson.Position

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.appContext

private const val TAG = "MapLocationServices"

/** The GPS and network providers that are currently enabled, in that order. */
private fun enabledProviders(lm: LocationManager): List<String> =
    listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .filter { lm.isProviderEnabled(it) }

/**
 * GeoJSON order puts longitude before latitude. Missing altitude and accuracies become null.
 */
private fun toSample(location: Location): GeoSample = GeoSample(
    position = Position(location.longitude, location.latitude),
    altitudeMeters = if (location.hasAltitude()) location.altitude else null,
    accuracyMeters = if (location.hasAccuracy()) location.accuracy.toDouble() else null,
    verticalAccuracyMeters = if (location.hasVerticalAccuracy()) {
        location.verticalAccuracyMeters.toDouble()
    } else null,
)

/**
 * A coarse-only grant counts as no permission.
 */
fun hasLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(
        appContext,
        Manifest.permission.ACCESS_FINE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED

@SuppressLint("MissingPermission") // checked by hasLocationPermission() below
fun getUserLocation(accurate: Boolean, onSuccess: (GeoSample) -> Unit, onFailure: () -> Unit) {
    if (!hasLocationPermission()) {
        onFailure()
        return
    }
    val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val providers = enabledProviders(lm)
    if (providers.isEmpty()) {
        onFailure()
        return
    }

    // A quick position may come from the newest cached fix of any enabled provider.
    if (!accurate) {
        providers
            .mapNotNull { provider -> lm.getLastKnownLocation(provider) }
            .maxByOrNull { it.time }
            ?.let {
                // This returns from getUserLocation. With no cached fix, a live request follows.
                onSuccess(toSample(it))
                return
            }
    }

    // accurate=false: the first fix from any provider is delivered.
    // accurate=true: fixes stream until one reaches the GPS accuracy target
    // or the acquire timeout elapses; then the most accurate fix seen (or,
    // failing that, the last fix of any kind) is delivered. Once GPS has
    // produced a fix, network fixes are ignored.
    var finished = false; var lastAnyFix: Location? = null; var bestFix: Location? = null; var hasGpsFix = false
    val listeners = mutableListOf<LocationListener>()
    val mainHandler = Handler(Looper.getMainLooper())
    // This may run more than once: from several listeners or from the timeout after an early
    // finish. The flag makes sure updates are removed and a callback fires only once.
    fun finish() {
        if (finished) return
        finished = true
        listeners.forEach { lm.removeUpdates(it) }
        (bestFix ?: lastAnyFix)?.let { onSuccess(toSample(it)) } ?: onFailure()
    }
    providers.forEach { provider ->
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Fallback for when no fix with an accuracy arrives.
                lastAnyFix = location
                if (!accurate) {
                    finish()
                    return
                }
                val isGps = location.provider == LocationManager.GPS_PROVIDER
                // A network fix that arrived before the first GPS fix can still remain bestFix.
                if (hasGpsFix && !isGps) return
                if (isGps) hasGpsFix = true
                // A fix without an accuracy can't be compared, so it counts only as lastAnyFix.
                if (!location.hasAccuracy()) return
                if (bestFix == null || !bestFix!!.hasAccuracy() ||
                    location.accuracy < bestFix!!.accuracy
                )
                    bestFix = location
                // With a 10 m target, a 8 m fix ends the request at once, and a 15 m fix keeps it
                // open.
                if (location.accuracy <= AppSettings.gpsAccuracyTargetM.value) finish()
            }
            @Deprecated("Kept for API < 29 compatibility")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        try {
            // Both providers deliver as often as they can. Every callback and the timeout run on
            // the main looper, so the shared vars above are touched from one thread only.
            lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            // Listeners are recorded only after registration succeeds, so finish() removes only
            // registered ones.
            listeners.add(listener)
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception: ${e.message}")
        }
    }
    // Every provider refused registration, so no fix or timeout can end this request.
    if (listeners.isEmpty()) {
        onFailure()
        return
    }
    // Both kinds of request get a timeout, so one that no provider answers still fails. The fix
    // that finishes early leaves this callback still posted, so it later hits the guard in
    // finish(). A 12.5 s setting gives 12500 ms.
    mainHandler.postDelayed(::finish, (AppSettings.gpsAcquireTimeoutS.value * 1000).toLong())
}

@SuppressLint("MissingPermission") // checked by hasLocationPermission() below
fun startLocationTracking(
    updateIntervalMs: Long,
    minUpdateIntervalMs: Long,
    onLocationUpdate: (GeoSample) -> Unit,
): (() -> Unit)? {
    if (!hasLocationPermission()) return null
    val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val providers = enabledProviders(lm)
    if (providers.isEmpty()) return null

    // minUpdateIntervalMs is passed as the minimum time between updates.
    // Once GPS has delivered a fix, network fixes are ignored.
    val listeners = mutableListOf<LocationListener>()
    var hasGpsFix = false
    providers.forEach { provider ->
        val listener = object : LocationListener {
            @Deprecated("Kept for API < 29 compatibility")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
            override fun onLocationChanged(location: Location) {
                // Fixes are preferred as in getUserLocation: after any GPS fix, network fixes are
                // dropped.
                val isGps = location.provider == LocationManager.GPS_PROVIDER
                if (hasGpsFix && !isGps) return
                if (isGps) hasGpsFix = true
                onLocationUpdate(toSample(location))
            }
        }
        try {
            // Only minUpdateIntervalMs sets the request interval. The distance filter is 0.
            lm.requestLocationUpdates(provider, minUpdateIntervalMs, 0f, listener, Looper.getMainLooper())
            listeners.add(listener)
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception: ${e.message}")
        }
    }
    if (listeners.isEmpty()) return null
    // Stops every provider's listener. Calling it is the only way tracking ends.
    return {
        listeners.forEach { lm.removeUpdates(it) }
    }
}

/**
 * The freshest position any enabled provider already holds, or `null` when
 * permission is missing or no provider has one.
 */
@SuppressLint("MissingPermission") // checked by hasLocationPermission() below
fun getDeviceCachedLocation(): Position? {
    if (!hasLocationPermission()) return null
    val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .asSequence()
        .filter { lm.isProviderEnabled(it) }
        .mapNotNull { provider -> lm.getLastKnownLocation(provider) }
        .maxByOrNull { it.time }
        ?.let { Position(it.longitude, it.latitude) }
}

/** Device heading from the rotation-vector sensor, in degrees from true north.
 *
 * The azimuth is circular: exponential smoothing runs on its
 * sine/cosine components and the result is atan2-recombined. When a cached
 * position is available, its magnetic declination is added to turn the
 * magnetic-north azimuth into a true-north one.
 *
 * Returns a cancel function, or `null` when no rotation-vector sensor exists. */
fun startHeadingUpdates(onHeading: (Float) -> Unit): (() -> Unit)? {
    val sm = appContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return null
    val sensor = sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return null
    val rotationMatrix = FloatArray(9)
    val orientation = FloatArray(3)
    // Smoothed sin/cos of the heading azimuth (see doc above)
    var filtSin = 0.0
    var filtCos = 0.0
    val alpha = 0.15
    val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event?.values)
            SensorManager.getOrientation(rotationMatrix, orientation)
            // The azimuth is in radians, from -π to π.
            var azimuth = orientation[0].toDouble()
            // Magnetic to true north, using the declination at the cached position.
            getDeviceCachedLocation()?.let { here ->
                val decl = Math.toRadians(
                    GeomagneticField(
                        here.latitude.toFloat(), here.longitude.toFloat(), 0f,
                        System.currentTimeMillis()
                    ).declination.toDouble()
                )
                // Declination is taken at sea level and is positive east, so adding it yields true
                // north.
                azimuth += decl
            }
            // Each event moves 15% of the way toward the new direction. Components avoid
            // wraparound: 359° and 1° average to 0°, not 180°. Starting at 0,0 scales both
            // components equally, so the first angle is already correct.
            filtSin += alpha * (sin(azimuth) - filtSin)
            filtCos += alpha * (cos(azimuth) - filtCos)
            val deg = Math.toDegrees(atan2(filtSin, filtCos))
            // atan2 gives -180..180, so -90 maps to 270.
            onHeading(((deg + 360.0) % 360.0).toFloat())
        }
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
    sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
    return { sm.unregisterListener(listener) }
}

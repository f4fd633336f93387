/*
 * Counts named users of the accelerometer (type 1), gravity (type 9) and magnetic-field (type 2)
 * sensors, and keeps each sensor registered at the rate its current users need. Each type has two
 * sets of reference names, one for normal-rate users and one for game-rate users. Every add,
 * remove or clear call changes a set and then recomputes that sensor's registration. Game demand
 * takes priority over normal demand, and empty sets unregister the sensor. One listener, the
 * render object, gets all events on a dedicated handler thread, and six flags record which rate
 * each sensor is currently registered at.
 */
package com.selvivex.base.wallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.selvivex.belteza.App;

public class SensorManagerWrapper {
    /**
     * Keys come only from the constructor's initRefSets calls (1, 9, 2), so lookups for any other
     * type return null.
     */
    private final Map<Integer, Set<String>> normalRefs = new HashMap();
    /**
     * Same keys as normalRefs. A non-empty set here wins over normalRefs for that type.
     */
    private final Map<Integer, Set<String>> gameRefs = new HashMap();
    /**
     * updateSensorRegistration keeps at most one flag of each normal/game pair true, so each
     * sensor has at most one active registration.
     */
    private boolean isNormalAccelerometerRegistered = false;
    private boolean isNormalGravityRegistered = false;
    private boolean isNormalMagneticFieldRegistered = false;
    private boolean isGameAccelerometerRegistered = false;
    private boolean isGameGravityRegistered = false;
    private boolean isGameMagneticFieldRegistered = false;
    /**
     * This field initializer dereferences App.context, so it must be set before any wrapper is
     * built. If getSystemService yields null, every add, remove and clear method returns without
     * doing anything.
     */
    private SensorManager sensorManager = (SensorManager) App.context.getSystemService("sensor");
    private Sensor accelerometerSensor;
    private Sensor gravitySensor;
    private SensorEventListener listener;
    private Sensor magneticFieldSensor;
    private Handler sensorHandler;
    private HandlerThread sensorThread;

    public SensorManagerWrapper(TWPBaseRender listener) {
        // The render object is stored as the single SensorEventListener for all three sensors;
        // unregisterListener(listener, sensor) detaches it from one sensor only.
        this.listener = listener;
        SensorManager sm = this.sensorManager;
        if (sm != null) {
            // Types 1, 9 and 2 are Sensor.TYPE_ACCELEROMETER, TYPE_GRAVITY and
            // TYPE_MAGNETIC_FIELD. getDefaultSensor returns null when the device lacks one, and
            // updateSensorRegistration then skips that type.
            this.accelerometerSensor = sm.getDefaultSensor(1);
            this.gravitySensor = this.sensorManager.getDefaultSensor(9);
            this.magneticFieldSensor = this.sensorManager.getDefaultSensor(2);
        }
        HandlerThread handlerThread = new HandlerThread("SensorThread");
        this.sensorThread = handlerThread;
        // The thread is started before its Looper is handed to the Handler, so sensor callbacks
        // arrive on SensorThread rather than on the calling thread.
        handlerThread.start();
        this.sensorHandler = new Handler(this.sensorThread.getLooper());
        // Sets exist only for these three types, so addGameRef with any other type finds no set
        // and does nothing.
        initRefSets(1);
        initRefSets(9);
        initRefSets(2);
    }

    public final void initRefSets(int sensorType) {
        this.normalRefs.put(Integer.valueOf(sensorType), new HashSet());
        this.gameRefs.put(Integer.valueOf(sensorType), new HashSet());
    }

    public final boolean isNormalSensorRegistered(int sensorType) {
        if (sensorType != 1) {
            if (sensorType != 2) {
                if (sensorType == 9) {
                    return this.isNormalGravityRegistered;
                }
                return false;
            }
            return this.isNormalMagneticFieldRegistered;
        }
        return this.isNormalAccelerometerRegistered;
    }

    public final boolean isGameSensorRegistered(int sensorType) {
        if (sensorType != 1) {
            if (sensorType != 2) {
                if (sensorType == 9) {
                    return this.isGameGravityRegistered;
                }
                return false;
            }
            return this.isGameMagneticFieldRegistered;
        }
        return this.isGameAccelerometerRegistered;
    }

    /**
     * Unknown types fall through and change no flag.
     */
    public final void setNormalSensorRegistered(int sensorType, boolean registered) {
        if (sensorType != 1) {
            if (sensorType != 2) {
                if (sensorType == 9) {
                    this.isNormalGravityRegistered = registered;
                    return;
                }
                return;
            }
            this.isNormalMagneticFieldRegistered = registered;
            return;
        }
        this.isNormalAccelerometerRegistered = registered;
    }

    public final void setGameSensorRegistered(int sensorType, boolean registered) {
        if (sensorType != 1) {
            if (sensorType != 2) {
                if (sensorType != 9) {
                    return;
                }
                this.isGameGravityRegistered = registered;
                return;
            }
            this.isGameMagneticFieldRegistered = registered;
            return;
        }
        this.isGameAccelerometerRegistered = registered;
    }

    /**
     * Adds a fixed normal-rate reference for the accelerometer only. The set ignores duplicates,
     * so repeated calls keep one entry, and a single removeRef(1, "belteza_dockparticle") releases
     * it.
     */
    public final synchronized void addDockParticleRef() {
        if (this.sensorManager == null) {
            return;
        }
        Set<String> set = this.normalRefs.get(1);
        if (set != null) {
            set.add("belteza_dockparticle");
            updateSensorRegistration(1);
        }
    }

    /**
     * A name counts once per type: adding it twice and then removing it once drops it.
     * Synchronized with the other ref methods, so a set change and its registration switch are not
     * interleaved with another call.
     */
    public final synchronized void addGameRef(int sensorType, String reference) {
        if (this.sensorManager == null) {
            return;
        }
        Set<String> set = this.gameRefs.get(Integer.valueOf(sensorType));
        if (set != null) {
            set.add(reference);
            updateSensorRegistration(sensorType);
        }
    }

    /**
     * Removes the name from both sets of the type, then recomputes. An absent name leaves the sets
     * unchanged, and the recompute then makes no call.
     */
    public final synchronized void removeRef(int sensorType, String reference) {
        if (this.sensorManager == null) {
            return;
        }
        Set<String> set = this.normalRefs.get(Integer.valueOf(sensorType));
        if (set != null) {
            set.remove(reference);
        }
        Set<String> set2 = this.gameRefs.get(Integer.valueOf(sensorType));
        if (set2 != null) {
            set2.remove(reference);
        }
        updateSensorRegistration(sensorType);
    }

    /** Ends the sensor thread once the renderer that owns this wrapper is destroyed. */
    public final void quit() {
        this.sensorThread.quitSafely();
    }

    /**
     * Empties every set and unregisters all three sensors directly. The sets stay in the maps, so
     * refs can be added again afterwards.
     */
    public final synchronized void clearAllRefs() {
        if (this.sensorManager == null) {
            return;
        }
        for (Set<String> set : this.normalRefs.values()) {
            set.clear();
        }
        for (Set<String> set2 : this.gameRefs.values()) {
            set2.clear();
        }
        unregisterSensor(1);
        unregisterSensor(9);
        unregisterSensor(2);
    }

    // Game references use the fastest rate (1), normal references the normal rate (3).
    public final void updateSensorRegistration(int sensorType) {
        Set<String> set = this.normalRefs.get(Integer.valueOf(sensorType));
        Set<String> set2 = this.gameRefs.get(Integer.valueOf(sensorType));
        // z means some user wants the game rate, z2 the normal rate. This method has no lock of
        // its own; its add, remove and clear callers hold the object lock while it runs.
        boolean z = set2 != null && !set2.isEmpty();
        boolean z2 = set != null && !set.isEmpty();
        Sensor sensor = null;
        if (sensorType != 1) {
            if (sensorType != 2) {
                if (sensorType == 9) {
                    sensor = this.gravitySensor;
                }
            } else {
                sensor = this.magneticFieldSensor;
            }
        } else {
            sensor = this.accelerometerSensor;
        }
        // The device lacks this sensor or the type is unknown: nothing is registered and the flags
        // stay false.
        if (sensor == null) {
            return;
        }
        if (z) {
            // If the sensor is already at the game rate, nothing happens, so repeated calls never
            // register twice. Example: the accelerometer is held by the dock-particle normal ref,
            // then addGameRef(1, x) runs; the normal flag is cleared and the listener is
            // re-registered with delay 1 (SENSOR_DELAY_GAME).
            if (!isGameSensorRegistered(sensorType)) {
                // The normal-rate registration is removed first, so switching rates leaves a
                // single registration.
                if (isNormalSensorRegistered(sensorType)) {
                    this.sensorManager.unregisterListener(this.listener, sensor);
                    setNormalSensorRegistered(sensorType, false);
                }
                this.sensorManager.registerListener(this.listener, sensor, 1, this.sensorHandler);
                setGameSensorRegistered(sensorType, true);
                return;
            }
            return;
        }
        if (z2) {
            // Example: removeRef(1, x) drops the last game ref while the dock-particle ref
            // remains; the game registration is replaced by one with delay 3
            // (SENSOR_DELAY_NORMAL).
            if (isGameSensorRegistered(sensorType)) {
                this.sensorManager.unregisterListener(this.listener, sensor);
                setGameSensorRegistered(sensorType, false);
                this.sensorManager.registerListener(this.listener, sensor, 3, this.sensorHandler);
                setNormalSensorRegistered(sensorType, true);
                return;
            }
            // Only normal refs exist and nothing is registered yet, as on the first
            // addDockParticleRef.
            if (!isNormalSensorRegistered(sensorType)) {
                this.sensorManager.registerListener(this.listener, sensor, 3, this.sensorHandler);
                setNormalSensorRegistered(sensorType, true);
                return;
            }
            return;
        }
        // Both sets are empty or missing, so any existing registration is dropped.
        unregisterSensor(sensorType);
    }

    /**
     * Maps the type to its sensor the same way and clears whichever flag is set. With no flag set,
     * it makes no SensorManager call.
     */
    public final void unregisterSensor(int sensorType) {
        Sensor sensor = null;
        if (sensorType != 1) {
            if (sensorType != 2) {
                if (sensorType == 9) {
                    sensor = this.gravitySensor;
                }
            } else {
                sensor = this.magneticFieldSensor;
            }
        } else {
            sensor = this.accelerometerSensor;
        }
        if (sensor != null) {
            if (isGameSensorRegistered(sensorType)) {
                this.sensorManager.unregisterListener(this.listener, sensor);
                setGameSensorRegistered(sensorType, false);
            }
            if (isNormalSensorRegistered(sensorType)) {
                this.sensorManager.unregisterListener(this.listener, sensor);
                setNormalSensorRegistered(sensorType, false);
            }
        }
    }
}

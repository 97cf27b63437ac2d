/*
 * Holds five int readings for one sensor as a serializable, mutable bean; every field starts at 0
 * and the setters store values without range checks.
 */
package com.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; changing fields
 * or members changes it and prevents reading instances serialized before the change.
 */
public class SenOCC implements Serializable {
    private int sensorAddress;
    private int occupancyStatus;
    private int holdTime;
    private int lightLevel;
    private int sensitivity;

    public final int getSensorAddress() {
        return this.sensorAddress;
    }

    public final void setSensorAddress(int sensorAddress) {
        this.sensorAddress = sensorAddress;
    }

    public final int getOccupancyStatus() {
        return this.occupancyStatus;
    }

    public final void setOccupancyStatus(int occupancyStatus) {
        this.occupancyStatus = occupancyStatus;
    }

    public final int getHoldTime() {
        return this.holdTime;
    }

    public final void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    public final int getLightLevel() {
        return this.lightLevel;
    }

    public final void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    public final int getSensitivity() {
        return this.sensitivity;
    }

    public final void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}

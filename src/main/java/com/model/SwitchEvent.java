/*
 * Holds one event's address, channel, event type, four generic data ints and an int timestamp as a
 * serializable, mutable bean with plain getters and setters.
 */
package com.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; any change to
 * fields or members makes earlier serialized events unreadable.
 */
public class SwitchEvent implements Serializable {
    private int address;
    private int channel;
    private int eventType;
    private int data1;
    private int data2;
    private int data3;
    private int data4;
    /**
     * timestamp is an int like the rest, so it holds at most 2147483647, and its setter, like the
     * others, stores any value as given without checks.
     */
    private int timestamp;

    public final int getAddress() {
        return this.address;
    }

    public final void setAddress(int address) {
        this.address = address;
    }

    public final int getChannel() {
        return this.channel;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public final int getData1() {
        return this.data1;
    }

    public final void setData1(int data1) {
        this.data1 = data1;
    }

    public final int getData2() {
        return this.data2;
    }

    public final void setData2(int data2) {
        this.data2 = data2;
    }

    public final int getData3() {
        return this.data3;
    }

    public final void setData3(int data3) {
        this.data3 = data3;
    }

    public final int getData4() {
        return this.data4;
    }

    public final void setData4(int data4) {
        this.data4 = data4;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}

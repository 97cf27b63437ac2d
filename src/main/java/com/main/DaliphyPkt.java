/*
 * Models one packet as eight int fields whose fixed order, address, type, param1 to param4, flags
 * and value, is what toArray returns and what SLBusDsc encodes and decodes. Packets are built
 * either field by field through the setters or in one step by the two static factories, which fix
 * the type field at 2 or 3.
 */
package com.main;

public class DaliphyPkt {
    private int address = 0x00;
    private int type = 0x00;
    private int param1 = 0x00;
    private int param2 = 0x00;
    private int param3 = 0x00;
    private int param4 = 0x00;
    private int flags = 0x00;
    /**
     * value defaults to 0x78 (120), unlike the other fields, which start at zero.
     */
    private int value = 0x78;

    public final void setAddress(int address) {
        this.address = address;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getParam1() {
        return this.param1;
    }

    public final void setParam1(int param1) {
        this.param1 = param1;
    }

    public final void setParam2(int param2) {
        this.param2 = param2;
    }

    public final void setParam3(int param3) {
        this.param3 = param3;
    }

    public final int getParam4() {
        return this.param4;
    }

    public final void setParam4(int param4) {
        this.param4 = param4;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Tests only bit 7 (mask 128) of flags; other bits do not affect the result.
     */
    public final boolean isFlagBit7() {
        return (this.flags & 128) == 128;
    }

    public final boolean isFlagBit6() {
        return (this.flags & 64) == 64;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * This element order is the wire order used by SLBusDsc.encodePackets; reordering it changes
     * every encoded packet.
     */
    public final int[] toArray() {
        return new int[]{
                this.address,
                this.type,
                this.param1,
                this.param2,
                this.param3,
                this.param4,
                this.flags,
                this.value
        };
    }

    /**
     * Leaves param3 and param4 at zero, while the value argument replaces the 0x78 default.
     */
    public static DaliphyPkt createType2(int address, int instance, int command, int flags, int value) {
        DaliphyPkt result = new DaliphyPkt();
        result.address = address;
        result.type = 2;
        result.param1 = instance;
        result.param2 = command;
        result.flags = flags;
        result.value = value;
        return result;
    }

    /**
     * Same as createType2 but also stores channel in param3; param4 stays zero.
     */
    public static DaliphyPkt createType3(int address, int instance, int command, int channel, int flags, int value) {
        DaliphyPkt result = new DaliphyPkt();
        result.address = address;
        result.type = 3;
        result.param1 = instance;
        result.param2 = command;
        result.param3 = channel;
        result.flags = flags;
        result.value = value;
        return result;
    }
}

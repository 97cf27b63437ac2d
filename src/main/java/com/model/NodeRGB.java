/*
 * Holds a status and four colour-channel ints with plain getters and setters that store values
 * without range checks; unlike the other model classes here, it is not Serializable.
 */
package com.model;

public class NodeRGB {
    private int status;
    private int red;
    private int green;
    private int blue;
    private int white;

    /**
     * white is not a constructor argument, so it stays 0 until setWhite is called.
     */
    public NodeRGB(int status, int red, int green, int blue) {
        this.status = status;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getRed() {
        return this.red;
    }

    public final void setRed(int red) {
        this.red = red;
    }

    public final int getGreen() {
        return this.green;
    }

    public final void setGreen(int green) {
        this.green = green;
    }

    public final int getBlue() {
        return this.blue;
    }

    public final void setBlue(int blue) {
        this.blue = blue;
    }

    public final int getWhite() {
        return this.white;
    }

    public final void setWhite(int white) {
        this.white = white;
    }
}

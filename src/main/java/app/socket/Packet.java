/*
 * Mutable holder of a packet's type name and optional payload; the one-argument constructor leaves
 * data null.
 */
package app.socket;

/**
 * Protocol packet.
 */
public class Packet {

    public String type;
    public Object data;

    public Packet(String type) {
        this(type, null);
    }

    public Packet(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}

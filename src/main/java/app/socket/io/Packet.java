/*
 * A mutable socket packet; both constructors set id to -1, leaving nsp null and attachments 0.
 */
package app.socket.io;

public class Packet {
    public int id;
    public int type;
    public Object data;
    public String nsp;
    public int attachments;

    public Packet(int type) {
        this.id = -1;
        this.type = type;
    }

    public Packet(int type, Object data) {
        this.id = -1;
        this.type = type;
        this.data = data;
    }
}

/*
 * Groups packet I/O contracts: a socket that accepts text or binary frames and hands packets to
 * the listener given through setListener, and a handler that receives each packet with an ack
 * callback.
 */
package app.socket.io;

public interface SocketIo {
    String[] PACKET_TYPES = new String[]{"CONNECT", "DISCONNECT", "EVENT", "ACK", "ERROR", "BINARY_EVENT", "BINARY_ACK"};

    interface PacketSocket {
        void setListener(PacketListener listener);

        void add(String data);

        void add(byte[] data);

        void destroy();

        public interface PacketListener {
            void onPacket(Packet packet);
        }
    }

    interface PacketHandler {
        void handle(Packet packet, AckCallback callback);

        public interface AckCallback {
            void call(Object[] args);
        }
    }
}

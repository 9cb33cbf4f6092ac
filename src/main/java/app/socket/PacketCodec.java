package app.socket;

import java.util.HashMap;
import java.util.Map;

/**
 * Encodes and decodes protocol packets and payloads.
 */

public abstract class PacketCodec {

    /**
     * Type names map to the single-digit codes 0 to 6; decodeText reads exactly one character as
     * the code.
     */
    private static final Map<String, Integer> encodeTypes = new HashMap<String, Integer>() {{
        put("open", 0);
        put("close", 1);
        put("ping", 2);
        put("pong", 3);
        put("message", 4);
        put("upgrade", 5);
        put("noop", 6);
    }};

    /**
     * Inverse of encodeTypes, filled at class load; codes must stay unique or entries would
     * overwrite each other.
     */
    private static final Map<Integer, String> decodeTypes = new HashMap<>();

    static {
        for (Map.Entry<String, Integer> entry : encodeTypes.entrySet()) {
            decodeTypes.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * One shared instance; decodePayloads recognises failures by comparing its type and data.
     */
    private static final Packet errorPacket = new Packet("error", "parser error");

    /**
     * Encode a packet.
     */
    public static void encode(Packet packet, PacketEncodeCallback fn) {
        // Raw bytes go to the callback unchanged, with no type prefix.
        if (packet.data instanceof byte[]) {
            fn.onEncoded(packet.data);
            return;
        }

        // Type code then data as text, e.g. ping with data "probe" gives "2probe"; message with
        // null data gives "4".
        String encoded = "" + encodeTypes.get(packet.type);

        if (null != packet.data) {
            encoded += String.valueOf(packet.data);
        }

        fn.onEncoded(encoded);
    }

    private static void encodeBinary(Packet packet, PacketEncodeCallback callback) {
        if (packet.data instanceof byte[]) {
            byte[] bytes = (byte[]) packet.data;
            // The 'b' prefix lets decode tell binary parts from text parts inside one payload
            // string.
            callback.onEncoded("b" + OptInSource.encodeToString(bytes, 0));
            return;
        }

        encode(packet, callback);
    }

    /**
     * Encodes multiple messages (payload).
     */
    public static void encodePayloads(Packet[] packets, PacketEncodeCallback callback) {
        // An empty array still produces output: the fixed string "0:".
        if (packets.length == 0) {
            callback.onEncoded("0:");
            return;
        }
        final StringBuilder encoded = new StringBuilder();
        for (int i = 0, l = packets.length; i < l; i++) {
            final boolean isLast = i == l - 1;

            encodeBinary(packets[i], new PacketEncodeCallback() {
                @Override
                public void onEncoded(Object data) {
                    // The cast holds because encodeBinary turns byte data into a string before
                    // calling back.
                    appendPart((String) data);
                }

                public void appendPart(String group) {
                    encoded.append(group);
                    if (!isLast) {
                        encoded.append('\u001e');
                    }
                }
            });
        }

        callback.onEncoded(encoded.toString());
    }

    public static Packet decode(String obj) {
        if (obj == null) {
            return errorPacket;
        }

        // A leading 'b' marks binary; the rest is decoded back to bytes as a message packet.
        if ('b' == obj.charAt(0)) {
            return new Packet("message", OptInSource.decode(obj.substring(1), 0));
        }

        return decodeText(obj);
    }

    public static Packet decodeText(String obj) {
        if (obj == null) {
            return errorPacket;
        }

        int type;
        try {
            // Non-digits give -1 and letters 10 or more, both rejected below; empty input lands in
            // the catch as -1.
            type = Character.getNumericValue(obj.charAt(0));
        } catch (IndexOutOfBoundsException e) {
            type = -1;
        }

        // The check assumes codes run from 0 to size - 1 with no gaps.
        if (type < 0 || type >= decodeTypes.size()) {
            return errorPacket;
        }

        if (obj.length() > 1) {
            // Everything after the code character is the data, e.g. "4hello" becomes message with
            // data "hello".
            return new Packet(decodeTypes.get(type), obj.substring(1));
        } else {
            return new Packet(decodeTypes.get(type));
        }
    }

    public static Packet fromBinary(byte[] obj) {
        return new Packet("message", obj);
    }

    /**
     * Decodes a payload. Payload is group of packets separated by record separator, \u001e.
     */
    public static void decodePayloads(String obj, PacketDecodeCallback callback) {
        // Null or empty input reports a single error packet as index 0 of 1.
        if (obj == null || obj.length() == 0) {
            callback.onPacket(errorPacket, 0, 1);
            return;
        }

        String[] strings = obj.split(String.valueOf('\u001e'));

        for (int i = 0, l = strings.length; i < l; i++) {
            Packet packet = decode(strings[i]);
            // if one is unable to decode the whole payload is discarded
            if (PacketCodec.errorPacket.type.equals(packet.type) &&
                    PacketCodec.errorPacket.data.equals(packet.data)) {
                // Packets before the failing one have already been passed to the callback.
                callback.onPacket(PacketCodec.errorPacket, 0, 1);
                return;
            }
            // A false return from the callback stops decoding the remaining packets.
            if (!callback.onPacket(packet, i, l)) {
                return;
            }
        }
    }

    /**
     * Represents callback of parser while decoding.
     */
    public interface PacketDecodeCallback {
        /**
         * Invoked for each packet of the payload; returning false stops decoding.
         *
         * @param packet  The packet object.
         * @param index  The index of the packet in the payload.
         * @param total    The number of packets in the payload.
         */
        boolean onPacket(Packet packet, int index, int total);
    }

    /**
     * Represents callback of parser while encoding.
     */
    public interface PacketEncodeCallback {
        /**
         * Case of the data is encoded.
         *
         * @param obj The data object.
         */
        void onEncoded(Object obj);
    }
}

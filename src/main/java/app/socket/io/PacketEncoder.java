/*
 * Splits byte arrays out of a packet's JSON data and puts them back. deconstructPacket copies the
 * data tree, swapping each byte array for a placeholder object that holds its index and collecting
 * the bytes in order. reconstructPacket rewrites the tree in place, swapping each placeholder for
 * the buffer at that index. Buffers must therefore come back in the order deconstruction produced
 * them.
 */
package app.socket.io;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PacketEncoder {
    private static final Logger LOGGER = Logger.getLogger(PacketEncoder.class.getName());

    // Replaces binary data with numbered placeholders and collects it in buffers
    private static Object deconstructData(Object data, List buffers) {
        if (data == null) {
            return null;
        } if (data instanceof byte[]) {
            JSONObject placeholder = new JSONObject();
            try {
                placeholder.put("_placeholder", true);
                // num is read before the add below, so indices run 0, 1, 2 in visiting order; for
                // example, an array [bytesA, {"x": bytesB}] yields placeholders 0 and 1.
                placeholder.put("num", buffers.size());
            } catch (JSONException e) {
                LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                // A put failure makes this level return null, which the enclosing container then
                // stores in place of this whole subtree.
                return null;
            }

            buffers.add((byte[])data);
            return placeholder;
        } else if (data instanceof JSONArray) {
            // New containers are built, so deconstruction leaves the caller's JSON objects and
            // arrays unmodified.
            JSONArray newData = new JSONArray();
            JSONArray _data = (JSONArray)data;
            int len = _data.length();

            for(int i = 0; i < len; ++i) {
                try {
                    newData.put(i, deconstructData(_data.get(i), buffers));
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }

            return newData;
        } else if (data instanceof JSONObject) {
            JSONObject newData = new JSONObject();
            JSONObject _data = (JSONObject)data;
            Iterator iterator = _data.keys();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();

                try {
                    newData.put(key, deconstructData(_data.get(key), buffers));
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }

            return newData;
        } else {
            return data;
        }
    }

    // Puts the buffers back in place of their placeholders
    private static Object reconstructData(Object data, byte[][] buffers) {
        // Containers here are rewritten in place, and the same object is returned at the end.
        if (data instanceof JSONArray) {
            JSONArray _data = (JSONArray)data;
            int len = _data.length();

            for(int i = 0; i < len; ++i) {
                try {
                    _data.put(i, reconstructData(_data.get(i), buffers));
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
        } else if (data instanceof JSONObject) {
            JSONObject _data = (JSONObject)data;
            // An object whose _placeholder flag is true is replaced whole; its other keys are
            // ignored.
            if (_data.optBoolean("_placeholder")) {
                int num = _data.optInt("num", -1);
                // A missing num defaults to -1, and any index outside the buffers array gives null
                // instead of throwing; for example, num 2 with two buffers yields null.
                return num >= 0 && num < buffers.length ? buffers[num] : null;
            }

            Iterator iterator = _data.keys();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();

                try {
                    _data.put(key, reconstructData(_data.get(key), buffers));
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
        }

        return data;
    }

    public static DeconstructedPacket deconstructPacket(Packet packet) {
        List buffers = new ArrayList();
        // The passed packet itself is modified and then wrapped in the result.
        packet.data = deconstructData(packet.data, buffers);
        packet.attachments = buffers.size();
        DeconstructedPacket result = new DeconstructedPacket();
        result.packet = packet;
        // toArray keeps list order, so buffers[n] holds the bytes behind placeholder n.
        result.buffers = (byte[][])buffers.toArray(new byte[buffers.size()][]);
        return result;
    }

    public static Packet reconstructPacket(Packet packet, byte[][] buffers) {
        packet.data = reconstructData(packet.data, buffers);
        // Set to -1 after reassembly, whereas deconstruction stores the real count, which may be
        // 0.
        packet.attachments = -1;
        return packet;
    }

    public static class DeconstructedPacket {
        public Packet packet;
        public byte[][] buffers;
    }
}

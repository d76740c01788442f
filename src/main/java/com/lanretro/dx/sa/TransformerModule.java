/*
 * Normalizes collector messages before they move on: translate can snapshot the incoming message
 * as JSON, then strips null and empty-string entries from the nested product data and connection
 * maps. It also moves initiator and responder MACs into the connection, drops "N/A" locations, and
 * turns start and stop times given as seconds strings into millisecond device times. Both nested
 * maps are edited in place.
 */
package com.lanretro.dx.sa;

import com.lanretro.collector.common.CollectorModule;
import com.lanretro.lib.msg.Message;
import com.lanretro.lib.msg.Settings;
import com.lanretro.lib.queue.Sink;
import com.lanretro.lib.queue.Source;
import com.lanretro.lib.util.Json;
import com.lanretro.lib.util.Maps;

import java.util.Map;

public class TransformerModule extends CollectorModule {

    private static final String StartTime = "start_time";
    private static final String EndTime = "stop_time";

    public TransformerModule(Settings config, Source<Message> input, Sink<Message> output) {
        super(config, input, output);
    }

    @Override
    protected final String ProductUUID() {
        return "43A34941-E941-4EDE-88DE-3C32957BCF39";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Map<String, Object> translate(Map<String, Object> msg) {
        // The snapshot is taken before any cleanup so orig_data keeps the untouched input; it
        // stays null when raw retention is off.
        final String raw = retainRawData ? Json.toString(msg) : null;

        final Object obj = msg.get("product_data");
        if (obj instanceof Map) {
            final Map<String, Object> data = (Map<String, Object>) Message.cast(obj);

            // Empty values go first so an empty MAC string is removed here rather than copied into
            // the connection.
            removeEmptyValues(data);
            cleanupConnection(data, (Map<String, Object>) Message.cast(msg.get("connection")));

            // Only filled when the message has no value yet, and only then are the start and
            // stop times removed from the product data.
            msg.computeIfAbsent("device_time", key -> getTime(data.remove(StartTime)));
            msg.computeIfAbsent("device_end_time", key -> getTime(data.remove(EndTime)));
        }

        Maps.put(msg, "orig_data", raw);
        return msg;
    }

    private static void removeEmptyValues(Map<String, Object> data) {
        data.entrySet().removeIf(entry -> {
            final Object v = entry.getValue();
            return (v == null || v instanceof String && ((String)v).isEmpty());
        });
    }

    private static void cleanupConnection(Map<String, Object> data, Map<String, Object> conn) {
        if (conn != null) {
            removeEmptyValues(conn);
            // Ports are dropped without a source address; since empty values were removed just
            // before, an empty src_ip also counts as missing.
            if (!conn.containsKey("src_ip")) {
                conn.remove("src_port");
                conn.remove("dst_port");
            }
            Maps.put(conn, "src_mac", data.remove("initiator_mac"));
            Maps.put(conn, "dst_mac", data.remove("responder_mac"));

            removeIfFound(conn, "src_location", "N/A");
            removeIfFound(conn, "dst_location", "N/A");
        }
    }

    private static <T> void removeIfFound(Map<String, T> data, String name, T value) {
        // Calling equals on the expected value keeps a missing key or null entry from throwing.
        if (value.equals(data.get(name)))
            data.remove(name);
    }

    /**
     * Seconds as a decimal string become rounded milliseconds, e.g. "12.3456" gives about 12345.6
     * and then 12346; non-strings and unparsable text yield null.
     */
    private static Long getTime(Object obj) {
        if (obj instanceof String) {
            try {
                final double d = Double.parseDouble((String) obj);
                return Math.round(d * 1000);
            }
            catch (NumberFormatException e) {
                // ignore
            }
        }
        return null;
    }
}

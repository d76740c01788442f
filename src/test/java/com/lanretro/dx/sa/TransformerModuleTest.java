/*
 * Runs TransformerModule over JSON text with a chosen retain_raw_data value and compares the
 * printed lines, one per message, with the expected JSON.
 */
package com.lanretro.dx.sa;

import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanretro.lib.msg.Message;
import com.lanretro.lib.msg.Settings;
import com.lanretro.lib.util.Json;
import org.junit.Test;

import java.util.StringJoiner;

import static org.junit.Assert.assertEquals;

public class TransformerModuleTest {
    private static String run(String retainRawData, String json) throws Exception {
        final Settings config = new Settings();
        config.setProperty("retain_raw_data", retainRawData);
        final MappingIterator<Message> messages = new ObjectMapper().readerFor(Message.class).readValues(json);
        // The newline delimiter plus a newline suffix puts each message on its own line and ends
        // the text with a newline, matching the text blocks.
        final StringJoiner out = new StringJoiner("\n", "", "\n");
        new TransformerModule(config, () -> messages, msg -> out.add(Json.toString(msg))).run();
        // The product UUID string is swapped for a placeholder so the expected lines stay short.
        return out.toString().replace("43A34941-E941-4EDE-88DE-3C32957BCF39", "uuid");
    }

    @Test
    public void translatesEachMessage() throws Exception {
        // The expected output drops empty, null and N/A values, moves initiator_mac and
        // responder_mac into connection as src_mac and dst_mac, and turns start_time 12.3456 into
        // device_time 12346 and stop_time 13 into device_end_time 13000. Where device_time 5 is
        // already present, start_time stays in product_data and the unparsable stop_time x is
        // dropped.
        assertEquals("""
                {"product_data":{"c":"x"},"connection":{"dst_location":"Home","src_mac":"m1"},\
                "device_time":12346,"device_end_time":13000,"product_uuid":"uuid"}
                {"device_time":5,"product_data":{"start_time":"1"},\
                "connection":{"src_ip":"h","src_port":1,"dst_mac":"m2"},"product_uuid":"uuid"}
                """, run("false", """
                {"product_data":{"a":"","b":null,"c":"x","initiator_mac":"m1","start_time":"12.3456",
                "stop_time":"13"},"connection":{"src_ip":"","src_port":1,"dst_port":2,"src_location":"N/A",
                "dst_location":"Home"}}
                {"device_time":5,"product_data":{"start_time":"1","stop_time":"x","responder_mac":"m2"},
                "connection":{"src_ip":"h","src_port":1}}
                """));
        // With retain_raw_data true, the empty value is kept and orig_data holds the input message
        // serialized as a JSON string.
        assertEquals("{\"a\":\"\",\"orig_data\":\"{\\\"a\\\":\\\"\\\"}\",\"product_uuid\":\"uuid\"}\n",
                run("true", "{\"a\":\"\"}"));
    }
}

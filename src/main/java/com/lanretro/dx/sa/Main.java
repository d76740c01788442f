/*
 * Prints each emitted message as a JSON line on standard output. A StatusModule fed one empty
 * Message goes first, then a TransformerModule fed messages parsed from standard input; both are
 * configured from JVM system properties.
 */
package com.lanretro.dx.sa;

import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanretro.lib.msg.Message;
import com.lanretro.lib.msg.Settings;
import com.lanretro.lib.queue.Sink;
import com.lanretro.lib.util.Json;

import java.io.IOException;
import java.util.List;

public class Main {
    public static void main(String[] args) throws IOException {
        final Settings config = new Settings();
        config.putAll(System.getProperties());
        final Sink<Message> output = msg -> System.out.println(Json.toString(msg));

        new StatusModule(config, () -> List.of(new Message()).iterator(), output).run();

        // Parsing is lazy and the Source lambda returns this one iterator, so the input can be
        // walked only once.
        final MappingIterator<Message> messages = new ObjectMapper().readerFor(Message.class).readValues(System.in);
        new TransformerModule(config, () -> messages, output).run();
    }
}

// Stand-in for the maker's library.
package com.lanretro.collector.common;

import com.lanretro.lib.msg.Message;
import com.lanretro.lib.msg.Settings;
import com.lanretro.lib.queue.Sink;
import com.lanretro.lib.queue.Source;

import java.util.Map;

public abstract class CollectorModule {
    protected final boolean retainRawData;
    private final Source<Message> input;
    private final Sink<Message> output;

    protected CollectorModule(Settings config, Source<Message> input, Sink<Message> output) {
        retainRawData = "true".equals(config.getProperty("retain_raw_data"));
        this.input = input;
        this.output = output;
    }

    protected abstract String ProductUUID();

    protected abstract Map<String, Object> translate(Map<String, Object> msg);

    public void run() {
        for (final Message msg : input) {
            final Map<String, Object> out = translate(msg);
            out.put("product_uuid", ProductUUID());
            output.accept(Message.cast(out));
        }
    }
}

// Stand-in for the maker's library.
package com.lanretro.lib.app;

import com.lanretro.lib.msg.Message;
import com.lanretro.lib.msg.Settings;
import com.lanretro.lib.queue.Sink;
import com.lanretro.lib.queue.Source;

public class ApplicationStatusModule {
    private final Source<Message> input;
    private final Sink<Message> output;

    public ApplicationStatusModule(Settings config, Source<Message> input, Sink<Message> output) {
        this.input = input;
        this.output = output;
    }

    public void run() {
        final Package pkg = getClass().getPackage();
        for (final Message msg : input) {
            msg.put("title", pkg.getImplementationTitle());
            msg.put("version", pkg.getImplementationVersion());
            output.accept(msg);
        }
    }
}

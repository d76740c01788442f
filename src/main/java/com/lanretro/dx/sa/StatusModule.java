/*
 * Status module whose constants read the implementation version and title from the package
 * manifest, either being null when the attribute is absent; construction only hands settings,
 * message source and sink to the inherited module.
 */
package com.lanretro.dx.sa;

import com.lanretro.lib.app.ApplicationStatusModule;
import com.lanretro.lib.msg.Message;
import com.lanretro.lib.msg.Settings;
import com.lanretro.lib.queue.Sink;
import com.lanretro.lib.queue.Source;

public class StatusModule extends ApplicationStatusModule {
    public static final String Version = StatusModule.class.getPackage().getImplementationVersion();
    public static final String Title = StatusModule.class.getPackage().getImplementationTitle();
    public StatusModule(Settings config, Source<Message> input, Sink<Message> output) {
        super(config, input, output);
    }
}

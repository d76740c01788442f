// Stand-in for the maker's library.
package com.lanretro.lib.queue;

import java.util.function.Consumer;

public interface Sink<T> extends Consumer<T> {
}

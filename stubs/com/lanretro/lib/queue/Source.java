// Stand-in for the maker's library.
package com.lanretro.lib.queue;

public interface Source<T> extends Iterable<T> {
}

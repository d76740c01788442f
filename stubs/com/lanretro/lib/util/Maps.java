// Stand-in for the maker's library.
package com.lanretro.lib.util;

import java.util.Map;

public final class Maps {
    public static <K, V> void put(Map<K, V> map, K key, V value) {
        if (value != null)
            map.put(key, value);
    }
}

// Stand-in for the maker's library.
package com.lanretro.lib.msg;

import java.util.LinkedHashMap;

public class Message extends LinkedHashMap<String, Object> {
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value) {
        return (T) value;
    }
}

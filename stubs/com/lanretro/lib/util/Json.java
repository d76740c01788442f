// Stand-in for the maker's library.
package com.lanretro.lib.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class Json {
    private static final ObjectMapper Mapper = new ObjectMapper();

    public static String toString(Object value) {
        return Mapper.valueToTree(value).toString();
    }
}

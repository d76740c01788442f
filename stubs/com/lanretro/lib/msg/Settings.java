// Stand-in for the maker's library.
package com.lanretro.lib.msg;

import java.util.Properties;

public class Settings extends Properties {
}

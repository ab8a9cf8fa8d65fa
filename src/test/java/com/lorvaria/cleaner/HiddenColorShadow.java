package com.lorvaria.cleaner;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowColor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The code's colour strings are hidden (StringDecoder hands back ""), and Color.parseColor("") throws. On this host an
 * empty colour string parses to opaque grey; every other string parses as Android parses it.
 */
@Implements(Color.class)
public class HiddenColorShadow extends ShadowColor {
    public static final int HIDDEN_COLOR = 0xFF808080;

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString == null || colorString.isEmpty()) {
            return HIDDEN_COLOR;
        }
        return reflector(ColorReflector.class).parseColor(colorString);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}

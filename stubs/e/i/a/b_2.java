// Stand-in for the outside media picker library: the pickable media types.
package e.i.a;

import java.util.*;

public enum b_2 {
    MP4("video/mp4"), THREEGPP("video/3gpp"), THREEGPP2("video/3gpp2"),
    JPEG("image/jpeg"), BMP("image/x-ms-bmp"), PNG("image/png"), GIF("image/gif");

    public final String mime;

    b_2(String mime) { this.mime = mime; }

    public static Set<b_2> l(b_2 first, b_2... rest) { return EnumSet.of(first, rest); }
}

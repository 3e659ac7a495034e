package n;

import java.io.File;

/** Stand-in for the outside audio recorder's entry point. */
public class e_2 {
    public static h_2 a(f_2.b_2 transport, File file) {
        return new h_2(transport, file);
    }
}

package n;

/** Stand-in for the outside audio recorder's chunk of bytes. */
public class b_2 {
    private final byte[] bytes;

    public b_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] a() {
        return bytes;
    }
}

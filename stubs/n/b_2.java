package n;

/** Stand-in for the outside audio recorder library's chunk: the bytes read from the source at once. */
public class b_2 {
    private final byte[] bytes;

    public b_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] a() {
        return bytes;
    }
}

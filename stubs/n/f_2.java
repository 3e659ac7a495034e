package n;

/** Stand-in for the outside audio recorder library's transport: where chunks come from and who hears of them. */
public class f_2 {
    public interface c_2 {
        void a(n.b_2 chunk);
    }

    public static class b_2 {
        final int source;
        final c_2 listener;

        public b_2(int source, c_2 listener) {
            this.source = source;
            this.listener = listener;
        }
    }
}

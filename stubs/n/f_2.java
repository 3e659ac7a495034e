package n;

/** Stand-in for the outside audio recorder's transport: the source and the chunk listener. */
public class f_2 {
    public interface c_2 {
        void a(n.b_2 chunk);
    }

    public static class b_2 {
        final c_2 listener;

        public b_2(int source, c_2 listener) {
            this.listener = listener;
        }
    }
}

package j;

/** Stand-in for the outside library's pair: a() the first value, b() the second. */
public class k_2<A, B> {
    private final A first;
    private final B second;

    public k_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A a() {
        return first;
    }

    public B b() {
        return second;
    }
}

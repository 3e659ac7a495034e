package n;

/** Stand-in for the outside audio recorder's chunk of bytes. */
public class b_2 {
}

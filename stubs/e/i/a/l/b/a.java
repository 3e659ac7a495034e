// Stand-in for the outside media picker library: its image engine.
package e.i.a.l.b;

// Only handed to the picker builder; the device picker draws its own thumbnails.
public class a {
}

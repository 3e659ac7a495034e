package e.b.a.c;

//the screen that shows the seen-by list
public interface p_2 {
}

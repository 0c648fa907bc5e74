/*
 * Declares two int-to-int operations, a and g, for implementers to define.
 */
package unnamed;

public interface f12 {

    int a(int value);

    int g(int value);

}

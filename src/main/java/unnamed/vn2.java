/*
 * Declares three boolean queries, a float-to-float mapping e, and d, which takes a yt1, an ev0
 * action and a v50 and returns an Object.
 */
package unnamed;

public interface vn2 {
    boolean a();

    boolean b();

    boolean c();

    Object d(yt1 mode, ev0 action, v50 completion);

    float e(float value);
}

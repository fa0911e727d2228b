/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package d.b.b.a.a.r;

import d.b.b.a.e.a.fg;

/** The rewarded ad's listener under its compiled name. */
public interface c_2 {
    void i();

    void j();

    void t();

    void r();

    void s();

    void a(int errorCode);

    void v();

    /** The user earned the reward. */
    void a(fg item);
}

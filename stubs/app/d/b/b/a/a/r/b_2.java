/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package d.b.b.a.a.r;

import android.content.Context;

import d.b.b.a.a.d_2;

/** The rewarded ad under its compiled name. */
public interface b_2 {
    void a(Context context);

    /** Sets the listener. */
    void a(c_2 listener);

    /** Whether an ad is loaded. */
    boolean w();

    /** Loads an ad for the unit id. */
    void a(String adUnitId, d_2 request);

    /** Shows the loaded ad. */
    void k();
}

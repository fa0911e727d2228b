/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package d.b.b.a.e.a;

import android.content.Context;

import d.b.b.a.a.d_2;
import d.b.b.a.a.r.b_2;
import d.b.b.a.a.r.c_2;

/** The ads singleton under its compiled name. */
public class b0 {
    public static final b0 instance = new b0();

    public static b0 a() {
        return instance;
    }

    /** Initialises the ads with the app id: nothing to start here. */
    public void a(Context context, String appId) {
    }

    /** The rewarded ad, which never loads. */
    public b_2 a(Context context) {
        return new b_2() {
            @Override
            public void a(Context context) {
            }

            @Override
            public void a(c_2 listener) {
            }

            @Override
            public boolean w() {
                return false;
            }

            @Override
            public void a(String adUnitId, d_2 request) {
            }

            @Override
            public void k() {
            }
        };
    }
}

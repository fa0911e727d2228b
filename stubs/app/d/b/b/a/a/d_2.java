/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package d.b.b.a.a;

import com.google.android.gms.ads.AdRequest;

/** The ad request under its compiled name: new d_2.a_2().a(). */
public class d_2 extends AdRequest {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}

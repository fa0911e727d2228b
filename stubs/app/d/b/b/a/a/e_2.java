/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package d.b.b.a.a;

import com.google.android.gms.ads.AdSize;

/** The ad sizes under their compiled names. */
public class e_2 {
    public static final AdSize d_4 = AdSize.BANNER;
}

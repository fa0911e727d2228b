/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package d.b.b.a.e.a;

/** The reward item under its compiled name. */
public class fg {
}

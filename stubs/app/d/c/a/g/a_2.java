/* Replaces the UPI payment library, which is not served here, under the compiled names Payment calls. */
package d.c.a.g;

import java.io.Serializable;

/** The payment details. */
public class a_2 implements Serializable {
    public String b; // payee VPA
    public String c; // payee name
    public String e; // transaction id
    public String f; // transaction ref id
    public String g; // description
    public String h; // amount

    public String f() {
        return b;
    }

    public String d() {
        return e;
    }

    public String e() {
        return f;
    }

    public String c() {
        return c;
    }

    public String a() {
        return h;
    }

    public String b() {
        return g;
    }
}

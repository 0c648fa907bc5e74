/*
 * Turns an http or https Uri into an i21 built from its string form, the options and both stored
 * f23 values; any other scheme yields null.
 */
package unnamed;

import android.net.Uri;

public final class f21 implements do0 {
    public final f23 a;
    public final f23 b;

    public f21(f23 a, f23 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final eo0 a(Object data, t32 options) {
        Uri uri = (Uri) data;
        String scheme = uri.getScheme();
        // Only http and https URIs are handled here.
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return null;
        }
        return new i21(uri.toString(), options, this.a, this.b);
    }
}

/* Stand-in for androidx.core's IconCompat (androidx.core is not served): wraps a framework Icon. */
package androidx.core.graphics.drawable;

import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

public final class IconCompat {
    public static final PorterDuff.Mode k = PorterDuff.Mode.SRC_IN;
    public final Icon icon;

    public IconCompat(Icon icon) {
        this.icon = icon;
    }
}

/* Stand-in for AppCompat's ActionMenuView (AppCompat is not served): a LinearLayout holding the listeners the code reads. */
package androidx.appcompat.widget

import android.content.Context
import android.widget.LinearLayout

open class ActionMenuView(context: Context) : LinearLayout(context) {
    @JvmField var mOnMenuItemClickListener: Any? = null
    @JvmField var mMenuBuilderCallback: unnamed.MenuBuilderCallback? = null
}

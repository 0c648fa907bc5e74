/*
 * Static helpers that forward to Android platform APIs: notifications and Person, text
 * classification, display-cutout insets, view configuration, icons and text metrics. Most methods
 * forward a single call. The two Person methods copy fields between the platform Person and a
 * PersonData holder, converting the icon through IconConverters in each direction.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.graphics.drawable.IconCompat;

import java.util.List;

public abstract class PlatformApi {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
    
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
    
    public static TextClassifier createTextClassifier(Context context, WidgetType widgetType) {
        String widgetTypeStr;
        TextClassificationManager systemService = context.getSystemService(TextClassificationManager.class);
        // Ordinal 0 selects the "edittext" widget type and ordinal 1 selects "textview". Any other
        // ordinal logs a warning and returns null without creating a session.
        int ordinal = widgetType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                Logger.warn();
                return null;
            }

            widgetTypeStr = "textview";
        } else {
            widgetTypeStr = "edittext";
        }

        String packageName = context.getPackageName();
        // The session context carries the app's package name and the chosen widget-type string.
        return systemService.createTextClassificationSession(new TextClassificationContext.Builder(packageName, widgetTypeStr).build());
    }
    
    public static PersonData fromPerson(Person person) {
        IconCompat compat;
        CharSequence charSequence = person.getName();
        // A Person without an icon yields a null icon in the resulting PersonData.
        if (person.getIcon() != null) {
            Icon icon = person.getIcon();
            PorterDuff.Mode defaultTintMode = IconCompat.k;
            compat = IconConverters.fromIcon(icon);
        } else {
            compat = null;
        }
        String uri = person.getUri();
        String key = person.getKey();
        boolean bot = person.isBot();
        boolean important = person.isImportant();
        // All six values are copied as read from the platform Person, so a null name, uri or key
        // stays null.
        PersonData data = new PersonData();
        data.name = charSequence;
        data.icon = compat;
        data.uri = uri;
        data.key = key;
        data.bot = bot;
        data.important = important;
        return data;
    }
    
    public static List getBoundingRectsList(DisplayCutout cutout) {
        return cutout.getBoundingRects();
    }
    
    public static String[] digitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }
    
    /**
     * The Object argument must be an android.graphics.drawable.Icon, or the cast throws
     * ClassCastException. The same holds for resPackage, iconType and iconUri.
     */
    public static int resId(Object icon) {
        return ((Icon) icon).getResId();
    }
    
    public static String resPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }
    
    public static int safeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }
    
    public static int safeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }
    
    public static int safeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }
    
    public static int safeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }
    
    public static int scaledHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }
    
    public static PrecomputedText.Params textMetricsParams(MetricsTextView textView) {
        return textView.getTextMetricsParams();
    }
    
    public static int iconType(Object icon) {
        return ((Icon) icon).getType();
    }
    
    public static Uri iconUri(Object icon) {
        return ((Icon) icon).getUri();
    }
    
    public static void setFirstBaselineToTop(TextView textView, int width) {
        // The int argument is passed as the first-baseline-to-top height, in pixels.
        textView.setFirstBaselineToTopHeight(width);
    }
    
    public static void setSemanticAction(Notification.Action.Builder builder) {
        // Always sets semantic action 0, which is Notification.Action.SEMANTIC_ACTION_NONE.
        builder.setSemanticAction(0);
    }
    
    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
    
    public static Person toPerson(PersonData person) {
        Person.Builder builder = new Person.Builder().setName(person.name);
        IconCompat compat = person.icon;
        Icon icon = null;
        if (compat != null) {
            // A null icon in PersonData leaves the builder's icon null.
            icon = IconConverters.toIcon(compat, null);
        }

        // Sets the same six fields that fromPerson reads, so converting back and forth keeps name,
        // icon, uri, key, bot and important.
        return builder.setIcon(icon).setUri(person.uri).setKey(person.key).setBot(person.bot).setImportant(person.important).build();
    }
}

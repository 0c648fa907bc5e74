/*
 * The start: launches the launcher activity under Robolectric (the host here) and prints the
 * texts that the screen and its dialogs show.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Makes no assertion: it prints what the launcher activity shows, then each dialog that is
     * still showing, for whoever reads the run's output.
     */
    @Test
    public void start() throws Exception {
        mockwebserver3.MockWebServer server = LocalServers.start(java.util.Map.of("/m3u", LocalServers.PLAYLIST));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        System.out.println("== screen ==\n" + texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) System.out.println("== dialog ==\n" + texts(dialog.getWindow().getDecorView()));
        }
        server.close();
    }

    /** Lets background work finish and the main thread run what it posted. */
    static void settle() throws InterruptedException {
        // Spends about three seconds of real time in thirty steps: each idle runs the main-looper
        // tasks already due, each sleep gives background threads time to post more, and the last
        // idle runs what the final sleep let through; the looper clock never moves, so delayed
        // tasks keep waiting.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Counts only shown TextViews with non-empty text, each followed by a newline and each
        // parent before its children; an EditText is a TextView, so typed field text is included.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}

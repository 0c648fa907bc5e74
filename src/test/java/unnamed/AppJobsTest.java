/* The app's jobs as a user reaches them from the launcher activity. */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.orangeway.iptv.player.PlayerActivity;
import java.util.Map;
import mockwebserver3.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every test starts LocalServers on port 80 before it launches, because launch already lets the
 * app fetch its playlist from the hosts that the test resources map to this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Creates, starts and resumes a fresh MainActivity through Robolectric's setup, then settles
     * so the startup loading has finished before the caller reads the screen; calling it a second
     * time in one test is how the restart tests imitate a relaunch.
     */
    static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        return activity;
    }

    /**
     * Gives one line per shown text in view-tree order, so an assertion such as "央视\n卫视\nCCTV-1\n"
     * checks order and adjacency as well as presence.
     */
    static String screen(MainActivity activity) { return StartApp.texts(activity.getWindow().getDecorView()); }

    /** Clicks the clickable view that holds [text]. */
    static void click(MainActivity activity, String text) throws InterruptedException {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * The text must be on screen, since find returns null otherwise and the loop fails at once;
     * climbing parents lets a label inside a clickable row stand for the row, and the settle
     * afterwards lets any loading that the click starts finish before the next assertion.
     */
    static void click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        StartApp.settle();
    }

    /**
     * Matches the whole text exactly, not a substring; contentEquals compares characters, so
     * styled or spannable text matches as well.
     */
    static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Searches depth first, each parent before its children, and the first match wins, with null
     * for no match; unlike StartApp.texts it ignores visibility, so a hidden view can be found.
     */
    static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void m3uPlaylistShowsGroupsAndMergedChannelsAndAGroupTapRefilters() throws Exception {
        // The playlist holds two CCTV-1 entries with the same tvg-name and different URLs.
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", LocalServers.PLAYLIST))) {
            MainActivity activity = launch();
            String shown = screen(activity);
            assertTrue(shown, shown.contains("央视\n卫视\nCCTV-1\n"));
            // Equal first and last indexes, with the line above proving presence, mean CCTV-1
            // appears exactly once, so the two entries became one row.
            assertEquals(shown.indexOf("CCTV-1"), shown.lastIndexOf("CCTV-1"));
            // Tapping a group tab must replace the list with only that group's channels.
            click(activity, "卫视");
            assertTrue(screen(activity).contains("湖南卫视"));
            assertFalse(screen(activity).contains("CCTV-1"));
        }
    }

    @Test
    public void txtPlaylistIsReadWhenNoM3uIsServed() throws Exception {
        // Only /txt is served and /m3u answers 404, so the app must read the txt form, in which a
        // "name,#genre#" line opens a group.
        try (MockWebServer server = LocalServers.start(Map.of("/txt", "卫视,#genre#\n湖南卫视,http://server.example/live/hunan.m3u8\n"))) {
            assertTrue(screen(launch()).contains("卫视\n湖南卫视\n"));
        }
    }

    @Test
    public void featuredChannelLogosArePrefetchedAndDecodedIntoTheCache() throws Exception {
        String playlist = "#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://server.example/cctv1.png\" group-title=\"央视频道\",CCTV-1\nhttp://server.example/live/cctv1.m3u8\n";
        // Served as a byte array so that LocalServers answers with a binary body rather than a
        // string.
        byte[] png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP438AAAAQBAYDFKhhdAAAAAElFTkSuQmCC");
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", playlist, "/cctv1.png", png))) {
            MainActivity activity = launch();
            // No click happens here: the logo was fetched and decoded during launch's settle, and
            // the memory cache keys the bitmap by its logo URL.
            assertEquals(1, ImageLoaders.get(activity).memoryCache.get("http://server.example/cctv1.png").getWidth());
        }
    }

    @Test
    public void aChosenProvinceKeepsOnlyItsLocalChannels() throws Exception {
        String local = "#EXTM3U\n#EXTINF:-1 group-title=\"广东地方\",广州新闻\nhttp://server.example/live/gz.m3u8\n"
                + "#EXTINF:-1 group-title=\"浙江地方\",杭州综合\nhttp://server.example/live/hz.m3u8\n";
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", local))) {
            MainActivity activity = launch();
            // Before any province is chosen, both regional groups are listed together.
            assertTrue(screen(activity).contains("广东地方\n浙江地方\n"));
            click(activity, "地区");
            click(activity, "广东");
            click(activity, "保存地区");
            String shown = screen(activity);
            assertTrue(shown, shown.contains("广东\n设置") && shown.contains("广州新闻"));
            assertFalse(shown, shown.contains("浙江地方") || shown.contains("杭州综合"));
            // A province with no local channel in the list leaves no channel and no tab.
            click(activity, "广东");
            click(activity, "广东");
            click(activity, "北京");
            click(activity, "保存地区");
            shown = screen(activity);
            assertTrue(shown, shown.contains("北京\n设置"));
            assertFalse(shown, shown.contains("广州新闻") || shown.contains("广东地方"));
        }
    }

    @Test
    public void unreachablePlaylistShowsTheErrorAndRetryLoadsIt() throws Exception {
        MainActivity activity;
        // An empty map makes every path a 404, /m3u included; this server closes at the end of the
        // block, which frees port 80 for the second server below.
        try (MockWebServer server = LocalServers.start(Map.of())) {
            activity = launch();
        }
        assertTrue(screen(activity).contains("无法连接到 iptv-api 服务"));
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", LocalServers.PLAYLIST))) {
            // Retry must fetch again from the new server without a relaunch.
            click(activity, "重试");
            assertTrue(screen(activity).contains("CCTV-1"));
        }
    }

    @Test
    public void playerSwitchesFromAFailingSourceToTheNextAndBackReturns() throws Exception {
        java.util.concurrent.CountDownLatch secondSourceAnswers = new java.util.concurrent.CountDownLatch(1);
        Map<String, String> bodies = LocalServers.holding(Map.of("/m3u", LocalServers.PLAYLIST, "/live/cctv1-b.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:6\n"), "/live/cctv1-b.m3u8", secondSourceAnswers);
        try (MockWebServer server = LocalServers.start(bodies)) {
            MainActivity activity = launch();
            click(activity, "CCTV-1");
            // Robolectric records the intent that the click started but runs no activity for it,
            // so the player is built here from that intent.
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            View screen = player.getWindow().getDecorView();
            StartApp.settle();
            assertTrue(StartApp.texts(screen), StartApp.texts(screen).contains("CCTV-1\n缓冲中…\n线路 2/2"));
            secondSourceAnswers.countDown();
            StartApp.settle();
            assertTrue(StartApp.texts(screen), StartApp.texts(screen).contains("播放中\n线路 2/2"));
            // Back must finish the player activity.
            player.onBackPressed();
            assertTrue(player.isFinishing());
        }
    }

    @Test
    public void aStartThatStallsPastTheTimeoutSwitchesToTheNextSource() throws Exception {
        java.util.concurrent.CountDownLatch firstSourceAnswers = new java.util.concurrent.CountDownLatch(1);
        // This time the first source is held and both bodies exist, so source 1 neither fails nor
        // answers, and only a timeout in the app can move the player on.
        Map<String, String> bodies = LocalServers.holding(Map.of("/m3u", LocalServers.PLAYLIST, "/live/cctv1-a.m3u8", "#EXTM3U\n", "/live/cctv1-b.m3u8", "#EXTM3U\n"), "/live/cctv1-a.m3u8", firstSourceAnswers);
        try (MockWebServer server = LocalServers.start(bodies)) {
            MainActivity activity = launch();
            click(activity, "CCTV-1");
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            StartApp.settle();
            assertTrue(StartApp.texts(player.getWindow().getDecorView()).contains("缓冲中…\n线路 1/2"));
            // Moves the clock that Robolectric's main looper uses; settle never does this, because
            // idle only runs tasks that are already due, so a delayed task posted by the player
            // can fire only after this.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(7));
            StartApp.settle();
            // Releases the held server thread so the server can close; no settle follows, so
            // nothing this late answer posts to the main thread has run when the screen is read.
            firstSourceAnswers.countDown();
            assertTrue(StartApp.texts(player.getWindow().getDecorView()).contains("播放中\n线路 2/2"));
        }
    }

    @Test
    public void settingsOpensWithTheUpdateRowAndAboutAndGoesBack() throws Exception {
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", LocalServers.PLAYLIST))) {
            MainActivity activity = launch();
            click(activity, "设置");
            String shown = screen(activity);
            // The about row shows 1.0.5, which is older than the 1.0.6 that the update tests
            // serve.
            assertTrue(shown, shown.contains("检查更新") && shown.contains("1.0.5"));
            click(activity, "返回");
            assertTrue(screen(activity).contains("CCTV-1"));
        }
    }

    /**
     * Finds an EditText by its exact hint; the settings form is driven here through hints that
     * name settings, such as api_url and theme_mode.
     */
    static android.widget.EditText field(MainActivity activity, String hint) {
        return (android.widget.EditText) find(activity.getWindow().getDecorView(),
                v -> v instanceof android.widget.EditText && hint.contentEquals(((android.widget.EditText) v).getHint()));
    }

    @Test
    public void apiUrlAndMergeSettingsAreSavedAcrossARestartLoadTheirListsAndResetToDefault() throws Exception {
        String mine = "#EXTM3U\n#EXTINF:-1 group-title=\"卫视\",湖南卫视\nhttp://server.example/live/hunan-a.m3u8\n";
        String extra = "卫视,#genre#\n湖南卫视,http://server.example/live/hunan-b.m3u8\n";
        // mine replaces the default playlist, and extra is a txt list that adds a second URL for
        // the same channel name.
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", LocalServers.PLAYLIST, "/mine.m3u", mine, "/extra.txt", extra))) {
            MainActivity activity = launch();
            click(activity, "设置");
            field(activity, "api_url").setText("http://server.example/mine.m3u");
            field(activity, "merge_txt_url").setText("http://server.example/extra.txt");
            // The toggle is clicked directly, not through click, so no parent is searched and the
            // view that holds this text must take the click itself.
            find(activity.getWindow().getDecorView(), "merge_txt_enabled").performClick();
            StartApp.settle();
            click(activity, "保存设置");
            MainActivity restarted = launch();
            String shown = screen(restarted);
            // Only the api_url list loads, so the default PLAYLIST's CCTV-1 is gone.
            assertTrue(shown, shown.contains("湖南卫视") && !shown.contains("CCTV-1"));
            click(restarted, "湖南卫视");
            // The channel carries both lists' URLs, the api_url list's first and the merged txt
            // list's second.
            assertEquals(java.util.List.of("http://server.example/live/hunan-a.m3u8", "http://server.example/live/hunan-b.m3u8"),
                    ((com.orangeway.iptv.OrangeIPTVApp) restarted.getApplication()).container().channels.get(0).urls);
            click(restarted, "设置");
            assertEquals("http://server.example/mine.m3u", field(restarted, "api_url").getText().toString());
            // Reset leaves the field empty rather than writing a default URL into it, and the
            // first entry that SettingsForm.read returns is empty as well.
            click(restarted, "恢复默认");
            assertEquals("", field(restarted, "api_url").getText().toString());
            assertEquals("", SettingsForm.read(restarted).get(0));
        }
    }

    @Test
    public void feedbackBehindTheCaptchaShowsTheRelaysRefusalThenItsPerChannelResult() throws Exception {
        // This map is shared with the relay's dispatcher, so a later put changes the relay's
        // answers without a restart; it starts empty, so /feedback is first a 404.
        Map<String, String> relayed = new java.util.HashMap<>();
        // Two servers run together: the playlist on port 80 and the relay over HTTPS on port 443.
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", LocalServers.PLAYLIST)); MockWebServer relay = LocalServers.startRelay(relayed)) {
            MainActivity activity = launch();
            click(activity, "反馈");
            field(activity, "标题").setText("没有声音");
            field(activity, "反馈内容").setText("CCTV-1 无声");
            StartApp.settle();
            click(activity, "提交反馈");
            // The submission waits behind a captcha dialog, and ticking its box in the latest
            // dialog sends the request.
            find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我不是机器人").performClick();
            StartApp.settle();
            // Each delivery target gets its own line, and each reports the relay's 404.
            assertTrue(screen(activity), screen(activity).contains("github：代理服务 HTTP 404\nwxpusher：代理服务 HTTP 404"));
            // takeRequest returns the earliest recorded request, which is the first submission;
            // its JSON body carries the typed title and a non-empty captcha token.
            org.json.JSONObject sent = new org.json.JSONObject(relay.takeRequest().getBody().utf8());
            assertEquals("没有声音", sent.getString("title"));
            assertTrue(sent.getString("hcaptcha_token").length() > 0);
            // Dismisses the first result before the second round.
            click(activity, "好的");
            // github reports ok and is shown as 已提交, while wxpusher reports a failure and its
            // detail is shown as given.
            relayed.put("/feedback", "{\"github\":{\"ok\":true},\"wxpusher\":{\"ok\":false,\"detail\":\"未配置\"}}");
            click(activity, "提交反馈");
            find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我不是机器人").performClick();
            StartApp.settle();
            assertTrue(screen(activity), screen(activity).contains("github：已提交\nwxpusher：未配置"));
        }
    }

    /**
     * Serves version 1.0.6 with an APK body of "PK" followed by apkSize filler bytes; the tests
     * pass 1_100_000 for a download that is accepted and 10 for one that is refused.
     */
    static Map<String, String> updateServer(int apkSize) {
        return Map.of("/m3u", LocalServers.PLAYLIST,
                "/update.json", "{\"version\":\"1.0.6\",\"notes\":\"修复播放\",\"url\":\"http://server.example/app.apk\"}",
                "/app.apk", "PK" + "x".repeat(apkSize));
    }

    /**
     * Requires that after 检查更新 the activity holds the dialog in updateDialog; the badge test shows
     * that it is still null before this.
     */
    static View openUpdateDialog(MainActivity activity) throws InterruptedException {
        click(activity, "设置");
        click(activity, "检查更新");
        return activity.updateDialog.getWindow().getDecorView();
    }

    @Test
    public void updateCheckOffersTheServedVersionAndItsDownloadLeadsToTheInstaller() throws Exception {
        try (MockWebServer server = LocalServers.start(updateServer(1_100_000))) {
            MainActivity activity = launch();
            View dialog = openUpdateDialog(activity);
            String shown = StartApp.texts(dialog);
            assertTrue(shown, shown.contains("发现新版本") && shown.contains("v1.0.6") && shown.contains("修复播放"));
            click(dialog, "立即更新");
            assertTrue(StartApp.texts(dialog), StartApp.texts(dialog).contains("已下载 1.0.6"));
            // Grants install permission in the shadow package manager so that 安装 starts the
            // installer intent.
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
            click(dialog, "安装");
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("application/vnd.android.package-archive", started.getType());
        }
    }

    @Test
    public void aTooSmallDownloadShowsTheErrorWithRetry() throws Exception {
        try (MockWebServer server = LocalServers.start(updateServer(10))) {
            MainActivity activity = launch();
            View dialog = openUpdateDialog(activity);
            click(dialog, "立即更新");
            String shown = StartApp.texts(dialog);
            // A 12-byte body is refused, and the dialog offers a retry.
            assertTrue(shown, shown.contains("下载失败") && shown.contains("重试"));
        }
    }

    @Test
    public void aNewerServedVersionShowsTheBadgeOnTheUpdateRowAfterStart() throws Exception {
        // The tiny APK does no harm here because nothing is downloaded.
        try (MockWebServer server = LocalServers.start(updateServer(10))) {
            MainActivity activity = launch();
            click(activity, "设置");
            View row = find(activity.getWindow().getDecorView(), "检查更新");
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            // The badge is a view inside the row whose GradientDrawable colour equals new
            // Theme().w; it appears from the start-up check alone, since the served 1.0.6 is newer
            // than the 1.0.5 shown.
            assertTrue(find(row, v -> v.getBackground() instanceof android.graphics.drawable.GradientDrawable
                    && ((android.graphics.drawable.GradientDrawable) v.getBackground()).getColor().getDefaultColor() == (int) new Theme().w) != null);
            // The check at start opens no dialog.
            assertEquals(null, activity.updateDialog);
        }
    }

    @Test
    public void darkThemeModeDrawsTheMainScreenWithTheDarkSetAfterARelaunch() throws Exception {
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", LocalServers.PLAYLIST))) {
            MainActivity activity = launch();
            // The default mode draws channel names in Theme()'s primary colour.
            assertEquals((int) new Theme().primary, ((TextView) find(activity.getWindow().getDecorView(), "CCTV-1")).getCurrentTextColor());
            click(activity, "设置");
            // The mode is given as text typed into the theme_mode field.
            field(activity, "theme_mode").setText("DARK");
            click(activity, "保存设置");
            MainActivity restarted = launch();
            View root = restarted.getWindow().getDecorView();
            assertEquals((int) Theme.dark().primary, ((TextView) find(root, "CCTV-1")).getCurrentTextColor());
            // Under the dark set the text of 设置 is light, with a luminance above one half.
            assertTrue(android.graphics.Color.luminance(((TextView) find(root, "设置")).getCurrentTextColor()) > 0.5f);
        }
    }

    @Test
    public void aFavouriteSurvivesARestartInItsOwnTab() throws Exception {
        try (MockWebServer server = LocalServers.start(Map.of("/m3u", LocalServers.PLAYLIST))) {
            MainActivity activity = launch();
            // Taps the first ☆ in tree order, which belongs to the first listed channel.
            click(activity, "☆");
            String shown = screen(launch());
            // After the relaunch the favourites get their own tab ahead of the groups, and the
            // channel's star now reads ★.
            assertTrue(shown, shown.contains("收藏频道\n央视\n卫视\n") && shown.contains("CCTV-1\n★"));
        }
    }
}

/*
 * The launcher activity: it hosts the screens in a UiHost and joins their actions to the view
 * model, the player, the navigator and the update dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import com.hcaptcha.sdk.HCaptchaConfig;
import com.orangeway.iptv.OrangeIPTVApp;
import com.orangeway.iptv.player.PlayerActivity;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The launcher activity. onCreate picks the theme from the stored theme mode before
 * super.onCreate, builds the ChannelViewModel and the ScreenNavigator, and wraps five actions as
 * ActionRunners. It hands them, with a ScreenState, to a ScreenContentLambda inside a UiHost, then
 * redraws the host on each change of the view model's state flow and of
 * UpdateInstaller.updateAvailable. showUpdateDialog redraws its content on each UpdateChecker
 * state until the dialog is dismissed. showCaptchaDialog is reached from the feedback screen and
 * depends on config, which is set in onCreate.
 */
public final class MainActivity extends Activity {
    UiHost host;
    Dialog updateDialog;
    ScreenConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContainer container = ((OrangeIPTVApp) getApplication()).container();
        boolean dark = container.darkTheme(this);
        // setTheme has to come before super.onCreate and setContentView to take effect.
        // Theme.chosen is static, so every screen drawn afterwards reads the same choice.
        if (dark) setTheme(android.R.style.Theme_DeviceDefault);
        Theme.chosen = dark ? Theme.dark() : new Theme();
        super.onCreate(savedInstanceState);
        ChannelViewModel viewModel = container.channelViewModel();
        ScreenNavigator navigator = new ScreenNavigator();
        config = new ScreenConfig(BuildInfo.VERSION_NAME, viewModel.dispatcher);
        ActionRunner openChannel = channel -> {
            // Copies the current channels into the container before starting the player, so
            // PlayerActivity can find the channel's name by URL. The player is opened with the
            // channel's first URL.
            container.channels = viewModel.channels;
            startActivity(new Intent(this, PlayerActivity.class).putExtra("channelUrl", ((Channel) channel).urls.get(0)).putExtra("isLive", true));
            return Unit.INSTANCE;
        };
        ActionRunner selectGroup = group -> {
            ChannelUiState ui = viewModel.uiState.getValue();
            // The mask keeps all 13 fields except bit 3, so 0x1FF7 replaces only selectedGroup,
            // and the other arguments are ignored.
            viewModel.uiState.setValue(ChannelUiState.copy(ui, null, null, null, (String) group, false, null, null, null, false, null, null, null, null, 0x1FFF & ~(1 << 3)));
            return Unit.INSTANCE;
        };
        ActionRunner navigate = route -> { navigator.route.setValue(route); return Unit.INSTANCE; };
        ActionRunner checkUpdate = ignored -> { showUpdateDialog(container.updateChecker, config); return Unit.INSTANCE; };
        ActionRunner reload = ignored -> { viewModel.reload(); return Unit.INSTANCE; };
        host = new UiHost(this, new ScreenContentLambda(new ScreenState(viewModel, container), navigator, config, openChannel, selectGroup, navigate, checkUpdate, reload, 0));
        setContentView(host.root);
        host.run();
        // Runs on the main dispatcher for the current value and for each change, so the host is
        // redrawn whenever the channel state changes.
        Observers.observe(viewModel.uiStateHolder.flow, host::invalidate);
        Observers.observe(UpdateInstaller.updateAvailable, host::invalidate);
        // The update check at start (SuspendTask body 5) sets the badge flag; it opens no dialog.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new SuspendTask(this, cont, 5).invokeSuspend(Unit.INSTANCE));
    }

    /** The update dialog: it shows the checker's state and follows each change. */
    void showUpdateDialog(UpdateChecker checker, ScreenConfig config) {
        updateDialog = new Dialog(this);
        FrameLayout root = new FrameLayout(this);
        UpdateDialogContent content = new UpdateDialogContent(checker, config.version, ValueSupplier.of(updateDialog::dismiss), this, config.dispatcher);
        updateDialog.setContentView(root);
        // Each state change clears the root and composes the dialog content again from scratch.
        kotlinx.coroutines.Job redraw = Observers.observe(checker.state, () -> {
            root.removeAllViews();
            ViewComposer composer = new ViewComposer(this);
            composer.begin(root);
            content.invoke(composer, 0);
        });
        // Cancelling the observer on dismiss stops redraws into a closed dialog. Each call makes a
        // new dialog and overwrites updateDialog.
        updateDialog.setOnDismissListener(dialog -> redraw.cancel(null));
        updateDialog.show();
        // The check starts only after the observer is in place, so every state it produces is
        // drawn.
        checker.check();
    }

    /** The captcha dialog (UpdateDialogContent variant 1): a confirmed challenge hands its token to [onToken]. */
    void showCaptchaDialog(ActionRunner onToken) {
        Dialog dialog = new Dialog(this);
        FrameLayout root = new FrameLayout(this);
        dialog.setContentView(root);
        ViewComposer composer = new ViewComposer(this);
        composer.begin(root);
        // Uses config.dispatcher, so this relies on onCreate having set config.
        new UpdateDialogContent(new HCaptchaConfig("iptv-feedback"), onToken, this, ValueSupplier.of(dialog::dismiss), config.dispatcher).invoke(composer, 0);
        dialog.show();
    }
}

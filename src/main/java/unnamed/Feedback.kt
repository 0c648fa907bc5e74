/*
 * Sends feedback through the relay (TaskContinuation kind 1) and words its per-channel result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object FeedbackSender {
    /** Sends [title] and [body] with the captcha [token]; [onResult] gets one line per channel. */
    @JvmStatic fun send(title: String, body: String, token: String, onResult: ActionRunner) {
        CoroutineScope(MainDispatcher).launch {
            val result = withContext(Dispatchers.IO) { TaskContinuation(title, body, token, null, 1).invoke(null, null) } as FeedbackResult
            onResult.invoke("github：${result.github.message}\nwxpusher：${result.wxpusher.message}")
        }
    }
}

/** The outcome of one feedback submission, per target. */
internal class FeedbackResult(@JvmField val github: ActionResult, @JvmField val wxpusher: ActionResult)

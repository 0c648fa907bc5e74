/*
 * Applies combine-style merging to several flows: one worker per source feeds indexed values into
 * a shared channel. The loop below keeps the latest value per index and calls the combiner once
 * all sources have been seen.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects all [sources] concurrently and keeps the latest value of each one.
 * Once every source has produced a value, [combiner] is called with the latest values
 * after each batch of updates.
 */
internal class FlowMerger(
    val sources: Array<out Flow<*>>,
    val combiner: CombineTransform,
    val collector: FlowCollector<*>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val sentinel = FlowSymbols.NO_VALUE
        val n = sources.size
        // With no sources, nothing is launched and the combiner is never called.
        if (n == 0) return
        val latest = arrayOfNulls<Any>(n)
        // The sentinel marks a source that has not produced a value yet.
        latest.fill(sentinel)
        val inbox = Channel<IndexedValue<Any?>>(n)
        val pending = AtomicInteger(n)
        repeat(n) { i ->
            scope.launch(block = FlowMergeWorker(sources, i, pending, inbox, null))
        }
        var missing = n
        val deliveredThisRound = ByteArray(n)
        var round: Byte = 0
        while (true) {
            round++
            var v = inbox.receiveCatching().getOrNull() ?: break
            while (true) {
                val idx = v.index
                val old = latest[idx]
                latest[idx] = v.value
                // missing counts the sources still at the sentinel. Example: with n = 2 and only
                // source 0 heard, missing is 1 and no combine happens.
                if (old === sentinel) missing--
                // A second value from the same source ends the current batch.
                if (deliveredThisRound[idx] == round) break
                deliveredThisRound[idx] = round
                // Values already waiting are drained without suspending, so a burst is combined
                // once.
                v = inbox.tryReceive().getOrNull() ?: break
            }
            if (missing == 0) combiner.transform(collector, latest)
        }
    }
}

/*
 * Collects the hub's event flow into an InteractionCollector bound to job. Each call suspends
 * until the flow ends or the caller is cancelled.
 */
package unnamed

/**
 * Collects the events of [host] with an [InteractionCollector] that updates [job].
 * The two entry points differ only in the collector's kind.
 */
internal class ChannelDispatcher(
    val host: InteractionHub,
    val job: InteractionState
) {
    // Collector of kind 0.
    suspend operator fun invoke() {
        // A new collector is built on each call, so separate calls do not share collector state.
        host.events.collect(InteractionCollector(job, 0))
    }

    // Collector of kind 1.
    suspend fun invokeFirst() {
        host.events.collect(InteractionCollector(job, 1))
    }
}

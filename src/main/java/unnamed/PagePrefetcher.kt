/*
 * Follows one pressed change as a resumable state machine. It waits for a first change through
 * v23.b, then uses the owner's Config to decide whether the press landed inside a band. The band
 * runs along the axis read from the low 32 bits of packed positions. Inside the band, each
 * movement of the matching change maps its position over zoom to one of pager.j().n indices and
 * hands a ScrollToIndex to w50.K. Outside it, a release that never trips the check against
 * s.e().f() gives one ScrollToIndex for the press position. Fields keep every local that must
 * survive a suspension, and state records the await to resume: 1 after the first change, 2 in the
 * outside loop, 3 in the inside loop.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job

class PagePrefetcher(
    val owner: sy2,
    val pager: mh1,
    val scope: h70,
    continuation: Continuation<Any?>?,
) : dj2(continuation), ev0 {

    /**
     * These fields hold the locals of p across a suspension: each path copies them in before
     * setting state and calling uy.i, and resuming in state 2 or 3 reads them back.
     */
    var candidate: v92? = null
    var config: Config? = null
    var job: Job? = null
    var zoom: Float = 0f
    var window: Float = 0f
    var offset: Float = 0f
    var progress: Float = 0f
    var visible: Int = 0
    var pageIndex: Int = 0
    var time: Long = 0L
    var state: Int = 0
    var input: Any? = null

    /**
     * Builds a fresh instance bound to p2 through l, then runs it from state 0 with Unit as the
     * result; p1 becomes the input that p reads.
     */
    override fun j(p1: Any?, p2: Any?): Any? = (l(p2 as Continuation<Any?>, p1 as a23) as PagePrefetcher).p(Unit)

    override fun l(continuation: Continuation<Any?>, s: Any?): Continuation<Any?> {
        val e = PagePrefetcher(owner, pager, scope, continuation)
        e.input = s
        return e
    }

    override fun p(result: Any?): Any? {
        val s = input as a23
        val label = state
        val suspended = COROUTINE_SUSPENDED
        lateinit var candidate: v92
        lateinit var config: Config
        var job: Job? = null
        var zoom = 0f
        var window = 0f
        var offset = 0f
        var progress = 0f
        var visible = 0
        var pageIndex = 0
        var time = 0L
        var event: Any?
        // true while a press that started inside the [offset, offset + window] range is followed
        val dragging: Boolean

        // State 0 starts the gesture, and state 1 means v23.b suspended and result now carries the
        // first change, so both reach the same setup.
        when (label) {
            0, 1 -> {
                val down: Any?
                if (label == 0) {
                    Results.throwOnFailure(result)
                    this.input = s
                    // state is set to 1 before the call so that a suspended v23.b resumes into the
                    // else branch below instead of calling it again.
                    this.state = 1
                    down = v23.b(s, this, 2)
                    if (down === suspended) return suspended
                } else {
                    Results.throwOnFailure(result)
                    down = result
                }
                candidate = down as v92
                config = owner.getValue() as Config
                zoom = (s.k.D and 0xffffffffL).toInt().toFloat()
                // Clamping to at least 1 keeps every later division by zoom finite; a reading of 0
                // becomes 1.
                if (zoom < 1.0f) zoom = 1.0f

                // Example: sizeFraction 0.2 and zoom 1000 give window 200, and offsetFraction 0.5
                // gives offset (1000 - 200) * 0.5 = 400, so the band spans 400 to 600.
                window = config.sizeFraction * zoom
                offset = (zoom - window) * config.offsetFraction

                // When config.enabled is false, visible is 0 and the press always takes the
                // outside-band path.
                visible = if (config.enabled) {
                    // lower 32 bits of the packed position
                    val f1 = Float.fromBits((candidate.c and 0xffffffffL).toInt())
                    if (offset <= f1 && f1 <= offset + window) 1 else 0
                } else {
                    0
                }

                if (visible != 0) {
                    candidate.a()
                    // progress starts at the press position over zoom, limited to 0..1, so a later
                    // change at that same position starts no scroll.
                    progress = (Float.fromBits((candidate.c and 0xffffffffL).toInt()) / zoom).coerceIn(0.0f, 1.0f)
                    job = null
                    this.input = s
                    this.candidate = candidate
                    // config is cleared here because the inside-band loop never reads it again;
                    // only state 2 restores it.
                    this.config = null
                    this.job = job
                    this.zoom = zoom
                    this.window = window
                    this.offset = offset
                    this.visible = visible
                    this.progress = progress
                    this.state = 3
                    event = uy.i(s, this)
                    if (event === suspended) return suspended
                    dragging = true
                } else {
                    // The packed position of the first change is kept in time and later given to
                    // d12.d with each matching position; pageIndex 1 marks that the final scroll
                    // is still pending.
                    time = candidate.c
                    pageIndex = 1
                    this.input = s
                    this.candidate = candidate
                    this.config = config
                    this.zoom = zoom
                    this.window = window
                    this.offset = offset
                    this.visible = visible
                    this.time = time
                    this.pageIndex = pageIndex
                    this.state = 2
                    event = uy.i(s, this)
                    if (event === suspended) return suspended
                    dragging = false
                }
            }
            // Resuming in the outside-band loop restores every local it needs, including config
            // for the final enabled check, before result becomes the event.
            2 -> {
                pageIndex = this.pageIndex
                time = this.time
                visible = this.visible
                offset = this.offset
                window = this.window
                zoom = this.zoom
                config = this.config!!
                candidate = this.candidate!!
                Results.throwOnFailure(result)
                event = result
                dragging = false
            }
            // Resuming in the inside-band loop leaves config unset, since this path never uses it.
            3 -> {
                progress = this.progress
                visible = this.visible
                offset = this.offset
                window = this.window
                zoom = this.zoom
                job = this.job
                candidate = this.candidate!!
                Results.throwOnFailure(result)
                event = result
                dragging = true
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (dragging) {
            while (true) {
                // The loop ends when no change in the event shares candidate's a value, or when
                // the matching one has d false.
                val match = (event as o92).a.find { it.a == candidate.a }
                if (match == null || !match.d) break
                val f3 = Float.fromBits((match.c and 0xffffffffL).toInt())
                val coerceIn2 = (f3 / zoom).coerceIn(0.0f, 1.0f)
                // Only a changed fraction calls match.a() and builds a scroll. For example, n = 10
                // with fraction 0.95 gives (10 * 0.95).toInt() = 9, while fraction 1.0 gives 10,
                // which pc1.v bounds to 9.
                if (coerceIn2 != progress) {
                    match.a()
                    val n = pager.j().n
                    if (n > 0) {
                        val intValue = (n * coerceIn2).toInt()
                        val intValue2 = intValue.coerceIn(0, n - 1)
                        // Calling cancel(null) on the previous job before replacing it leaves the field
                        // holding only the latest result of w50.K.
                        job?.cancel(null)
                        job = w50.K(scope, null, ScrollToIndex(pager, intValue2, null, 1), 3)
                    }
                    progress = coerceIn2
                }
                this.input = s
                this.candidate = candidate
                this.config = null
                this.job = job
                this.zoom = zoom
                this.window = window
                this.offset = offset
                this.visible = visible
                this.progress = progress
                this.state = 3
                event = uy.i(s, this)
                if (event === suspended) return suspended
            }
            return Unit
        }

        while (true) {
            val match = (event as o92).a.find { it.a == candidate.a }
            if (match == null || !match.d) break
            // Either match.b() or the d12 value exceeding s.e().f() clears pageIndex, so no scroll
            // is started after the loop.
            if (match.b() || d12.c(d12.d(match.c, time)) > s.e().f()) {
                pageIndex = 0
                break
            }
            this.input = s
            this.candidate = candidate
            this.config = config
            this.zoom = zoom
            this.window = window
            this.offset = offset
            this.visible = visible
            this.time = time
            this.pageIndex = pageIndex
            this.state = 2
            event = uy.i(s, this)
            if (event === suspended) return suspended
        }
        // pageIndex is still 1 only when the matching change ended without tripping that check.
        if (pageIndex != 0) {
            val n2 = pager.j().n
            if (config.enabled && n2 > 0) {
                val f5 = Float.fromBits((candidate.c and 0xffffffffL).toInt())
                val coerceIn3 = (f5 / zoom).coerceIn(0.0f, 1.0f)
                val intValue3 = (coerceIn3 * n2).toInt()
                val intValue4 = intValue3.coerceIn(0, n2 - 1)
                // This path passes 0 as the last argument, while the inside-band path passes 1.
                val deferred = ScrollToIndex(pager, intValue4, null, 0)
                w50.K(scope, null, deferred, 3)
            }
        }
        return Unit
    }
}

/*
 * Runs one of three resumable steps chosen by type; each invoke builds a fresh runner bound to the
 * given continuation and starts it at label 0. Types 0 and 1 call prepare and then complete on a
 * StagedTask, returning suspended whenever either call does. Type 1 also sets completed once
 * complete finishes, either at once or on resume. Type 2 passes itself to a SuspendBlock and
 * returns whatever that call gives.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TaskRunner(val target: Any?, continuation: Continuation<Any?>?, val type: Int) :
    v13(1, continuation),
    qu0 {
    /**
     * label is advanced before each call that may suspend, so the next p call resumes after that
     * call instead of repeating it.
     */
    var label: Int = 0

    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> TaskRunner(target as StagedTask, p1 as Continuation<Any?>, 0).p(Unit)
        1 -> TaskRunner(target as StagedTask, p1 as Continuation<Any?>, 1).p(Unit)
        else -> TaskRunner(target as SuspendBlock, p1 as Continuation<Any?>, 2).p(Unit)
    }

    override fun p(a: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (type) {
            0 -> {
                val target = this.target as StagedTask
                when (label) {
                    0 -> {
                        Results.throwOnFailure(a)
                        label = 1
                        if (target.prepare(this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(a)
                    2 -> {
                        Results.throwOnFailure(a)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                // Type 0 returns Unit once complete finishes, discarding its value.
                if (target.complete(this) !== suspended) Unit else suspended
            }
            1 -> {
                val target = this.target as StagedTask
                when (label) {
                    0 -> {
                        Results.throwOnFailure(a)
                        label = 1
                        if (target.prepare(this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(a)
                    2 -> {
                        Results.throwOnFailure(a)
                        // Reached only when complete suspended earlier and has now resumed, so
                        // completed is set on this path too.
                        target.completed = true
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                if (target.complete(this) === suspended) return suspended
                target.completed = true
                Unit
            }
            else -> when (label) {
                // Unlike types 0 and 1, the result of invoke is returned unchanged, whether it is
                // suspended or a value.
                0 -> {
                    Results.throwOnFailure(a)
                    label = 1
                    (target as SuspendBlock).invoke(this)
                }
                1 -> {
                    Results.throwOnFailure(a)
                    // On resume, the value passed in becomes the result.
                    a
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}

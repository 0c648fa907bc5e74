/*
 * Stores the request's url through PreferencesSupport.edit on the settings' source data store as a
 * resumable coroutine. invoke builds a fresh instance with create and runs invokeSuspend. State 0
 * starts the edit, state 1 only rethrows a failure delivered on resume, and any other state logs
 * and returns null.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ApiUrlContinuation(
    val settings: SettingsRepository,
    val request: ApiRequest,
    continuation: Continuation<Any?>?,
    val resumeIndex: Int
): BaseCoroutine(2, continuation), CoroutineFunction {
    var state: Int = 0
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as ApiUrlContinuation).invokeSuspend(
            Unit)
    }

    /**
     * Each call returns a new instance whose state starts at 0, carrying over settings, request
     * and resumeIndex.
     */
    override fun create(continuation: Continuation<*>?, receiver: Any?): Continuation<*> {
        return ApiUrlContinuation(
            settings,
            request,
            continuation as Continuation<Any?>?,
            resumeIndex)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var resumeResume = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                Results.throwOnFailure(result)
                var url = request.url
                var dataStore = settings.context.sourceDataStore
                var block = SettingWriter(url, null, 0)
                // Set before the edit call, so that a resume after suspension enters branch 1
                // instead of starting the edit again.
                state = 1
                var getApiUrlResume = PreferencesSupport.edit(dataStore, block, this)
                if (getApiUrlResume == resumeResume) {
                    return resumeResume
                }
            }
            1 -> {
                Results.throwOnFailure(result)
            }
            else -> {
                Logger.log("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}

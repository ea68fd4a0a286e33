/*
 * Wraps the main looper in a coroutine dispatcher backed by an async handler, and lets a coroutine
 * suspend until the next Choreographer frame. awaitNextFrame reads the cached choreographer field.
 * If that field is set, it posts a frame callback straight away. If not, it hops to
 * Dispatchers.Main, where awaitFrame fetches the main thread's Choreographer, caches it and then
 * posts the callback. createHandler chooses how to build an async handler according to the API
 * level.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlin.DeprecationLevel
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

object MainThreadDispatcher {
    @JvmField
    val main: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), async = true).asCoroutineDispatcher("Main")
    }.getOrNull()

    /**
     * Volatile because it is written on the main thread by awaitFrame but read on whatever thread
     * calls awaitNextFrame.
     */
    @Volatile
    var choreographer: Choreographer? = null

    @JvmOverloads
    fun from(handler: Handler, name: String? = null): HandlerDispatcher = handler.asCoroutineDispatcher(name)

    suspend fun awaitNextFrame(): Long = suspendCancellableCoroutine { continuation ->
        val choreographer = choreographer
        if (choreographer != null) {
            dispatchFrame(choreographer, continuation)
        } else {
            // No choreographer cached yet: obtain it on the main thread first
            Dispatchers.Main.dispatch(EmptyCoroutineContext, Runnable {
                awaitFrame(continuation)
            })
        }
    }

    private fun dispatchFrame(
        choreographer: Choreographer,
        continuation: CancellableContinuation<Long>,
    ) {
        postFrame(choreographer, continuation)
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Use Dispatchers.Main instead")
    fun legacyInit() = Unit

    private fun awaitFrame(continuation: CancellableContinuation<Long>) {
        // The cache is checked again because an earlier frame wait may already have filled it;
        // only the first fetch stores the instance.
        val existing = choreographer ?: Choreographer.getInstance()!!.also {
            choreographer = it
        }
        postFrame(existing, continuation)
    }

    private fun postFrame(
        choreographer: Choreographer,
        continuation: CancellableContinuation<Long>,
    ) {
        choreographer.postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                // Resumes with the frame time in nanoseconds, running the coroutine directly in
                // the callback when it already uses Dispatchers.Main instead of posting it again.
                with(continuation) { Dispatchers.Main.resumeUndispatched(frameTimeNanos) }
            }
        })
    }

    /**
     * Half of Long.MAX_VALUE, which is 4611686018427387903.
     */
    const val maxDelay = Long.MAX_VALUE shr 1

    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // A synchronous request, or an API level below 16, gets a plain Handler.
        if (!async || Build.VERSION.SDK_INT < 16) return Handler(looper)
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 the static createAsync factory exists, so it is invoked reflectively
            // with a null receiver.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }

        // On API 16 to 27 the three-argument constructor takes the async flag. If it is absent, a
        // plain handler is returned; any other reflection exception propagates.
        return try {
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType,
            )
            ctor.newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            Handler(looper)
        }
    }
}

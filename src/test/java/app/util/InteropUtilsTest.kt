/*
 * Tests the InteropUtils helpers: building channels from a capacity and overflow policy, merging
 * exceptions from a suspend action, handling undelivered elements, checking radixes, building
 * library-version components, combining coroutine contexts, registering job completion handlers
 * and converting values to JSON. Each test calls the static helpers directly. Where a helper
 * should pass an object through unchanged, the test checks identity. The component test installs a
 * package into the Robolectric application's package manager before it builds the web component.
 */
package app.util

import android.content.Context
import android.content.pm.PackageInfo
import app.util.InteropUtils as U
import channels.*
import channels.BufferOverflow.*
import components.ComponentContainer
import errors.WrappedException
import flow.FlowCollector
import io.flutter.plugins.webviewflutter.VersionExtractor
import jobs.*
import org.json.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import versions.LibraryVersion
import java.util.Date
import kotlin.coroutines.*

@RunWith(RobolectricTestRunner::class)
class InteropUtilsTest {
    // Builds a channel and checks its capacity. The overflow policy is read only when the result
    // is a ConflatedChannel, so drop is expected to be null for any other kind of channel.
    private fun ch(cap: Int, policy: BufferOverflow, size: Int, drop: BufferOverflow? = null) {
        val c = U.createChannel(cap, policy)
        assertEquals(size, c.capacity)
        assertEquals(drop, (c as? ConflatedChannel)?.onBufferOverflow)
    }

    @Test fun createChannel() {
        // -2 with SUSPEND gives 64 slots. -2 with a dropping policy collapses to a one-slot
        // conflated channel that keeps that policy.
        ch(-2, SUSPEND, 64); ch(-2, DROP_LATEST, 1, DROP_LATEST)
        ch(-1, SUSPEND, 1, DROP_OLDEST)
        // 0 with SUSPEND keeps zero capacity, but 0 with DROP_OLDEST becomes a conflated single
        // slot.
        ch(0, SUSPEND, 0); ch(0, DROP_OLDEST, 1, DROP_OLDEST)
        // Int.MAX_VALUE is kept as the capacity even with DROP_LATEST, and no conflated overflow
        // policy is reported.
        ch(Int.MAX_VALUE, DROP_LATEST, Int.MAX_VALUE)
        ch(5, SUSPEND, 5); ch(5, DROP_LATEST, 5, DROP_LATEST)
        assertThrows(IllegalArgumentException::class.java) { U.createChannel(-1, DROP_LATEST) }
    }

    // out is read right after startCoroutine returns, so this relies on the helper finishing
    // without suspending.
    private fun run(cause: Throwable?, action: suspend (FlowCollector, Throwable?) -> Unit): Throwable? {
        var out: Throwable? = null
        suspend { U.resumeWithException(object : FlowCollector {}, action, cause) }
            .startCoroutine(Continuation(EmptyCoroutineContext) { out = it.exceptionOrNull() })
        return out
    }

    // When the action throws its own exception, that exception wins and the original cause is
    // attached to it as suppressed.
    @Test fun resumeWithException() {
        val cause = IllegalStateException(); val own = RuntimeException()
        assertSame(own, run(cause) { _, _ -> throw own })
        assertArrayEquals(arrayOf<Throwable>(cause), own.suppressed)
        assertSame(cause, run(cause) { _, t -> throw t!! }) // no self-suppression
        assertSame(own, run(null) { _, _ -> throw own }) // no addSuppressed(null)
    }

    @Test fun undeliveredElements() {
        val seen = ArrayList<Any?>()
        val p = U.newUndeliveredProcessor({ seen.add(it) }, "el", EmptyCoroutineContext)
        assertEquals(3, p.kind)
        // The argument to invoke is not what the callback gets; it receives the element "el" fixed
        // when the processor was built.
        p.invoke(null)
        assertEquals(listOf("el"), seen)
        val boom = IllegalStateException()
        val failing = U.newUndeliveredProcessor({ throw boom }, 0, EmptyCoroutineContext)
        assertSame(boom, assertThrows(WrappedException::class.java) { failing.invoke(null) }.cause)

        val given = WrappedException(RuntimeException())
        // With no existing exception, a new WrappedException is made around the callback's
        // failure.
        val made = U.callOnUndelivered({ throw boom }, 1, null)!!
        assertSame(boom, made.cause)
        // With an existing exception, that same object is returned and the new failure joins its
        // suppressed list.
        assertSame(given, U.callOnUndelivered({ throw boom }, 1, given))
        assertArrayEquals(arrayOf<Throwable>(boom), given.suppressed)
        // Here the given exception, whose cause is already boom, is not the one returned.
        assertNotSame(made, U.callOnUndelivered({ throw boom }, 2, made))
    }

    // 2 and 36 are the accepted bounds; 1 and 37, one step outside, are rejected.
    @Test fun checkRadix() {
        U.checkRadix(2); U.checkRadix(36)
        for (r in intArrayOf(1, 37)) assertThrows(IllegalArgumentException::class.java) { U.checkRadix(r) }
    }

    @Test fun libraryVersionComponents() {
        val named = U.buildNamedComponent("lib", "1.0")
        val v = named.factory.create(null) as LibraryVersion
        assertEquals(listOf(1, "lib", "1.0"), listOf(named.type, v.name, v.version))

        val ctx = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = ctx.packageName; versionName = "4.2" })
        val web = U.buildWebViewComponent("web", VersionExtractor())
        assertEquals(listOf(Context::class.java), web.dependencies.map { it.type })
        // A container that returns the application for every type is enough, since Context is the
        // web component's only dependency.
        val w = web.factory.create(object : ComponentContainer {
            @Suppress("UNCHECKED_CAST") override fun <T> get(type: Class<T>) = ctx as T
        }) as LibraryVersion
        assertEquals(listOf(1, "web", "4.2"), listOf(web.type, w.name, w.version))
    }

    private object K : CoroutineContext.Key<E>
    private object K2 : CoroutineContext.Key<E>
    private class E(k: CoroutineContext.Key<E>) : AbstractCoroutineContextElement(k)

    @Test fun contextAndJobs() {
        val e = E(K); val e2 = E(K2)
        assertSame(e, U.getElement(e, K))
        assertNull(U.getElement(e, K2))
        /**
         * Removing an element's own key leaves the empty context; removing another key returns the
         * element itself.
         */
        assertSame(EmptyCoroutineContext, U.minusKey(e, K))
        assertSame(e, U.minusKey(e, K2))
        assertSame(e, U.plus(e, EmptyCoroutineContext))
        val sum = U.plus(e, e2)
        assertSame(e, sum[K]); assertSame(e2, sum[K2])

        val args = ArrayList<Boolean>()
        /**
         * Records the two boolean arguments of every invokeOnCompletion call before delegating,
         * which shows how the helper maps its flag and mode arguments.
         */
        val job = object : JobImpl() {
            override fun invokeOnCompletion(c: Boolean, now: Boolean, h: CompletionHandler): DisposableHandle {
                args += listOf(c, now); return super.invokeOnCompletion(c, now, h)
            }
        }
        val calls = ArrayList<Throwable?>()
        val h = CompletionHandler { calls.add(it) }
        U.invokeOnCompletionHandler(job, true, h, 0)
        U.invokeOnCompletionHandler(job, true, h, 1).dispose()
        U.invokeOnCompletionHandler(job, false, h, 2)
        assertEquals(listOf(true, false, false, false, false, true), args)
        val boom = RuntimeException()
        job.complete(boom)
        /**
         * Completing the job runs only two handlers, because the second registration was disposed
         * first.
         */
        assertEquals(listOf(boom, boom), calls)
        /**
         * Of these two registrations on the completed job, exactly one calls the handler, adding a
         * third boom.
         */
        U.invokeOnCompletionHandler(job, false, h, 0)
        U.invokeOnCompletionHandler(job, true, h, 3)
        assertEquals(listOf(boom, boom, boom), calls)

        assertSame(boom, U.unwrapResult(CompletedExceptionally(boom)).exceptionOrNull())
        assertEquals(Result.success("v"), U.unwrapResult("v"))
    }

    @Test fun toJsonValue() {
        assertSame(JSONObject.NULL, U.toJsonValue(null))
        assertSame(JSONObject.NULL, U.toJsonValue(JSONObject.NULL))
        JSONArray().let { assertSame(it, U.toJsonValue(it)) }
        val all = listOf(1, null, arrayOf<Any>("s", 'c'), intArrayOf(7), mapOf("k" to true), Date(0), E(K))
        // Both kinds of array become JSON arrays, the char becomes a string, the Date becomes its
        // toString text and the context element becomes null.
        assertEquals("[1,null,[\"s\",\"c\"],[7],{\"k\":true},\"${Date(0)}\",null]", U.toJsonValue(all).toString())
        // At top level a Long, a char and a String come back as the same instance, even though a
        // char inside the list was turned into a string.
        for (p in listOf<Any>(2L, 'c', "s")) assertSame(p, U.toJsonValue(p))
        // A map with a non-string key makes the whole result null.
        assertNull(U.toJsonValue(mapOf(1 to "v")))
    }
}

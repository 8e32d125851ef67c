/*
 * Collects standalone helpers that other code calls directly. They pick a channel implementation
 * from a capacity and an overflow policy, and they run flow and undelivered-element callbacks
 * while keeping earlier failures attached. They also build library-version components, ask a
 * binder-backed factory for bitmap descriptors, perform small coroutine-context and job
 * operations, and recursively convert Kotlin and Java values into org.json values. The only shared
 * state is bitmapDescriptorFactory, which must be assigned before fromAsset or fromBitmap runs, or
 * their null check fails; every other helper depends only on its arguments.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import binder.BaseProxy
import channels.BufferOverflow
import channels.BufferedChannel
import channels.ChannelDefaults
import channels.ConflatedChannel
import checks.Preconditions
import components.Component
import components.Dependency
import errors.WrappedException
import flow.FlowCollector
import io.flutter.plugins.webviewflutter.ValueFactory
import io.flutter.plugins.webviewflutter.VersionExtractor
import jobs.CompletedExceptionally
import jobs.CompletionHandler
import jobs.DisposableHandle
import jobs.Job
import jobs.JobImpl
import lambdas.BoundLambda
import mapmodel.BitmapDescriptor
import maps.BitmapFactoryDelegate
import maps.BitmapFactoryProxy
import maps.ParcelHelper
import org.json.JSONArray
import org.json.JSONObject
import versions.LibraryVersion
import versions.VersionFactory
import wrapper.ObjectWrapperStub
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Static helpers for channels, coroutine contexts, bitmap descriptors,
 * library version components and JSON conversion.
 */
object InteropUtils {
    /**
     * Read on each fromAsset and fromBitmap call, which cast it to BitmapFactoryProxy before
     * transacting, so it must hold that type.
     */
    @JvmField
    var bitmapDescriptorFactory: BitmapFactoryDelegate? = null

    /**
     * Maps the capacity to a channel: -2 uses ChannelDefaults.capacity, -1 is conflated, 0 has no
     * buffer, Int.MAX_VALUE keeps that capacity whatever the policy, and any other value is a
     * fixed buffer. A non-SUSPEND policy produces a ConflatedChannel instead, sized 1 for -2 and 0
     * and bufferSize otherwise. For example, createChannel(5, DROP_LATEST) gives
     * ConflatedChannel(5, DROP_LATEST), while createChannel(0) gives BufferedChannel(0).
     */
    @JvmStatic
    fun createChannel(bufferSize: Int, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedChannel {
        val channel: BufferedChannel
        if (bufferSize != -2) {
            if (bufferSize != -1) {
                channel = if (bufferSize != 0) {
                    if (bufferSize != Int.MAX_VALUE) {
                        if (onBufferOverflow == BufferOverflow.SUSPEND) {
                            BufferedChannel(bufferSize, null)
                        } else {
                            ConflatedChannel(bufferSize, onBufferOverflow, null)
                        }
                    } else {
                        BufferedChannel(Int.MAX_VALUE, null)
                    }
                } else {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        BufferedChannel(0, null)
                    } else {
                        // A zero-capacity request with a dropping policy is raised to a single
                        // slot.
                        ConflatedChannel(1, onBufferOverflow, null)
                    }
                }
            } else {
                // The conflated case already fixes DROP_OLDEST, so any other requested policy is
                // rejected with IllegalArgumentException instead of being silently replaced.
                require(onBufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                channel = ConflatedChannel(1, BufferOverflow.DROP_OLDEST, null)
            }
        } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
            channel = BufferedChannel(ChannelDefaults.capacity, null)
        } else {
            channel = ConflatedChannel(1, onBufferOverflow, null)
        }
        return channel
    }

    // Runs the action and keeps the original cause as suppressed on a new failure.
    @JvmStatic
    suspend fun resumeWithException(
        collector: FlowCollector,
        action: suspend (FlowCollector, Throwable?) -> Unit,
        exception: Throwable?
    ) {
        try {
            action(collector, exception)
        } catch (e: Throwable) {
            // The identity check matters because Throwable.addSuppressed throws
            // IllegalArgumentException when a throwable is added to itself.
            if (exception != null && exception !== e) {
                e.addSuppressed(exception)
            }
            throw e
        }
    }

    /**
     * Captures the handler, element and context in a BoundLambda without invoking the handler
     * here.
     */
    @JvmStatic
    fun newUndeliveredProcessor(
        onUndeliveredElement: (Any?) -> Unit,
        element: Any?,
        context: CoroutineContext
    ): BoundLambda = BoundLambda(onUndeliveredElement, element, context, 3)

    /**
     * Invokes the handler and folds any failure into the accumulated exception. With no earlier
     * exception, or one whose cause is this same throwable, a new WrappedException naming the
     * element is returned; otherwise the failure is added as suppressed to the existing one.
     * Callers chain calls by passing the previous result back in, and a null result means no
     * handler has failed so far.
     */
    @JvmStatic
    fun callOnUndelivered(
        onUndeliveredElement: (Any?) -> Unit,
        element: Any?,
        undeliveredException: WrappedException?
    ): WrappedException? {
        try {
            onUndeliveredElement.invoke(element)
        } catch (e: Throwable) {
            if (undeliveredException == null || undeliveredException.cause === e) {
                return WrappedException("Exception in undelivered element handler for $element", e)
            }
            undeliveredException.addSuppressed(e)
        }
        return undeliveredException
    }

    /**
     * Accepts 2 through 36 inclusive: 16 passes, while 1 or 37 throw with a message that prints
     * the range as 2..36.
     */
    @JvmStatic
    fun checkRadix(radix: Int) {
        if (radix !in IntRange(2, 36)) {
            throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
        }
    }

    /**
     * Hands a prebuilt LibraryVersion for the name and version to a ValueFactory, and declares no
     * dependencies, unlike buildWebViewComponent.
     */
    @JvmStatic
    fun buildNamedComponent(name: String, version: String): Component {
        val libraryVersion = LibraryVersion(name, version)
        val builder = Component.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.factory = ValueFactory(0, libraryVersion)
        return builder.build()
    }

    /**
     * Sends the asset name through the binder proxy and wraps the returned strong binder as a
     * BitmapDescriptor. The reply parcel is recycled after it is read, and a RemoteException from
     * the transaction surfaces as WrappedException.
     */
    @JvmStatic
    fun fromAsset(assetName: String?): BitmapDescriptor {
        Preconditions.checkNotNull(assetName, "assetName must not be null")
        try {
            val factory = bitmapDescriptorFactory
            Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
            // Only RemoteException is caught, so a delegate of another type fails here with
            // ClassCastException.
            val proxy: BaseProxy = factory as BitmapFactoryProxy
            val parcel = proxy.obtainData()
            parcel.writeString(assetName)
            val reply = proxy.transact(parcel, 2)
            val wrapped = ObjectWrapperStub.asInterface(reply.readStrongBinder())
            reply.recycle()
            return BitmapDescriptor(wrapped)
        } catch (e: RemoteException) {
            throw WrappedException(e)
        }
    }

    /**
     * Same round trip as fromAsset, except that the bitmap is written as a Parcelable and a
     * different transaction code is used.
     */
    @JvmStatic
    fun fromBitmap(image: Bitmap?): BitmapDescriptor {
        Preconditions.checkNotNull(image, "image must not be null")
        try {
            val factory = bitmapDescriptorFactory
            Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
            val proxy: BaseProxy = factory as BitmapFactoryProxy
            val parcel = proxy.obtainData()
            ParcelHelper.writeParcelable(parcel, image)
            val reply = proxy.transact(parcel, 6)
            val wrapped = ObjectWrapperStub.asInterface(reply.readStrongBinder())
            reply.recycle()
            return BitmapDescriptor(wrapped)
        } catch (e: RemoteException) {
            throw WrappedException(e)
        }
    }

    /**
     * Unlike buildNamedComponent, this declares a required Context dependency and passes the
     * extractor and name to a VersionFactory instead of a fixed version.
     */
    @JvmStatic
    fun buildWebViewComponent(name: String, extractor: VersionExtractor): Component {
        val builder = Component.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.add(Dependency.required(Context::class.java))
        builder.factory = VersionFactory(0, extractor, name)
        return builder.build()
    }

    /**
     * A single element behaves as a one-entry context: it returns itself only when its own key
     * equals the requested key, and null otherwise.
     */
    @JvmStatic
    fun getElement(receiver: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        return if (receiver.key != key) null else receiver
    }

    // Bit 0 of the mask resets onCancelling to false, bit 1 requests immediate invocation.
    @JvmStatic
    fun invokeOnCompletionHandler(
        handle: Job,
        onCancelling: Boolean,
        handler: CompletionHandler,
        mask: Int
    ): DisposableHandle {
        val cancelling = if ((mask and 1) != 0) false else onCancelling
        val invokeImmediately = (mask and 2) != 0
        // The cast requires a JobImpl, and any other Job throws ClassCastException. For example,
        // mask 3 registers with onCancelling false and immediate invocation requested.
        return (handle as JobImpl).invokeOnCompletion(cancelling, invokeImmediately, handler)
    }

    /**
     * Removing the element's own key leaves EmptyCoroutineContext, and any other key leaves the
     * element unchanged.
     */
    @JvmStatic
    fun minusKey(receiver: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
        return if (receiver.key == key) EmptyCoroutineContext else receiver
    }

    /**
     * Skips the merge for an empty context and returns the element itself.
     */
    @JvmStatic
    fun plus(combined: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
        return if (context !== EmptyCoroutineContext) combined.plus(context) else combined
    }

    /**
     * A CompletedExceptionally value becomes Result.failure with its cause; any other value,
     * including null, becomes Result.success.
     */
    @JvmStatic
    fun unwrapResult(result: Any?): Result<Any?> {
        return if (result is CompletedExceptionally) Result.failure(result.cause) else Result.success(result)
    }

    /**
     * Converts recursively. Null becomes JSONObject.NULL; JSONArray, JSONObject and NULL pass
     * through; collections and Java arrays become JSONArray and maps become JSONObject. Booleans,
     * numbers, chars and strings are returned as they are, other java.* objects become their
     * toString, and anything else, or any value whose conversion throws, becomes null. For
     * example, listOf(1, null) yields a JSONArray holding 1 and JSONObject.NULL.
     */
    @JvmStatic
    fun toJsonValue(data: Any?): Any? {
        var value = data
        if (value == null) {
            return JSONObject.NULL
        }
        if (value !is JSONArray && value !is JSONObject) {
            if (value == JSONObject.NULL) {
                return value
            }
            try {
                if (value is Collection<*>) {
                    val array = JSONArray()
                    for (item in value) {
                        array.put(toJsonValue(item))
                    }
                    return array
                }
                if (value.javaClass.isArray) {
                    val array = JSONArray()
                    // Reflection covers both object arrays and primitive arrays such as IntArray,
                    // boxing each element before recursing.
                    val length = java.lang.reflect.Array.getLength(value)
                    for (i in 0 until length) {
                        array.put(toJsonValue(java.lang.reflect.Array.get(value, i)))
                    }
                    return array
                }
                if (value is Map<*, *>) {
                    val jsonObject = JSONObject()
                    for (entry in value.entries) {
                        // Keys are cast to String, so a map with non-string keys throws
                        // ClassCastException, which the catch turns into a null result for the
                        // whole map.
                        jsonObject.put(entry.key as String?, toJsonValue(entry.value))
                    }
                    return jsonObject
                }
                if (value is Boolean || value is Byte || value is Char || value is Double ||
                    value is Float || value is Int || value is Long || value is Short ||
                    value is String
                ) {
                    return value
                }
                // Collections and maps from java.util were already handled above, so this branch
                // reaches other JDK types such as java.util.Date.
                if (value.javaClass.getPackage().name.startsWith("java.")) {
                    value = value.toString()
                    return value
                }
            } catch (e: Exception) {
                // Values that cannot be converted become null.
            }
            value = null
        }
        return value
    }
}

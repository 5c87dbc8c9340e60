/*
 * Provides a mixed set of static helpers in the companion of an abstract class. That class also
 * declares abstract reflection lookups and two open hooks that do nothing. The helpers cover
 * argument checks, HTTP status-line parsing, JSON parsing, copying collections into arrays,
 * building Bundles, adjusting colors and typefaces, wrapping executors for coroutines, work
 * cancellation and network requests. The companion holds no state that changes between calls; its
 * fields are fixed arrays. A few helpers build on each other: adjustTypefaceWeight uses clampInt,
 * and parseJsonString uses readJsonElement, which restores the reader's strictness before the
 * caller checks for trailing input.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.NetworkRequest
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import org.w3c.dom.Element
import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.ProtocolException
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import org.jsoup.helper.ValidationException as RequirementException
import kotlin.math.min

/**
 * Subclasses supply the reflective lookups for constructors, accessor methods, record detection
 * and field names; the two hooks are optional no-ops by default.
 */
abstract class Utils {
    abstract fun findConstructor(c: Class<*>?): Constructor<*>?
    abstract fun findMethod(c: Class<*>?, field: Field?): Method?
    abstract fun isRecordClass(clazz: Class<*>): Boolean
    abstract fun getFieldNames(c: Class<*>): Array<String?>
    /**
     * Both hooks are empty here, so overriding one of them adds behavior without calling super.
     */
    open fun onPrepare(b: FragmentManager?, i: BaseFragment?) {}
    open fun onPrepareView(b: FragmentManager?, i: BaseFragment?, view: View?) {}
    companion object {
        /**
         * This single zero-length array is returned for every empty result of toObjectArray, so
         * all such callers receive the same instance.
         */
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
        /**
         * These state sets can be passed as the states argument of resolveColorWithAlpha or
         * ColorStateList.getColorForState; a set matches only entries whose required states are
         * all present.
         */
        @JvmField
        val STATE_PRESSED = intArrayOf(
            android.R.attr.state_pressed
        )
        @JvmField
        val STATE_FOCUSED = intArrayOf(
            android.R.attr.state_focused
        )
        @JvmField
        val STATE_SELECTED_PRESSED = intArrayOf(
            android.R.attr.state_selected, android.R.attr.state_pressed
        )
        @JvmField
        val STATE_SELECTED = intArrayOf(
            android.R.attr.state_selected
        )

        /**
         * launchIn starts collecting the flow inside the given scope, and the resulting Job is
         * dropped, so the collection can be stopped only by cancelling the scope.
         */
        @JvmStatic
        fun launchOnScope(v: Flow<*>, nk: CoroutineScope) {
            v.launchIn(nk)
        }

        /**
         * Writes one line at FINE level: the name prefix, a space, the label left-justified and
         * padded to 22 characters, then ": " and the message, so that labels line up in columns.
         */
        @JvmStatic
        fun Logger.logFormatted(
            t: LogInLogInfo,
            w: LogNameInfo,
            s: String,
        ) {
            fine(buildString {
                append(w.prefix)
                append(' ')
                append(String.format("%-22s", s))
                append(": ")
                append(t.message)
            })
        }

        /**
         * Returns a new Typeface only when the configuration asks for a real weight change;
         * Int.MAX_VALUE is Android's undefined adjustment. For example, weight 400 with adjustment
         * +300 gives 700, and any sum is clamped to 1..1000. A null typeface, an adjustment of 0
         * or an undefined adjustment yields null rather than the input, so callers must keep their
         * own typeface in that case.
         */
        @JvmStatic
        fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            val fontWeightAdjustment = configuration.fontWeightAdjustment
            if (fontWeightAdjustment != Int.MAX_VALUE &&
                fontWeightAdjustment != 0 && typeface != null
            ) {
                return Typeface.create(
                    typeface,
                    clampInt(typeface.weight + configuration.fontWeightAdjustment, 1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        /**
         * Throws for null as well as for "", so a successful return guarantees a non-empty string.
         */
        @JvmStatic
        fun requireNotEmpty(s: String?) {
            if (s == null || s.isEmpty()) throw RequirementException("String must not be empty")
        }

        /**
         * Unlike requireNotEmpty, this takes a non-null string and lets the caller choose the
         * exception message.
         */
        @JvmStatic
        fun requireNotEmptyMessage(s: String, s1: String) {
            if (s.isEmpty()) throw RequirementException(s1)
        }

        @JvmStatic
        fun requireNonNullObject(o: Any?) {
            if (o == null) throw RequirementException("Object must not be null")
        }

        @JvmStatic
        fun walkParents(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                // Climbs to the outermost View ancestor; nothing is taken from it.
                var parent: ViewParent? = view.getParent()
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * Accepts three prefixes and maps each to a protocol and to the index where the
         * three-digit code starts. For example, "HTTP/1.1 200 OK" has '1' at index 7, which gives
         * HTTP_1_1; the code "200" is at 9..11 and the message is "OK". "ICY 200 OK" gives
         * HTTP_1_0 with the code at 4, and "SOURCETABLE 200 OK" gives HTTP_1_1 with the code at
         * 12.
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(s: String): StatusLine {
            val ur: Protocol
            val i: Int
            if (s.startsWith(
                    "HTTP/1."
                )
            ) {
                // The "HTTP/1." form needs a minor digit at index 7 and a space at index 8; only
                // the digits 0 and 1 are accepted.
                if (s.length < 9 || s[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $s")
                }
                when (s[7].code - '0'.code) {
                    0 -> ur = Protocol.HTTP_1_0
                    1 -> ur = Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $s")
                }
                i = 9
            } else if (s.startsWith(
                    "ICY "
                )
            ) {
                ur = Protocol.HTTP_1_0
                i = 4
            } else if (s.startsWith(
                    "SOURCETABLE "
                )
            ) {
                ur = Protocol.HTTP_1_1
                i = 12
            } else {
                throw ProtocolException("Unexpected status line: $s")
            }
            // The three code characters must exist and parse as a base-10 number; otherwise the
            // line is rejected with the same message.
            if (s.length < i + 3) {
                throw ProtocolException("Unexpected status line: $s")
            }
            val code = s.substring(i, i + 3).toIntOrNull(10)
                ?: throw ProtocolException("Unexpected status line: $s")
            val message: String
            // A status line may end right after the code, which gives an empty message; if text
            // follows, exactly one space must separate it from the code.
            if (s.length > i + 3) {
                if (s[i + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $s")
                }
                message = s.substring(i + 4)
            } else {
                message = ""
            }
            return StatusLine(ur, code, message)
        }

        /**
         * Parses one JSON value with Gson's Streams.parse and converts it through
         * AbstractJsonNode.fromGson. Deep or huge input that overflows the stack or exhausts
         * memory is reported as a JsonSourceException instead. The finally block restores the
         * strictness in every path, including errors.
         */
        @JvmStatic
        fun readJsonElement(zc: JsonReader): JsonValue {
            val strictness = zc.strictness
            // Mode 2 is read as mode 1 while parsing; the original mode is restored afterwards.
            if (strictness == 2) {
                zc.strictness = 1
            }
            try {
                return AbstractJsonNode.fromGson(com.google.gson.internal.Streams.parse(zc.reader))
            } catch (e: StackOverflowError) {
                throw JsonSourceException("Failed parsing JSON source: $zc to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonSourceException("Failed parsing JSON source: $zc to Json", e)
            } finally {
                zc.restoreStrictness(strictness)
            }
        }

        /**
         * Reads a whole string as one JSON value. Unless the result is a JsonNullValue, the
         * reader's peek must return 10 afterwards; any other value means text remains and is
         * reported as "Did not consume the entire document." Malformed input, bad numbers and I/O
         * errors are all rethrown as JsonSyntaxError.
         */
        @JvmStatic
        fun parseJsonString(s: String): JsonValue {
            val reader = StringReader(s)
            try {
                val zc = JsonReader(reader)
                val tc = readJsonElement(zc)
                if (tc !is JsonNullValue && zc.peek() != 10) {
                    throw JsonSyntaxError("Did not consume the entire document.")
                }
                return tc
            } catch (e: MalformedJsonError) {
                throw JsonSyntaxError(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxError(e)
            } catch (e: IOException) {
                throw JsonSyntaxError(e)
            }
        }

        /**
         * Packs two adjacent characters into one Int by shifting the first left 7 bits. For
         * example, 'A'(65) and 'B'(66) at i give 65*128+66 = 8386. The caller must ensure that i+1
         * is inside the string.
         */
        @JvmStatic
        fun combineChars(i: Int, s: String): Int {
            return (s.get(i).code shl 7) + s.get(i + 1).code
        }

        /**
         * Takes the task's state once and turns it into a Result: a failure if an exceptional
         * result exists, otherwise the success value.
         */
        @JvmStatic
        fun resumeWithResult(id1: DispatchedTaskImpl, xj1: Continuation<Any?>, z: Boolean) {
            val o = id1.takeState()
            val e = id1.getExceptionalResult(o)
            val result = if (e != null) kotlin.Result.failure(e) else kotlin.Result.success(id1.getSuccessfulResult(o))
            when {
                // When z is true, the delegate is resumed with the coroutine's thread context
                // installed. The previous context is restored in finally, but only when no
                // undispatched completion took it over, or when that completion's
                // clearThreadContext returns true.
                z -> (xj1 as DispatchedResumable).let { zo1 ->
                    val g = zo1.delegate
                    val i = zo1.countOrElement
                    val ek1 = g.context
                    val o2 = ThreadContextSupport.updateThreadContext(ek1, i)
                    val qg = if (o2 !== ThreadContextSupport.NO_THREAD_ELEMENTS) CoroutineSupport.updateUndispatchedCompletion(
                        g,
                        ek1,
                        o2
                    ) else null
                    try {
                        g.resumeWith(result)
                    } finally {
                        if (qg == null || qg.clearThreadContext()) {
                            ThreadContextSupport.restoreThreadContext(ek1, o2)
                        }
                    }
                }

                else -> xj1.resumeWith(result)
            }
        }

        /**
         * A null list becomes a single-color list of 0, which is fully transparent, so callers can
         * always query a color without a null check.
         */
        @JvmStatic
        fun nonNullColorStateList(list: ColorStateList?): ColorStateList {
            if (list != null) return list
            return ColorStateList.valueOf(0)
        }

        /**
         * Searches l.keys for i+1 over indices 0..values.size-1, so keys must hold at least that
         * many sorted entries. A hit returns its index; a miss returns the insertion point. For
         * example, with keys [2,5,9], i=4 finds 5 at index 1, while i=5 looks for 6 and returns 2.
         */
        @JvmStatic
        fun binarySearchIndex(l: IndexTable, i: Int): Int {
            var iMinus = -1
            val h = l.keys
            val iPlus = i + 1
            var q = 0
            var r = l.values.size - 1
            while (true) {
                if (q <= r) {
                    iMinus = (q + r).ushr(1)
                    val n = h[iMinus]
                    if (n < iPlus) {
                        q = iMinus + 1
                        continue
                    } else if (n > iPlus) {
                        r = iMinus - 1
                        continue
                    }
                    break
                }
                iMinus = -q - 1
                break
            }
            // A miss is turned into its insertion point.
            return if (iMinus >= 0) iMinus else iMinus.inv()
        }

        /**
         * Copies the elements into a new Object array sized from size(), but trusts the iterator
         * over the reported size. For example, if size() is 4 but 6 elements arrive, the array
         * grows to (4*3+1)>>>1 = 6 and then finishes full. If fewer elements arrive, the array is
         * trimmed to the count actually read.
         */
        @JvmStatic
        fun Collection<*>.toObjectArray(): Array<Any?> {
            val size = size
            if (size == 0) {
                return EMPTY_OBJECTS
            }
            val iterator = iterator()
            if (!iterator.hasNext()) {
                return EMPTY_OBJECTS
            }
            var iResult = 0
            var os: Array<Any?> = arrayOfNulls(size)
            while (true) {
                val iPlus = iResult + 1
                os[iResult] = iterator.next()
                if (iPlus < os.size) {
                    if (!iterator.hasNext()) {
                        return os.copyOf(iPlus)
                    }
                } else if (iterator.hasNext()) {
                    // The collection yields more than its reported size: grow by about half.
                    var newSize = (iPlus * 3 + 1).ushr(1)
                    // When the grown length would not exceed the current one, the length is capped
                    // at 2147483645; a collection that already fills that cap and still has more
                    // elements throws OutOfMemoryError.
                    if (newSize <= iPlus) {
                        if (iPlus >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    os = os.copyOf(newSize)
                } else {
                    return os
                }
                iResult = iPlus
            }
        }

        /**
         * Fills os when the reported size fits, and otherwise allocates an array of os's component
         * type. When os is reused and has room left, the slot after the last element is set to
         * null to mark the end. An empty collection returns os unchanged except for a null in slot
         * 0.
         */
        @JvmStatic
        fun Collection<*>.toArrayInto(os: Array<Any?>): Array<Any?> {
            var iInit = 0
            val size = size
            if (size == 0) {
                if (os.size > 0) os.set(0, null)
                return os
            }
            val iteratorLoop = iterator()
            if (!iteratorLoop.hasNext()) {
                if (os.size > 0) os.set(0, null)
                return os
            }
            var componentArray = if (size <= os.size) os else {
                val newInstance = java.lang.reflect.Array.newInstance(os.javaClass.componentType, size)
                @Suppress("UNCHECKED_CAST")
                newInstance as Array<Any?>
            }
            while (true) {
                val iMainInit = iInit + 1
                componentArray.set(iInit, iteratorLoop.next())
                if (iMainInit < componentArray.size) {
                    if (!iteratorLoop.hasNext()) {
                        // A freshly allocated array that ends up with fewer elements than it holds
                        // is trimmed. When the caller's array was reused, it keeps its length and
                        // gets only the null marker.
                        val simpleResult: Array<Any?> = if (componentArray === os) {
                            os.set(iMainInit, null)
                            os
                        } else {
                            componentArray.copyOf(iMainInit)
                        }
                        return simpleResult
                    }
                } else if (iteratorLoop.hasNext()) {
                    // This growth step works the same way as in toObjectArray, including the cap
                    // at 2147483645.
                    var newSize = (iMainInit * 3 + 1).ushr(1)
                    if (newSize <= iMainInit) {
                        if (iMainInit >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    componentArray = componentArray.copyOf(newSize)
                } else {
                    return componentArray
                }
                iInit = iMainInit
            }
        }

        /**
         * Builds a Link from an Atom-style link element. DOM getAttribute returns "" for a missing
         * attribute, so an absent rel counts as alternate, and absent href, type, hreflang or
         * title become "" rather than null.
         */
        @JvmStatic
        fun parseLink(element: Element): Link {
            var e: LinkRelation
            val attribute = element.getAttribute("rel")
            when (attribute) {
                "", "alternate" -> e = AlternateRel
                "related" -> e = RelatedRel
                "self" -> e = SelfRel
                "via" -> e = ViaRel
                "enclosure" -> e = EnclosureRel
                else -> {
                    val attribute1 = element.getAttribute("rel")
                    val custom = CustomRel()
                    custom.relation = attribute1
                    e = custom
                }
            }
            val length = element.getAttribute("length")
            // A length attribute that is missing or not a valid Long leaves length null instead of
            // throwing.
            val l: Long? = if (length.toLongOrNull() != null) element.getAttribute("length")
                .toLong() else null
            val href = element.getAttribute("href")
            val type = element.getAttribute("type")
            val hreflang = element.getAttribute("hreflang")
            val title = element.getAttribute("title")
            val atomLink = Link()
            atomLink.href = href
            atomLink.rel = e
            atomLink.type = type
            atomLink.hreflang = hreflang
            atomLink.title = title
            atomLink.length = l
            return atomLink
        }

        /**
         * Returns the input unchanged when the request has no transformations, or when the image
         * is not a bitmap and bitmap conversion is not allowed.
         */
        @JvmStatic
        suspend fun transformBitmap(
            ht1: TransformResult,
            da: StepTarget,
            fp: FetchParams,
            jx: Transformer
        ): TransformResult? {
            val j = SharedHelpers.requestExtra(da, RequestExtras.transformations) as List<*>
            if (j.isEmpty()) {
                return ht1
            }
            val a = ht1.image
            if (a !is BitmapValue && !(SharedHelpers.requestExtra(da, RequestExtras.allowBitmapConversion) as Boolean)) {
                return ht1
            }
            // A non-bitmap image, or a bitmap whose config is not in the transformable set, is
            // redrawn with the requested config, size, scale and max size. A null config is
            // treated as ARGB_8888 for this check. Only a bitmap that already qualifies is used as
            // is.
            val t2: Bitmap =
                if (a !is BitmapValue || !ArrayHelpers.contains(
                        BitmapConfigs.transformable,
                        a.bitmap.config ?: Bitmap.Config.ARGB_8888
                    )
                ) {
                    BitmapScaling.convertToBitmap(
                        ImageConversions.toDrawable(a, fp.context.resources),
                        SharedHelpers.optionsExtra(fp, OptionExtras.bitmapConfig) as Bitmap.Config,
                        fp.size,
                        fp.scale,
                        SharedHelpers.optionsExtra(fp, RequestExtras.maxSize) as TargetSize,
                        fp.precision == SizePrecision.INEXACT
                    )
                } else a.bitmap

            // No transformation step can run: a non-null entry fails, a null one throws.
            for (index in 0 until j.size) {
                if (j[index] != null) {
                    CastFailure.fail()
                    return null
                }
                throw null as Throwable
            }
            val bb = ImageConversions.wrapBitmap(t2)
            return TransformResult(bb, ht1.isSampled, ht1.dataSource, ht1.cacheKey)
        }

        /**
         * Maps each primitive Class, including void, to its wrapper class, for example int to
         * Integer; any other class is returned unchanged.
         */
        @JvmStatic
        fun boxedClass(c: Class<*>): Class<*> {
            return when (c) {
                Int::class.javaPrimitiveType -> Int::class.javaObjectType
                Float::class.javaPrimitiveType -> Float::class.javaObjectType
                Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
                Double::class.javaPrimitiveType -> Double::class.javaObjectType
                Long::class.javaPrimitiveType -> Long::class.javaObjectType
                Char::class.javaPrimitiveType -> Char::class.javaObjectType
                Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
                Short::class.javaPrimitiveType -> Short::class.javaObjectType
                Void.TYPE -> Void::class.java
                else -> c
            }
        }

        /**
         * Each pair's first value is cast to String and used as the key. A null value is stored
         * with putString so that the key still exists. Primitives and the other specific types are
         * tested before Serializable, because boxed primitives and many arrays are Serializable
         * too and would otherwise be stored as serialized objects.
         */
        @JvmStatic
        fun buildBundle(vararg ops: ComponentPair): Bundle? {
            val bundle = Bundle(ops.size)
            for (op in ops) {
                val c = op.first as String
                val d = op.second
                if (d == null) {
                    bundle.putString(c, null)
                } else {
                    when {
                        d is Boolean -> bundle.putBoolean(c, d)
                        d is Byte -> bundle.putByte(c, d.toByte())
                        d is Char -> bundle.putChar(c, d)
                        d is Double -> bundle.putDouble(c, d.toDouble())
                        d is Float -> bundle.putFloat(c, d.toFloat())
                        d is Int -> bundle.putInt(c, d.toInt())
                        d is Long -> bundle.putLong(c, d.toLong())
                        d is Short -> bundle.putShort(c, d.toShort())
                        d is Bundle -> bundle.putBundle(c, d)
                        d is CharSequence -> bundle.putCharSequence(c, d)
                        d is Parcelable -> bundle.putParcelable(c, d)
                        d is BooleanArray -> bundle.putBooleanArray(c, d)
                        d is ByteArray -> bundle.putByteArray(c, d)
                        d is CharArray -> bundle.putCharArray(c, d)
                        d is DoubleArray -> bundle.putDoubleArray(c, d)
                        d is FloatArray -> bundle.putFloatArray(c, d)
                        d is IntArray -> bundle.putIntArray(c, d)
                        d is LongArray -> bundle.putLongArray(c, d)
                        d is ShortArray -> bundle.putShortArray(c, d)
                        // For object arrays, the component type chooses the storage: Parcelable,
                        // then String, then CharSequence. Any other Serializable component type
                        // stores the whole array as one Serializable.
                        d is Array<*> -> {
                            val componentType = d.javaClass.componentType
                            if (Parcelable::class.java.isAssignableFrom(componentType)) {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putParcelableArray(c, d as Array<Parcelable>)
                            } else if (String::class.java.isAssignableFrom(componentType)) {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putStringArray(c, d as Array<String>)
                            } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putCharSequenceArray(c, d as Array<CharSequence>)
                            } else {
                                // An unsupported component type is passed to the failure helper
                                // with the type name and key; if that call returns, the whole
                                // result is null.
                                if (!Serializable::class.java.isAssignableFrom(componentType)) {
                                    Failures.failWithThreeAndChar(
                                        "Illegal value array type ",
                                        componentType.canonicalName,
                                        " for key \"",
                                        c,
                                        34
                                    )
                                    return null
                                }
                                bundle.putSerializable(c, d as Serializable)
                            }
                        }

                        d is Serializable -> bundle.putSerializable(c, d)
                        d is IBinder -> bundle.putBinder(c, d)
                        d is Size -> bundle.putSize(c, d)
                        d is SizeF -> bundle.putSizeF(c, d)
                        else -> {
                            Failures.failWithThreeAndChar(
                                "Illegal value type ",
                                d.javaClass.canonicalName,
                                " for key \"",
                                c,
                                34
                            )
                            return null
                        }
                    }
                }
            }
            return bundle
        }

        /**
         * Walks the given work id and all of its dependents, adding each id's dependents to the
         * list as it goes. Every id whose state is neither SUCCEEDED nor FAILED gets a blocking
         * database statement. Afterwards, under the processor's lock, the id is marked cancelled
         * and removed from the running set. The removed entry is interrupted only after the lock
         * is released, and then every listener is told to cancel the id.
         */
        @JvmStatic
        fun cancelWork(cm: WorkEnvironment, s: String) {
            val c: WorkDatabase = cm.database
            val nm = c.w()
            val un1 = c.f()
            val list = arrayListOf(s)
            while (list.isNotEmpty()) {
                val s1 = ListHelpers.popItem(list) as String
                val bm = nm.getState(s1)
                if (bm != WorkInfoState.SUCCEEDED && bm != WorkInfoState.FAILED) {
                    val a = nm.database
                    val sn1 = StatementBlock(13)
                    sn1.workSpecId = s1
                    (SharedHelpers.performBlocking(a, false, true, sn1) as Number).toInt()
                }
                list.addAll(un1.getDependentIds(s1))
            }
            val f = cm.processor
            val bn = synchronized(f.lock) {
                WorkLogger.get().debug(WorkProcessor.TAG, "Processor cancelling " + s)
                f.cancelled.add(s)
                f.removeRunning(s)
            }
            WorkProcessor.interrupt(s, bn, 1)
            for (kz in cm.listeners) {
                kz.cancel(s)
            }
        }

        /**
         * Accepts any level of 1 or more; 0 or a negative value is passed to the failure helper
         * with the bad level appended to the message.
         */
        @JvmStatic
        fun checkParallelism(i: Int) {
            if (i >= 1) {
                return
            }
            Failures.failWith(ErrorFactory.appendInt(i, "Expected positive parallelism level, but got "))
        }

        /**
         * Accepts radix values from 2 to 36 inclusive, the range used by Java's digit conversion.
         */
        @JvmStatic
        fun checkRadix(i: Int) {
            if (2 > i || i >= 37) {
                throw IllegalArgumentException(
                    "radix $i was not in valid range " + IntRange(
                        2,
                        36
                    )
                )
            }
        }

        /**
         * Returns f limited to [f1, f2], checking the lower bound first; for example,
         * clampFloat(1.5f, 0f, 1f) returns 1f.
         */
        @JvmStatic
        fun clampFloat(f: Float, f1: Float, f2: Float): Float {
            if (f < f1) {
                return f1
            }
            return if (f > f2) f2 else f
        }

        /**
         * Returns i limited to [i1, i2], checking the lower bound first; for example,
         * clampInt(1200, 1, 1000) returns 1000.
         */
        @JvmStatic
        fun clampInt(i: Int, i1: Int, i2: Int): Int {
            if (i < i1) {
                return i1
            }
            return if (i > i2) i2 else i
        }

        /**
         * The pool size is the processor count minus one, held between 2 and 4: 8 cores give
         * min(7,4) = 4, and 2 cores give max(2,1) = 2. The flag b chooses whether the pool's
         * threads are daemon threads.
         */
        @JvmStatic
        fun createFixedExecutor(b: Boolean): ExecutorService {
            val ai1 = NamedThreadFactory()
            ai1.daemon = b
            ai1.counter = AtomicInteger(0)
            return Executors.newFixedThreadPool(
                max(
                    2,
                    min(Runtime.getRuntime().availableProcessors() - 1, 4)
                ), ai1
            )
        }

        /**
         * Each requested capability is added; one the platform rejects is skipped and logged at
         * WARN when the logger's level allows it.
         */
        @JvmStatic
        fun buildNetworkRequest(caps: IntArray, transports: IntArray): NetworkRequestWrapper {
            val builder = NetworkRequest.Builder()
            for (i in caps) {
                try {
                    builder.addCapability(i)
                } catch (e: IllegalArgumentException) {
                    val ng = WorkLogger.get()
                    val s = "Ignoring adding capability '$i'"
                    if (ng.loggingLevel <= Log.WARN) {
                        Log.w(NetworkRequestWrapper.TAG, s, e)
                    }
                }
            }
            // Only the first three default capabilities are checked, so that array needs at least
            // three entries. Any of them not listed in caps is removed, so the request holds only
            // what the caller asked for; a removal the platform rejects is also skipped and
            // logged.
            val h = NetworkDefaults.defaultCapabilities
            for (i in 0..2) {
                val i1 = h[i]
                var index = -1
                var i2 = 0
                for (index1 in caps) {
                    if (i1 == index1) {
                        index = i2
                        break
                    }
                    i2++
                }
                if (index < 0) {
                    try {
                        builder.removeCapability(i1)
                    } catch (e: IllegalArgumentException) {
                        val ng = WorkLogger.get()
                        val s = "Ignoring removing default capability '$i1'"
                        if (ng.loggingLevel <= Log.WARN) {
                            Log.w(NetworkRequestWrapper.TAG, s, e)
                        }
                    }
                }
            }
            // Transport types have no try/catch, so an invalid one throws an exception out of this
            // method.
            for (i in transports) {
                builder.addTransportType(i)
            }
            val request = builder.build()
            return NetworkRequestWrapper(Objects.requireNonNull(request))
        }

        /**
         * With z false, only exact equality counts. With z true, the characters are compared after
         * uppercasing, and then after lowercasing those uppercase forms, which catches letters
         * whose case mapping is not symmetric.
         */
        @JvmStatic
        fun equalsIgnoreCaseChar(c: Char, c1: Char, z: Boolean): Boolean {
            if (c == c1) {
                return true
            }
            if (!z) {
                return false
            }
            val uppercaseChar = c.uppercaseChar()
            val uppercaseChar2 = c1.uppercaseChar()
            return uppercaseChar == uppercaseChar2 || uppercaseChar.lowercaseChar() == uppercaseChar2.lowercaseChar()
        }

        /**
         * Builds a transaction block that holds the database, the name and the environment, and
         * hands it to the database to run; what it does depends on that block.
         */
        @JvmStatic
        fun pruneWork(f: WorkEnvironment, e: String) {
            val c2 = f.database
            val cd1 = TransactionBlock(0)
            cd1.database = c2
            cd1.name = e
            cd1.environment = f
            c2.q(cd1)
        }

        /**
         * Formats a nanosecond count in s, ms or µs, rounding half away from zero, and
         * right-aligns it in 6 characters. The seconds suffix has a trailing space so that it is
         * as wide as the two-letter units. For example, 1_499_999 becomes "1 ms", 999_400 becomes
         * "999 µs", 999_500 rounds up to "1 ms", and -1_500 becomes "-2 µs".
         */
        @JvmStatic
        fun formatDuration(l: Long): String {
            return String.format(
                "%6s", when {
                    l <= -999_500_000 -> "${(l - 500_000_000) / 1_000_000_000} s "
                    l <= -999_500 -> "${(l - 500_000) / 1_000_000} ms"
                    l <= 0 -> "${(l - 500) / 1_000} \u00b5s"
                    l < 999_500 -> "${(l + 500) / 1_000} \u00b5s"
                    l < 999_500_000 -> "${(l + 500_000) / 1_000_000} ms"
                    else -> "${(l + 500_000_000) / 1_000_000_000} s "
                }
            )
        }

        /**
         * Wraps the executor in a coroutine dispatcher. For a ScheduledThreadPoolExecutor, it also
         * calls the cached reflective remove-on-cancel method with true, so that cancelled delayed
         * tasks leave the queue. If that method is unavailable or the call throws, the dispatcher
         * is still returned.
         */
        @JvmStatic
        fun Executor.asCoroutineDispatcher(): ExecutorCoroutineDispatcher {
            val cy1 = ExecutorDispatcher()
            cy1.executor = this
            try {
                val zRemoveOnCancelPolicy = true
                val assignableFrom = this is ScheduledThreadPoolExecutor
                val executor = if (assignableFrom) this as ScheduledThreadPoolExecutor else null
                if (executor != null) {
                    (ReflectionCache.removeOnCancelMethod
                        ?: return cy1)
                        .invoke(executor, zRemoveOnCancelPolicy)
                }
            } catch (e: Throwable) {
                // ignore
            }
            return cy1
        }

        /**
         * Picks the color for the given states, falling back to the list's default, and doubles
         * its alpha up to 255. For example, alpha 96 becomes 192, and alpha 200 becomes 255. A
         * null list gives 0, whose alpha stays 0.
         */
        @JvmStatic
        fun resolveColorWithAlpha(list: ColorStateList?, states: IntArray): Int {
            val color = if (list != null) list.getColorForState(
                states,
                list.defaultColor
            ) else 0
            return ColorMath.withAlpha(color, min(Color.alpha(color) * 2, 255))
        }

        /**
         * Returns the nested bundle stored under s. A missing or wrongly typed value goes to the
         * failure helper with a message naming the key, and null is returned if that call returns.
         */
        @JvmStatic
        fun getRequiredBundle(bundle: Bundle, s: String): Bundle? {
            val bundle2 = bundle.getBundle(s)
            if (bundle2 != null) {
                return bundle2
            }
            Failures.failIllegalArgument(
                ErrorFactory.join(
                    "No valid saved state was found for the key '",
                    s,
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            )
            return null
        }

        /**
         * Runs SQLite's changes(), which counts the rows changed by the most recent statement on
         * this session. The statement is closed on both paths; on failure the error is passed to
         * closeFinally and then rethrown. The Long count is narrowed to Int.
         */
        @JvmStatic
        fun getChangeCount(ly: Session): Int {
            val x = ly.lookup("SELECT changes()")
            val simpleResult: Long
            try {
                x.step()
                simpleResult = x.getLong(0)
            } catch (e: Throwable) {
                SharedHelpers.closeFinally(x, e)
                throw e
            }
            SharedHelpers.closeFinally(x, null)
            return simpleResult.toInt()
        }

        /**
         * Unwraps a WrappedThrowable to its original cause, then delivers it to the context's
         * CoroutineExceptionHandler if there is one, and otherwise to the uncaught handling.
         */
        @JvmStatic
        fun handleCoroutineException(ek1: CoroutineContext, e0: Throwable) {
            var e = if (e0 is WrappedThrowable) e0.originalCause else e0
            val hk1: CoroutineExceptionHandler?
            try {
                hk1 = ek1.get(CoroutineExceptionHandler)
            } catch (e1: Throwable) {
                // If looking up the handler itself throws, that failure becomes the primary
                // exception with the original added as suppressed. Both then go to uncaught
                // handling, so neither exception is lost.
                if (e !== e1) {
                    val e2 = RuntimeException("Exception while trying to handle coroutine exception", e1)
                    CoroutineSupport.addSuppressed(e2, e)
                    e = e2
                }
                UncaughtHandling.handleUncaught(ek1, e)
                return
            }
            if (hk1 != null) {
                hk1.handleException(ek1, e)
                return
            }
            UncaughtHandling.handleUncaught(ek1, e)
        }

        /**
         * Throws RequirementException with the caller's message whenever the condition is false.
         */
        @JvmStatic
        fun checkCondition(s: String, z: Boolean) {
            if (!z) throw RequirementException(s)
        }

        @JvmStatic
        fun requireTrue(z: Boolean) {
            if (!z) throw RequirementException("Must be true")
        }

        /**
         * isWhitespace leaves out no-break spaces such as U+00A0, while isSpaceChar includes them,
         * so together they accept both kinds.
         */
        @JvmStatic
        fun isSpaceLike(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }
    }
}

/*
 * Implements several small callback and policy interfaces in one class, with the mutable mode
 * field choosing its behaviour. The constructor used sets mode, and combineDeadKey overwrites it
 * with pending accent state, which would change how that same instance answers get, getLevel,
 * compareVersions and the list codecs. Many interface methods are no-ops or pass-throughs. The
 * companion object holds two shared instances, of which only sInstance is created here, lazily,
 * plus stateless helpers for trigger names, database wrappers and building a ValidSpecification.
 */
package app.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.method.KeyListener
import android.util.Base64
import android.view.KeyCharacterMap
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import dbref.DatabaseRefHolder
import dynamite.SelectionResult
import dynamite.VersionPolicy
import dynamite.VersionSource
import inject.ValueProvider
import prefs.ListObjectInputStream
import prefs.PrefsCallback
import specs.SpecConfig
import specs.SpecLogger
import specs.ValidSpecification
import specs.VerificationMode
import sqlite.FrameworkDatabase
import transport.TransportProvider
import widget.EditorHelper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

class MiscHelper : EditorHelper, ValueProvider, VersionPolicy, VersionSource, PrefsCallback {
    /**
     * Selects branches in get, compareVersions and the list codecs, is returned by getLevel, and
     * holds the pending dead-key accent during key handling, where 0 means none.
     */
    @JvmField
    var mode = 0

    constructor()

    constructor(i: Int) {
        initMode(i)
    }

    /**
     * The second argument is ignored.
     */
    constructor(i: Int, i2: Int) {
        initModeByCode(i, i2)
    }

    /**
     * All three arguments are ignored, leaving mode at 0.
     */
    constructor(i: Int, i2: Int, i3: Int)

    private fun initMode(i: Int) {
        this.mode = i
    }

    // Known codes keep their own value, every other code falls back to mode 1.
    private fun initModeByCode(i: Int, i2: Int) {
        // Codes 2, 7, 10, 11, 13 through 20 and 22 are kept, so 15 stays 15, while 12 or 25 become
        // 1. As a result, the modes 23 and 25 used by get and compareVersions can only be set
        // through the one-argument constructor or by assigning mode directly.
        this.mode = i
        if (i != 2) {
            if (i == 7) {
                initMode(i)
                return
            }
            if (i != 22) {
                if (i == 10) {
                    initMode(i)
                    return
                }
                if (i != 11) {
                    when (i) {
                        13, 14, 15, 16, 17, 18, 19, 20 -> {
                            initMode(i)
                            return
                        }

                        else -> {
                            initMode(1)
                            return
                        }
                    }
                } else {
                    initMode(i)
                    return
                }
            }
            initMode(i)
            return
        }
        initMode(i)
    }

    // A set high bit marks a dead key whose accent is kept for the next character.
    fun combineDeadKey(i: Int): Char? {
        val c = i.toChar()
        if ((KeyCharacterMap.COMBINING_ACCENT and i) != 0) {
            val i2 = i and KeyCharacterMap.COMBINING_ACCENT_MASK
            // Two dead keys in a row are combined through getDeadChar and the result stays
            // pending, while i is still returned as a Char.
            this.mode = if (this.mode != 0) KeyCharacterMap.getDeadChar(this.mode, i2) else i2
        } else if (this.mode != 0) {
            // A pending accent is consumed by the next key either way; when getDeadChar finds no
            // combination it returns 0, and the plain character is returned instead.
            val deadChar = KeyCharacterMap.getDeadChar(this.mode, i)
            this.mode = 0
            if (deadChar > 0) {
                return deadChar.toChar()
            }
        }
        return c
    }

    /**
     * Mode 0 returns the deserialized list as it is and wraps IOException and
     * ClassNotFoundException in RuntimeException. Any other mode lets those exceptions propagate
     * and copies only String elements into a new list, so non-string entries are dropped.
     */
    fun decodeStringList(str: String): List<String>? {
        when (this.mode) {
            0 -> {
                val elementValue: List<String>?
                try {
                    // The string must come from encodeStringList, or reading fails.
                    val objectInputStream = ListObjectInputStream(ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)))
                    val readObject = objectInputStream.readObject()
                    elementValue = readObject as List<String>?

                    return elementValue
                } catch (e: IOException) {
                    throw RuntimeException(e)
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(e)
                }
            }

            else -> {
                val readObject = ListObjectInputStream(
                    ByteArrayInputStream(
                        Base64.decode(
                            str,
                            Base64.DEFAULT
                        )
                    )
                ).readObject()
                val arrayList: MutableList<String> = ArrayList()
                for (obj in readObject as List<*>) {
                    if (obj is String) {
                        arrayList.add(obj)
                    }
                }
                return arrayList
            }

        }
    }

    /**
     * Serializes the list with Java serialization and Base64-encodes the bytes with DEFAULT flags,
     * which is the format decodeStringList reads. Both mode branches write identical output; only
     * mode 0 wraps an IOException in RuntimeException.
     */
    @Throws(IOException::class)
    fun encodeStringList(list: List<String?>): String {
        when (this.mode) {
            0 -> {
                val objectOutputStream: ObjectOutputStream
                try {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
                    objectOutputStream.writeObject(list)
                    // ObjectOutputStream buffers block data, so flushing before toByteArray keeps
                    // the tail of the stream from being left out of the encoded string.
                    objectOutputStream.flush()
                    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }

            else -> {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
                objectOutputStream.writeObject(list)
                objectOutputStream.flush()
                return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
            }
        }
    }

    /**
     * Always reports 0, which compareVersions reads as no remote version when this object is its
     * own VersionSource.
     */
    override fun getSecurityLevel(id: String, remote: Boolean, context: Context?): Int {
        return 0
    }

    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return keyListener
    }

    override fun onReset() {
    }

    override fun onEvent(i: Int, o: Any?) {
    }

    /**
     * Mode 23 returns a fixed name string; every other mode returns a new TransportProvider on
     * each call.
     */
    override fun get(): Any? {
        return when (mode) {
            23 -> "com.google.android.datatransport.events"
            else -> TransportProvider(0)
        }
    }

    /**
     * Reports mode as the local level, so a helper used as a VersionSource contributes its mode to
     * compareVersions.
     */
    override fun getLevel(context: Context?, id: String?): Int {
        return mode
    }

    fun wrapInputConnection(
        inputConnection: InputConnection?, editorInfo: EditorInfo?
    ): InputConnection? {
        return inputConnection
    }

    fun setActive(z: Boolean) {
    }

    /**
     * Mode 25 prefers the local level: a nonzero local level selects -1 without querying the
     * remote one, a nonzero remote level then selects 1, and both zero leave selection unset.
     * Other modes query both levels and select 1 when remote is at least local, -1 otherwise, and
     * 0 when both are zero. For example, local 3 and remote 3 select 1, while local 5 and remote 2
     * select -1.
     */
    override fun compareVersions(
        context: Context?, str: String, versionSource: VersionSource
    ): SelectionResult {
        val result: SelectionResult
        when (mode) {
            25 -> {
                result = SelectionResult()
                result.localVersion = versionSource.getLevel(context, str)
                if (result.localVersion != 0) {
                    result.selection = -1
                    return result
                }
                result.remoteVersion = versionSource.getSecurityLevel(str, true, context)
                if (result.remoteVersion != 0) {
                    result.selection = 1
                }
            }

            else -> {
                result = SelectionResult()
                result.localVersion = versionSource.getLevel(context, str)
                result.remoteVersion = versionSource.getSecurityLevel(str, true, context)
                if (result.localVersion != 0 || result.remoteVersion != 0) {
                    result.selection = if (result.remoteVersion >= result.localVersion) 1 else -1
                } else {
                    result.selection = 0
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Created by ensureInstance with mode 0 on first call.
         */
        @JvmField
        var sInstance: MiscHelper? = null

        @JvmField
        var sAltInstance: MiscHelper? = null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun ensureInstance() {
            if (sInstance == null) {
                sInstance = MiscHelper(0)
            }
        }

        /**
         * Produces a backtick-quoted identifier: triggerName("user", "INSERT") gives
         * `room_table_modification_trigger_user_INSERT`.
         */
        @JvmStatic
        fun triggerName(str: String, str2: String): String {
            return "`room_table_modification_trigger_" + str + "_" + str2 + "`"
        }

        // Reuses the wrapper held by the holder while it still wraps the same database.
        @JvmStatic
        fun getOrCreateHelper(refHolder: DatabaseRefHolder, sqLiteDatabase: SQLiteDatabase): FrameworkDatabase {
            val database = refHolder.value as FrameworkDatabase?
            if (database != null && database.delegate == sqLiteDatabase) {
                return database
            }
            val created = FrameworkDatabase(sqLiteDatabase)
            refHolder.value = created
            return created
        }

        /**
         * Builds a ValidSpecification from the object, the given mode and the shared SpecLogger
         * instance.
         */
        @JvmStatic
        fun createLazyValue(obj: Any, publicationMode: VerificationMode): ValidSpecification {
            val lazyThreadSafetyMode: Int = SpecConfig.level
            val verifier: SpecLogger = SpecLogger.instance
            return ValidSpecification(obj, publicationMode, verifier)
        }
    }
}

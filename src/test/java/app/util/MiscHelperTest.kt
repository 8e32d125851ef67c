/*
 * Tests MiscHelper, whose integer constructor argument selects its behaviour. The tests cover mode
 * normalisation, dead-key combining with its pending state, string list encoding and decoding, the
 * get supplier, version comparison and several static helpers. Most tests build fresh instances.
 * The static test clears the shared sInstance before it checks that ensureInstance creates it only
 * once.
 */
package app.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import dbref.DatabaseRefHolder
import dynamite.VersionSource
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import specs.SpecLogger
import specs.VerificationMode
import transport.TransportProvider

@RunWith(RobolectricTestRunner::class)
class MiscHelperTest {
    @Test fun modeCodes() {
        // These codes are kept as the mode, while 0, 12, 21 and 25 are stored as 1.
        for (c in intArrayOf(2, 7, 10, 11, 13, 20, 22)) assertEquals(c, MiscHelper(c, 9).mode)
        for (c in intArrayOf(0, 12, 21, 25)) assertEquals(1, MiscHelper(c, 9).mode)
    }

    /**
     * A code with the top bit set is a dead key. It returns the accent and stores it as the
     * pending mode, and the next key is combined with that accent, which clears the mode.
     */
    @Test fun deadKeys() {
        val h = MiscHelper()
        assertEquals('q', h.combineDeadKey('q'.code))
        assertEquals('\u00b4', h.combineDeadKey(Int.MIN_VALUE or 0xb4))
        assertEquals(0xb4, h.mode)
        assertEquals('\u00e9', h.combineDeadKey('e'.code))
        assertEquals(0, h.mode)
        h.combineDeadKey(Int.MIN_VALUE or 0xb4)
        // A letter with no combined form comes back unchanged and still clears the pending accent.
        assertEquals('q', h.combineDeadKey('q'.code))
        assertEquals(0, h.mode)
        h.combineDeadKey(Int.MIN_VALUE or 0xb4)
        // A second dead key while one is pending clears the state, so the following 'a' comes back
        // plain.
        h.combineDeadKey(Int.MIN_VALUE or '^'.code)
        assertEquals(0, h.mode)
        assertEquals('a', h.combineDeadKey('a'.code))
    }

    @Suppress("UNCHECKED_CAST")
    @Test fun stringLists() {
        // The unchecked cast puts an Integer into a String list to show how each mode treats a
        // non-string entry.
        val list = listOf("a", null, 3, "b") as List<String?>
        val plain = MiscHelper(0)
        val other = MiscHelper(5)
        val enc = plain.encodeStringList(list)
        assertEquals(enc, other.encodeStringList(list))
        assertEquals(list, plain.decodeStringList(enc))
        // Mode 0 returns the list exactly, Integer and null included, while mode 5 keeps only the
        // strings.
        assertEquals(listOf("a", "b"), other.decodeStringList(enc))
        // Bad input fails differently: mode 0 wraps the IOException in a RuntimeException, while
        // mode 5 throws it directly.
        val e = assertThrows(RuntimeException::class.java) { plain.decodeStringList("AAAA") }
        assertTrue(e.cause is java.io.IOException)
        assertThrows(java.io.IOException::class.java) { other.decodeStringList("AAAA") }
    }

    @Test fun get() {
        assertEquals("com.google.android.datatransport.events", MiscHelper(23).get())
        val h = MiscHelper(4)
        val p = h.get() as TransportProvider
        assertEquals(0, p.kind)
        // Mode 4 builds a new TransportProvider on every call.
        assertNotSame(p, h.get())
    }

    /**
     * The local level is fixed. A negative remote value fails the test if the remote level is ever
     * asked for, and the remote query must pass true.
     */
    private fun source(local: Int, remote: Int) = object : VersionSource {
        override fun getLevel(context: Context?, id: String?) = local
        override fun getSecurityLevel(id: String, remote2: Boolean, context: Context?): Int {
            assertTrue(remote2)
            if (remote < 0) fail("remote asked")
            return remote
        }
    }

    private fun pick(mode: Int, s: VersionSource) =
        MiscHelper(mode).compareVersions(null, "id", s).let { listOf(it.localVersion, it.remoteVersion, it.selection) }

    /**
     * In mode 25 a nonzero local level is selected (-1) without asking the remote; otherwise a
     * nonzero remote is selected (1); otherwise 0. Mode 1 reads both: 3/3 selects remote, 5/2
     * selects local.
     */
    @Test fun compareVersions() {
        assertEquals(listOf(3, 0, -1), pick(25, source(3, -1)))
        assertEquals(listOf(0, 4, 1), pick(25, source(0, 4)))
        assertEquals(listOf(0, 0, 0), pick(25, source(0, 0)))
        // A MiscHelper in mode 7 serves as a source reporting local level 7 and is never asked for
        // a remote level here.
        assertEquals(listOf(7, 0, -1), pick(25, MiscHelper(7)))
        assertEquals(listOf(3, 3, 1), pick(1, source(3, 3)))
        assertEquals(listOf(5, 2, -1), pick(1, source(5, 2)))
        assertEquals(listOf(0, 0, 0), pick(1, source(0, 0)))
        assertEquals(listOf(7, 0, -1), pick(1, MiscHelper(7)))
    }

    @Test fun statics() {
        assertEquals("`room_table_modification_trigger_user_INSERT`", MiscHelper.triggerName("user", "INSERT"))

        val holder = DatabaseRefHolder()
        val db = SQLiteDatabase.create(null)
        // getOrCreateHelper reuses the held helper while it wraps the same database, and stores a
        // new one when given another database.
        val first = MiscHelper.getOrCreateHelper(holder, db)
        assertSame(db, first.delegate)
        assertSame(first, holder.value)
        assertSame(first, MiscHelper.getOrCreateHelper(holder, db))
        val db2 = SQLiteDatabase.create(null)
        val second = MiscHelper.getOrCreateHelper(holder, db2)
        assertSame(db2, second.delegate)
        assertSame(second, holder.value)
        db.close(); db2.close()

        val spec = MiscHelper.createLazyValue("v", VerificationMode.LOG)
        assertEquals(listOf("v", VerificationMode.LOG, SpecLogger.instance), listOf(spec.value, spec.mode, spec.logger))

        // Clearing sInstance keeps this check independent of earlier tests. ensureInstance builds
        // a mode-0 instance, then leaves an existing one in place.
        MiscHelper.sInstance = null
        MiscHelper.ensureInstance()
        val made = MiscHelper.sInstance!!
        assertEquals(0, made.mode)
        MiscHelper.ensureInstance()
        assertSame(made, MiscHelper.sInstance)
    }
}

/*
 * Object input stream that adds nothing to ObjectInputStream; its constructor reads the stream
 * header at once, so it can throw IOException.
 */
package prefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/** Reads the lists MiscHelper.encodeStringList wrote. */
public class ListObjectInputStream extends ObjectInputStream {
    public ListObjectInputStream(InputStream in) throws IOException {
        super(in);
    }
}

/*
 * Lists the clipboard formats; plain text is the only one.
 */
package channels;

public enum ClipboardFormat {
    PLAIN_TEXT
}

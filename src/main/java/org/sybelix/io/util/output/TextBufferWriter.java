package org.sybelix.io.util.output;

import java.io.StringWriter;

/**
 * A Writer into a text buffer of the given initial size; toString() is the text written.
 */
public class TextBufferWriter extends StringWriter {
    public TextBufferWriter(int initialSize) {
        super(initialSize);
    }
}

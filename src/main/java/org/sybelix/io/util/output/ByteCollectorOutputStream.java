package org.sybelix.io.util.output;

import java.io.ByteArrayOutputStream;

/**
 * An OutputStream that collects the bytes written; toByteArray() returns them.
 */
public class ByteCollectorOutputStream extends ByteArrayOutputStream {
}

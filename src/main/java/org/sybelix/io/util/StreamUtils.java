/*
 * Static stream helpers for null-tolerant closing, reading a whole stream into a byte array, and
 * buffered copying that counts bytes. toByteArray goes through copy, which goes through copyLarge,
 * and none of them close the streams they are given.
 */
package org.sybelix.io.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.sybelix.io.util.output.ByteCollectorOutputStream;
import org.sybelix.io.util.output.TextBufferWriter;

public class StreamUtils {
    public static final char fileSeparator = File.separatorChar;
    public static final String lineSeparator;

    static {
        // Captures what PrintWriter.println writes, which is the platform's line separator, so
        // that lineSeparator holds it as a string.
        TextBufferWriter stringWriter = new TextBufferWriter(4);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.println();
        lineSeparator = stringWriter.toString();
        printWriter.close();
    }

    public static void closeQuietly(InputStream inputStream) {
        // The cast selects the Closeable overload.
        closeQuietly((Closeable) inputStream);
    }

    public static void closeQuietly(OutputStream outputStream) {
        closeQuietly((Closeable) outputStream);
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored, and an IOException from close is discarded.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteCollectorOutputStream out = new ByteCollectorOutputStream();
        copy(inputStream, out);
        return out.toByteArray();
    }

    // Returns -1 when the copied byte count does not fit in an int.
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copyLarge(input, output, new byte[4096]);
    }

    /**
     * Reads until read returns -1 and writes exactly n bytes each time. For example, a 10000-byte
     * stream with the 4096-byte buffer may take reads of 4096, 4096 and 1808, then -1, and returns
     * 10000.
     */
    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;

        while (true) {
            int n = input.read(buffer);
            if (-1 == n) {
                break;
            }
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}

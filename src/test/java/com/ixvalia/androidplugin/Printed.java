package com.ixvalia.androidplugin;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Runner;

/** Keeps what the program and its stand-ins print, e.g. the game server's "[game server] action data" lines. */
public class Printed {
    private static final StringBuffer text = new StringBuffer();

    /** Starts keeping (once per JVM) and forgets what was kept so far. */
    public static synchronized void keep() {
        if (!(System.out instanceof Tee)) System.setOut(new Tee(System.out));
        text.setLength(0);
    }

    /** The kept lines that start with prefix, without it, e.g. lines("[game server] config_get"). */
    public static List<String> lines(String prefix) {
        List<String> found = new ArrayList<>();
        for (String line : text.toString().split("\n"))
            if (line.startsWith(prefix)) found.add(line.substring(prefix.length()).trim());
        return found;
    }

    /** Settles the app until done holds (server replies arrive on background threads), at most 30 rounds. */
    public static void until(Runner runner, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) runner.settle();
    }

    private static class Tee extends PrintStream {
        Tee(final PrintStream out) {
            super(new OutputStream() {
                public void write(int b) { write(new byte[] { (byte) b }, 0, 1); }
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    text.append(new String(b, off, len, StandardCharsets.UTF_8));
                }
            }, true);
        }
    }
}

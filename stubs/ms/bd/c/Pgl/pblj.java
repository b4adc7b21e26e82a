package ms.bd.c.Pgl;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native bridge behind w0's hidden strings. It decrypts nothing: it gives back the
 * payload that it gets, as text.
 */
public final class pblj {

    public static Object a(int what, int arg, long extra, String text, byte[] payload) {
        return new String(payload, StandardCharsets.UTF_8);
    }
}

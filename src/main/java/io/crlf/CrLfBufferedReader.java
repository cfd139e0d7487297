/*
 * BufferedReader variant whose readLine ends lines only at CR LF.
 */
package io.crlf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public final class CrLfBufferedReader extends BufferedReader {

    public CrLfBufferedReader(Reader rawReader) {
        super(rawReader);
    }

    /** Reads a line terminated only by CR LF; a lone LF stays part of the line. */
    @Override
    public final String readLine() throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        int i;
        // 1 when the previous character was CR, else 0.
        int i2 = 0;
        synchronized (this.lock) {
            while (true) {
                i = read();
                if (i != -1) {
                    // Any character other than an LF after a CR is kept and resets the flag. For
                    // "a\rb" the CR stays in the line.
                    if (i2 == 0 || i != 10) {
                        boolean z = i == 13;
                        stringBuilder.append((char) i);
                        i2 = z ? 1 : 0;
                    } else {
                        // Drops the CR appended just before. For "ab\r\n" this returns "ab", and
                        // "\r\n" alone gives "".
                        String substring = stringBuilder.substring(0, stringBuilder.length() - 1);
                        return substring;
                    }
                } else {
                    break;
                }
            }
        }
        String stringBuilder2 = stringBuilder.toString();
        // At end of stream an empty buffer returns null, while trailing text without CR LF is
        // returned as it stands.
        if (stringBuilder2.length() == 0) {
            stringBuilder2 = null;
        }
        return stringBuilder2;
    }
}

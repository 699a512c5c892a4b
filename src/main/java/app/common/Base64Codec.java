package app.common;

/**
 * base64
 *
 */
public class Base64Codec {
    /**
     * Indexed by ASCII code; -1 marks a char outside the alphabet, so lookups need a value below
     * 128.
     */
    public static byte[] decodeTable = new byte[128];

    public static char[] encodeTable = new char[64];

    static {
        // load up the tables.
        // 把decodeTable/encodeTable数据填充完整
        for (int i = 0; i < decodeTable.length; i++)
            decodeTable[i] = -1;
        for (int i = 'Z'; i >= 'A'; i--)
            decodeTable[i] = (byte) (i - 'A');
        for (int i = 'z'; i >= 'a'; i--)
            decodeTable[i] = (byte) (i - 'a' + 26);
        for (int i = '9'; i >= '0'; i--)
            decodeTable[i] = (byte) (i - '0' + 52);
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // and for encoding.
        for (int i = 0; i <= 25; i++)
            encodeTable[i] = (char) ('A' + i);
        for (int i = 26, j = 0; i <= 51; i++, j++)
            encodeTable[i] = (char) ('a' + j);
        for (int i = 52, j = 0; i <= 61; i++, j++)
            encodeTable[i] = (char) ('0' + j);
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }
        if (raw.length == 0) {
            return "";
        }
        int rawLength = raw.length;
        StringBuffer buffer = new StringBuffer();

        // Whole 3-byte groups; e.g. 7 bytes gives end 6 and 8 leftover bits.
        int end = (rawLength / 3) * 3;
        // number of leftover bits: 0, 8 or 16
        int unEncoded = (rawLength - end) * 8;
        int index = 0;
        while (index < end) {
            byte b1 = raw[index++];
            byte b2 = raw[index++];
            byte b3 = raw[index++];

            byte l_b3 = (byte) (b2 & 0x0f);
            byte l_b2 = (byte) (b1 & 0x03);

            // get the b1 first 6 bits
            byte l_queue1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            // get the last two bits of b1 and the first 4 bits of b2
            byte l_queue2 = (b2 & 0x80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
            // The low 2 bits of b1 become bits 4-5 of the second 6-bit index.
            l_queue2 = (byte) (l_queue2 | (l_b2 << 4));

            byte l_queue3 = (b3 & 0x80) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xfc);
            // The low 4 bits of b2 become bits 2-5 of the third index, joined with the top 2 bits
            // of b3.
            l_queue3 = (byte) (l_queue3 | (l_b3 << 2));
            byte l_queue4 = (byte) (b3 & 0x3f);

            buffer.append(encodeTable[l_queue1]);
            buffer.append(encodeTable[l_queue2]);
            buffer.append(encodeTable[l_queue3]);
            buffer.append(encodeTable[l_queue4]);
        }

        // One leftover byte yields two chars and two '=' pads, so output length is always a
        // multiple of 4.
        if (unEncoded == 8) {
            byte b1 = raw[index];
            byte l_b2 = (byte) (b1 & 0x03);
            byte l_queue1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            byte l_queue2 = (byte) (l_b2 << 4);
            buffer.append(encodeTable[l_queue1]);
            buffer.append(encodeTable[l_queue2]);
            buffer.append("=");
            buffer.append("=");
        } else if (unEncoded == 16) {
            byte b1 = raw[index++];
            byte b2 = raw[index];
            byte l_b3 = (byte) (b2 & 0x0f);
            byte l_b2 = (byte) (b1 & 0x03);

            // get the b1 first 6 bits
            byte l_queue1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            byte l_queue2 = (b2 & 0x80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
            l_queue2 = (byte) (l_queue2 | (l_b2 << 4));
            byte l_queue3 = (byte) (l_b3 << 2);

            buffer.append(encodeTable[l_queue1]);
            buffer.append(encodeTable[l_queue2]);
            buffer.append(encodeTable[l_queue3]);
            buffer.append("=");
        }

        return new String(buffer);
    }

    /**
     * Decodes base64 text; characters outside the alphabet are skipped and the first '=' ends
     * the data.
     */
    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int bits = 0;
        int bitCount = 0;
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (isPadding(c)) {
                break;
            }
            if (!isBase64Char(c)) {
                continue;
            }
            bits = (bits << 6) | decodeTable[c];
            bitCount += 6;
            if (bitCount >= 8) {
                bitCount -= 8;
                out.write((bits >> bitCount) & 0xff);
            }
        }
        return out.toByteArray();
    }

    /**
     * Returns whether or not the <code>octect</code> is in the base 64
     * alphabet.
     *
     * @param octect The value to test
     * @return <code>true</code> if the value is defined in the the base 64
     * alphabet, <code>false</code> otherwise.
     */
    public static boolean isBase64Char(char octect) {
        // The range check comes first so a char of 128 or more never indexes past decodeTable.
        return ((int) octect < 0x80) && (decodeTable[octect] != -1);
    }

    /**
     * Returns whether or not the <code>octect</code> is the base 64
     * padding character.
     *
     * @param octect The value to test
     * @return <code>true</code> if the value is '=',
     * <code>false</code> otherwise.
     */
    public static boolean isPadding(char octect) {
        return (octect == '=');
    }

}

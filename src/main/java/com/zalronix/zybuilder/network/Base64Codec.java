/*
 * Encodes bytes to Base64 text and decodes it back, using lookup tables built at class load.
 * Encoding has two forms: a byte-array path through ENCODE_TABLE and a StringBuilder path through
 * ALPHABET. Decoding first strips whatever isValidBase64Byte rejects and sizes the output from the
 * trailing padding. It then decodes every group but the last in a loop, and the last group by its
 * padding case. The String helpers wrap the byte methods using the platform default charset.
 */
package com.zalronix.zybuilder.network;

public class Base64Codec {
    /**
     * Read only by encodeWithCharAt, whose indices are 6-bit, so only the first 64 characters are
     * reachable.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
    /**
     * Indexed by a 6-bit value from 0 to 63 in encodeToAsciiBytes.
     */
    private static final byte[] ENCODE_TABLE = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    /**
     * Maps a code below 128 to its 6-bit value, or to -1 when the code is not a Base64 digit;
     * filled by the static block.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    static {
        int i;
        for (i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        // Codes 65–90 map to 0–25, 97–122 to 26–51 and 48–57 to 52–61; for example, code 100
        // becomes 100 - 97 + 26 = 29.
        for (i = 65; i <= 90; i++) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 97; i <= 122; i++) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (i = 48; i <= 57; i++) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
    }

    public static String encodeBytesToText(byte[] data) {
        return encodeToString(data);
    }

    public static String decodeToString(String value) {
        return new String(decodeToBytes(value));
    }

    public static String encodeToString(byte[] bytes) {
        return new String(encodeToAsciiBytes(bytes));
    }

    public static String encodeWithCharAt(byte[] raw) {
        // The capacity is only a starting size; the builder grows to the full length of 4
        // characters per started group of 3 bytes.
        StringBuilder sb = new StringBuilder((raw.length * 4) / 3);
        int i = 0;
        while (i < raw.length) {
            int b2;
            int b3;
            // Masking with 252 before the shift keeps the result in 0–63 even when a negative byte
            // sign-extends. Example: byte 77 gives (77 & 252) >> 2 = 19, and its low bits give (77
            // & 3) << 4 = 16; with no further byte the output is ALPHABET[19], ALPHABET[16] and
            // two padding characters.
            int b1 = (raw[i] & 252) >> 2;
            sb.append(ALPHABET.charAt(b1));
            int b0 = (raw[i] & 3) << 4;
            if (i + 1 < raw.length) {
                b2 = b0 | ((raw[i + 1] & 240) >> 4);
                sb.append(ALPHABET.charAt(b2));
                b0 = (raw[i + 1] & 15) << 2;
                if (i + 2 < raw.length) {
                    b3 = b0 | ((raw[i + 2] & 192) >> 6);
                    sb.append(ALPHABET.charAt(b3));
                    sb.append(ALPHABET.charAt(raw[i + 2] & 63));
                } else {
                    sb.append(ALPHABET.charAt(b0));
                    sb.append('=');
                }
            } else {
                sb.append(ALPHABET.charAt(b0));
                sb.append("==");
            }
            i += 3;
        }
        return sb.toString();
    }

    public static byte[] encodeToAsciiBytes(byte[] raw) {
        byte[] out;
        int outIndex = 0;
        // Output length is 4 per started group of 3, so 6 bytes give 8 and 5 bytes give (5/3 + 1)
        // * 4 = 8; empty input yields an empty array.
        if (raw.length % 3 == 0) {
            out = new byte[((raw.length * 4) / 3)];
        } else {
            out = new byte[(((raw.length / 3) + 1) * 4)];
        }
        // Only whole 3-byte groups go through the loop; 5 bytes give multiple = 3, which leaves 2
        // for the switch.
        int multiple = raw.length - (raw.length % 3);
        for (int pos = 0; pos < multiple; pos += 3) {
            // & 255 turns the signed byte into 0–255, so the unsigned shifts below carry no sign
            // bits.
            int b1 = raw[pos] & 255;
            int b2 = raw[pos + 1] & 255;
            int b3 = raw[pos + 2] & 255;
            out[outIndex] = ENCODE_TABLE[63 & (b1 >>> 2)];
            out[outIndex + 1] = ENCODE_TABLE[63 & ((b1 << 4) | (b2 >>> 4))];
            out[outIndex + 2] = ENCODE_TABLE[63 & ((b2 << 2) | (b3 >>> 6))];
            out[outIndex + 3] = ENCODE_TABLE[63 & b3];
            outIndex += 4;
        }
        // A 1- or 2-byte remainder fills the last 4 slots, with byte 61 written once for each
        // missing input byte.
        switch (raw.length % 3) {
            case 1:
                int leftover = raw[raw.length - 1] & 255;
                out[out.length - 4] = ENCODE_TABLE[63 & (leftover >>> 2)];
                out[out.length - 3] = ENCODE_TABLE[63 & (leftover << 4)];
                out[out.length - 2] = 61;
                out[out.length - 1] = 61;
                break;
            case 2:
                int secondLast = raw[raw.length - 2] & 255;
                int last = raw[raw.length - 1] & 255;
                out[out.length - 4] = ENCODE_TABLE[63 & (secondLast >>> 2)];
                out[out.length - 3] = ENCODE_TABLE[63 & ((secondLast << 4) | (last >>> 4))];
                out[out.length - 2] = ENCODE_TABLE[63 & (last << 2)];
                out[out.length - 1] = 61;
                break;
        }
        return out;
    }

    public static byte[] decodeAsciiBytes(byte[] rw) {
        byte[] out;
        // After filtering, at least 4 bytes must remain or the indexing below throws, and the
        // length is expected to be a multiple of 4.
        byte[] in = filterValidBytes(rw);
        int outIndex = 0;
        // Each trailing padding byte removes one output byte: 8 valid bytes ending in one pad give
        // (8/4 - 1) * 3 + 2 = 5.
        if (in[in.length - 2] == '=') {
            out = new byte[((((in.length / 4) - 1) * 3) + 1)];
        } else if (in[in.length - 1] == '=') {
            out = new byte[((((in.length / 4) - 1) * 3) + 2)];
        } else {
            out = new byte[((in.length / 4) * 3)];
        }
        int inIndex = 0;
        // The loop stops before the final group of 4, which the branches below decode by its
        // padding case; with 8 bytes it runs once.
        while (inIndex < in.length - 4) {
            byte b1 = DECODE_TABLE[in[inIndex]];
            byte b2 = DECODE_TABLE[in[inIndex + 1]];
            byte b3 = DECODE_TABLE[in[inIndex + 2]];
            byte b4 = DECODE_TABLE[in[inIndex + 3]];
            // Each output byte joins the low bits of one 6-bit value with the high bits of the
            // next, and the byte cast drops everything above 8 bits.
            out[outIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            out[outIndex + 1] = (byte) ((b2 << 4) | (b3 >> 2));
            out[outIndex + 2] = (byte) ((b3 << 6) | b4);
            outIndex += 3;
            inIndex += 4;
        }
        if (in[in.length - 2] == '=') {
            byte b1 = DECODE_TABLE[in[in.length - 4]];
            byte b2 = DECODE_TABLE[in[in.length - 3]];
            out[out.length - 1] = (byte) ((b1 << 2) | (b2 >> 4));
        } else if (in[in.length - 1] == '=') {
            byte b1 = DECODE_TABLE[in[in.length - 4]];
            byte b2 = DECODE_TABLE[in[in.length - 3]];
            byte b3 = DECODE_TABLE[in[in.length - 2]];
            out[out.length - 2] = (byte) ((b1 << 2) | (b2 >> 4));
            out[out.length - 1] = (byte) ((b2 << 4) | (b3 >> 2));
        } else {
            byte b1 = DECODE_TABLE[in[in.length - 4]];
            byte b2 = DECODE_TABLE[in[in.length - 3]];
            byte b3 = DECODE_TABLE[in[in.length - 2]];
            byte b4 = DECODE_TABLE[in[in.length - 1]];
            out[out.length - 3] = (byte) ((b1 << 2) | (b2 >> 4));
            out[out.length - 2] = (byte) ((b2 << 4) | (b3 >> 2));
            out[out.length - 1] = (byte) ((b3 << 6) | b4);
        }
        return out;
    }

    public static byte[] decodeToBytes(String rw) {
        byte[] out;
        // Same algorithm as decodeAsciiBytes, applied to the chars of the filtered string.
        String in = filterValidChars(rw);
        int outIndex = 0;
        if (in.charAt(in.length() - 2) == '=') {
            out = new byte[((((in.length() / 4) - 1) * 3) + 1)];
        } else if (in.charAt(in.length() - 1) == '=') {
            out = new byte[((((in.length() / 4) - 1) * 3) + 2)];
        } else {
            out = new byte[((in.length() / 4) * 3)];
        }
        int inIndex = 0;
        while (inIndex < in.length() - 4) {
            byte b1 = DECODE_TABLE[in.charAt(inIndex)];
            byte b2 = DECODE_TABLE[in.charAt(inIndex + 1)];
            byte b3 = DECODE_TABLE[in.charAt(inIndex + 2)];
            byte b4 = DECODE_TABLE[in.charAt(inIndex + 3)];
            out[outIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            out[outIndex + 1] = (byte) ((b2 << 4) | (b3 >> 2));
            out[outIndex + 2] = (byte) ((b3 << 6) | b4);
            outIndex += 3;
            inIndex += 4;
        }
        if (in.charAt(in.length() - 2) == '=') {
            byte b1 = DECODE_TABLE[in.charAt(in.length() - 4)];
            byte b2 = DECODE_TABLE[in.charAt(in.length() - 3)];
            out[out.length - 1] = (byte) ((b1 << 2) | (b2 >> 4));
        } else if (in.charAt(in.length() - 1) == '=') {
            byte b1 = DECODE_TABLE[in.charAt(in.length() - 4)];
            byte b2 = DECODE_TABLE[in.charAt(in.length() - 3)];
            byte b3 = DECODE_TABLE[in.charAt(in.length() - 2)];
            out[out.length - 2] = (byte) ((b1 << 2) | (b2 >> 4));
            out[out.length - 1] = (byte) ((b2 << 4) | (b3 >> 2));
        } else {
            byte b1 = DECODE_TABLE[in.charAt(in.length() - 4)];
            byte b2 = DECODE_TABLE[in.charAt(in.length() - 3)];
            byte b3 = DECODE_TABLE[in.charAt(in.length() - 2)];
            byte b4 = DECODE_TABLE[in.charAt(in.length() - 1)];
            out[out.length - 3] = (byte) ((b1 << 2) | (b2 >> 4));
            out[out.length - 2] = (byte) ((b2 << 4) | (b3 >> 2));
            out[out.length - 1] = (byte) ((b3 << 6) | b4);
        }
        return out;
    }

    private static byte[] filterValidBytes(byte[] raw) {
        // In the worst case every byte is kept, so the scratch array matches the input size and is
        // then trimmed to outIndex by the copy.
        byte[] out = new byte[raw.length];
        int outIndex = 0;
        for (int i = 0; i < raw.length; i++) {
            if (isValidBase64Byte(raw[i])) {
                out[outIndex] = raw[i];
                outIndex++;
            }
        }
        byte[] cleanOut = new byte[outIndex];
        System.arraycopy(out, 0, cleanOut, 0, outIndex);
        return cleanOut;
    }

    private static String filterValidChars(String raw) {
        StringBuffer out = new StringBuffer();
        int size = raw.length();
        for (int i = 0; i < size; i++) {
            // Each char is cast to byte before the check, so the same validity rule applies as for
            // raw bytes.
            if (isValidBase64Byte((byte) raw.charAt(i))) {
                out.append(raw.charAt(i));
            }
        }
        return out.toString();
    }

    private static boolean isValidBase64Byte(byte b) {
        // Byte 61 passes on its own; any other byte must be non-negative, so DECODE_TABLE is never
        // indexed with a negative number, and its entry must not be -1.
        return b == 61 || ((b >= 0 && b < 128) && DECODE_TABLE[b] != -1);
    }
}

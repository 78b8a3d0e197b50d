package com.mitano.mobile.chinamilitary.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel written into the installed APK by the Walle packer: a JSON object
 * ({"channel": "...", other keys...}) stored under id 0x71777777 in the APK Signing Block.
 */
public final class ApkChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private ApkChannelReader() {
    }

    /** The "channel" value of the APK, or {@code defaultChannel} when the APK carries none. */
    public static String getChannelOrDefault(Context context, String defaultChannel) {
        String channel = readChannelFromApk(context, "channel");
        return channel.length() == 0 ? defaultChannel : channel;
    }

    /** The value of {@code key} in the APK's channel info, or "" when there is none. */
    public static String readChannelFromApk(Context context, String key) {
        try {
            String json = readChannelJson(new File(context.getApplicationInfo().sourceDir));
            if (json == null) {
                return "";
            }
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    private static String readChannelJson(File apk) throws IOException {
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            // The block ends with its size (uint64) and the 16-byte magic, right before the
            // central directory.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
                return null;
            }
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            // Pairs: uint64 length, uint32 id, value of (length - 4) bytes.
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    /** Offset of the ZIP central directory, read from the end-of-central-directory record; -1 if absent. */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long fileLength = file.length();
        if (fileLength < 22) {
            return -1;
        }
        int maxCommentLength = (int) Math.min(0xffff, fileLength - 22);
        ByteBuffer tail = read(file, fileLength - 22 - maxCommentLength, 22 + maxCommentLength);
        for (int i = maxCommentLength; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

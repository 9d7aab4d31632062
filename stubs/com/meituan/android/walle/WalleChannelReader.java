// Stand-in for Walle (com.meituan.android.walle, not on Maven Central): a working reader of the
// channel that packaging wrote into the APK Signing Block (pair id 0x71777777, a JSON object with
// "channel" and extra keys).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    /** null when the APK has no channel block. */
    public static ChannelInfo getChannelInfo(Context context) {
        try {
            String json = readBlock(context.getApplicationInfo().sourceDir);
            if (json == null) return null;
            JSONObject o = new JSONObject(json);
            Map<String, String> extra = new HashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                if (!"channel".equals(k)) extra.put(k, o.getString(k));
            }
            return new ChannelInfo(o.optString("channel", null), extra);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(String apkPath) throws IOException {
        if (apkPath == null) return null;
        try (RandomAccessFile f = new RandomAccessFile(apkPath, "r")) {
            long cdOffset = centralDirectoryOffset(f);
            if (cdOffset < 32) return null;
            ByteBuffer footer = read(f, cdOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
            long start = cdOffset - blockSize - 8;
            if (start < 0 || blockSize > Integer.MAX_VALUE) return null;
            ByteBuffer pairs = read(f, start + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long len = pairs.getLong();
                int id = pairs.getInt();
                if (len < 4 || len - 4 > pairs.remaining()) return null;
                byte[] value = new byte[(int) (len - 4)];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) return new String(value, StandardCharsets.UTF_8);
            }
            return null;
        }
    }

    /** From the End of Central Directory record (searched from the end, past any comment). */
    private static long centralDirectoryOffset(RandomAccessFile f) throws IOException {
        long size = f.length();
        int scan = (int) Math.min(size, 22 + 0xFFFF);
        ByteBuffer tail = read(f, size - scan, scan);
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) return tail.getInt(i + 16) & 0xFFFFFFFFL;
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile f, long pos, int len) throws IOException {
        byte[] b = new byte[len];
        f.seek(pos);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}

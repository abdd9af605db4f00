/*
 * Gives one id per install. The first call on an install writes a random UUID to a file in the
 * app's files dir; the first call of each process reads it back and caches it in a static field,
 * so later calls skip the disk.
 */
package com.alvador.fengniao.sdk.framework;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * One id per install, kept in a file of the app's files dir.
 */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                // The file is written only when absent, so the id stays the same across runs until
                // the app's files are removed.
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes());
                    out.close();
                }
                RandomAccessFile in = new RandomAccessFile(installation, "r");
                // The whole file is read back, using the platform default charset for both the
                // write and the read.
                byte[] bytes = new byte[(int) in.length()];
                in.readFully(bytes);
                in.close();
                sID = new String(bytes);
            } catch (IOException e) {
                // An I/O failure turns into an unchecked exception, so callers such as login and
                // the reports get the exception instead of an id.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}

package com.zalronix.zybuilder.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text files of a video download (playlists, the resume list): read, written and cleared as UTF-8.
 */
public class FileUtils2 {

    /**
     * The whole file as text; "" when it is missing or cannot be read.
     */
    public static String readText(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(input);
        }
    }

    /**
     * Writes content to path, replacing what the file held.
     */
    public static void writeText(String content, String path) {
        OutputStream output = null;
        try {
            output = new FileOutputStream(path);
            output.write(content.getBytes("UTF-8"));
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(output);
        }
    }

    /**
     * Deletes everything inside dir and keeps dir itself (made if missing), empty.
     */
    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child);
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

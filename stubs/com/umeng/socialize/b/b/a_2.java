/*
 * Stand-in for the Umeng share SDK's cache cleaner (served by no registry), which its cache helper
 * b_2 calls before it makes a new cache file: cache files older than a day are deleted.
 */
package com.umeng.socialize.b.b;

import java.io.File;
import java.io.IOException;

public class a_2 {
    public static final long MAX_AGE = 24L * 60 * 60 * 1000;

    public static void b() throws IOException {
        File[] files = b_2.b.c().listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.lastModified() < System.currentTimeMillis() - MAX_AGE) file.delete();
        }
    }
}

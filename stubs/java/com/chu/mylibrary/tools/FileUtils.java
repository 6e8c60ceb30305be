package com.chu.mylibrary.tools;

import java.io.File;

/** Replacement for the outside library's file helper. */
public class FileUtils {
    public static boolean delete_File(String path) {
        return new File(path).delete();
    }
}

package com.eldero.teacher.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.eldero.teacher.application.CSApplication;

import java.io.File;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.Locale;

/**
 * Files of the app (downloads, the crop output) and money text.
 */
public class FileUtils {

    /** The amount with the given number of decimals, e.g. formetMoney(12.5, 2) is "12.50". */
    public static String formetMoney(double money, int decimals) {
        // Built from the decimal text of the double, not its binary value, so 2.675 rounds half-up
        // to "2.68"; new BigDecimal(2.675) would give "2.67". NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(Double.toString(money)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static File base() {
        Context ctx = CSApplication.getContext();
        File f = ctx.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, so files then go
        // under the internal files dir.
        return f != null ? f : ctx.getFilesDir();
    }

    /** The folder of downloaded handouts (absolute, without a trailing slash); made if missing. */
    public static String getDownloadFubaDir() {
        File dir = new File(base(), "download");
        // The mkdirs result is ignored because it is also false when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The app's own image file, where the avatar crop is written. */
    public static File getPrivateFilePath() {
        File dir = new File(base(), "photo");
        dir.mkdirs();
        return new File(dir, "crop.jpg");
    }

    /** The size of a file as text: B, KB, MB or GB. */
    public static String getFileSize(String path) {
        double size = new File(path).length();
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Stops at GB, so larger sizes stay in GB. For example, 1536 bytes gives "1.5KB", 500
        // gives "500B", and a missing file (length 0) gives "0B".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return (i == 0 ? "" + (long) size : formetMoney(size, 1)) + units[i];
    }

    /** The extension of a file name in lower case, "" when it has none. */
    public static String getFileType(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // Only the part after the last dot counts: "a.tar.GZ" gives "gz" and "name." gives "".
        // Locale.ROOT keeps lower-casing the same in every device language.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The MIME type of a file by its extension; any type when unknown. */
    public static String getMIMEType(File file) {
        String type = getFileType(file.getName());
        if ("txt".equals(type)) {
            return "text/plain";
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        return mime == null ? "*/*" : mime;
    }

    /** Compares two names in Chinese collation order. */
    public static int compareAB(String a, String b) {
        return Collator.getInstance(Locale.CHINA).compare(a, b);
    }
}

/*
 * Copies bundled files from the vivounionsdk asset folder onto internal storage, wiping the target
 * folder first. The constructor fixes the install path to a vivounionsdk directory under the app's
 * files directory. The static methods work on any path the caller passes. A copy removes the
 * destination's whole parent directory through deleteRecursively, recreates it, creates the empty
 * file, then streams the asset into it.
 */
package com.vivo.unionsdk.resource;

import android.content.Context;
import android.os.Handler;

import com.vivo.unionsdk.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceInstaller {
    private Context context = null;
    private Listener listener;
    private Handler handler = null;
    private String installPath = null;

    public interface Listener {
    }

    public String getInstallPath() {
        return this.installPath;
    }

    /**
     * Package-private, so instances come only from within this package; storing the application
     * context avoids holding an activity, and the handler is bound to the main thread.
     */
    ResourceInstaller(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.handler = new Handler(this.context.getMainLooper());
        this.installPath = this.context.getFilesDir().getAbsolutePath() + File.separator + "vivounionsdk";
    }

    /**
     * Deletes depth-first, with a directory's children going before the directory itself, because
     * File.delete fails on a non-empty directory; null input is ignored and failed deletes are not
     * reported.
     */
    public static void deleteRecursively(File file) {
        if (file != null) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                    file.delete();
                    return;
                }
                file.delete();
            }
        }
    }

    /**
     * Returns true once the asset has been fully written and false if the file cannot be created
     * or the copy throws an Exception; any other Throwable propagates. Everything in destFile's
     * parent directory is removed, not only an older copy of this file.
     */
    public static boolean copyFileFromAssets(Context context, String fileToCopy, File destFile) {
        File destParent = destFile.getParentFile();
        if (destParent != null) {
            // The destination folder is wiped before copying.
            deleteRecursively(destParent);
            if (!destParent.exists()) {
                destParent.mkdirs();
            }
        }
        // A failed createNewFile is only logged; the exists check below then decides between
        // copying and returning false.
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                LogUtil.error("ResourceInstaller", "copyFileFromAssets exception: ", e);
            }
        }
        if (destFile.exists()) {
            InputStream inputStream = null;
            BufferedInputStream bufferedInputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                try {
                    // The asset is read from the vivounionsdk asset folder, e.g. fileToCopy
                    // "x.bin" opens vivounionsdk/x.bin.
                    inputStream = context.getAssets().open("vivounionsdk" + File.separator + fileToCopy);
                    bufferedInputStream = new BufferedInputStream(inputStream);
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destFile));
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buff = new byte[8192];
                    while (true) {
                        int count = bufferedInputStream.read(buff, 0, buff.length);
                        if (count <= 0) {
                            break;
                        }
                        bufferedOutputStream.write(buff, 0, count);
                    }
                    // Flushing and closing before returning means a failure while writing the last
                    // buffered bytes leads to false rather than true.
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    bufferedInputStream.close();
                    // The repeated close calls ignore any IOException, so true is still returned.
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException e3) {
                        }
                    }
                    if (inputStream == null) {
                        return true;
                    }
                    try {
                        inputStream.close();
                        return true;
                    } catch (IOException e4) {
                        return true;
                    }
                } catch (Throwable th) {
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e5) {
                        }
                    }
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException e6) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                            throw th;
                        } catch (IOException e7) {
                            throw th;
                        }
                    }
                    throw th;
                }
            } catch (Exception e12) {
                LogUtil.info("ResourceInstaller", "copyFileFromAssets exception: ", e12);
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e8) {
                    }
                }
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e9) {
                    }
                }
                if (inputStream == null) {
                    return false;
                }
                try {
                    inputStream.close();
                    return false;
                } catch (IOException e10) {
                    return false;
                }
            }
        } else {
            // Reached when the destination file still does not exist after the create attempt.
            LogUtil.error("ResourceInstaller", "copyFileFromAssets, destFile can not be created, path = " + destFile.getAbsolutePath());
            return false;
        }
    }
}

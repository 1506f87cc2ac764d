/*
 * Tests the resource installer's file handling under the app's files directory. The install path
 * is files/vivounionsdk. Copying an asset there removes other files first, writes the asset's
 * exact bytes and returns false for an absent asset. Recursive deletion removes nested folders and
 * files.
 */
package com.vivo.unionsdk.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceInstallerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The installer is built with null only to read its install path.
     */
    private final File installDir = new File(new ResourceInstaller(context, null).getInstallPath());

    @Test
    public void copiesAssetIntoWipedFolder() throws Exception {
        // This file is placed in the folder so the test can show that copying wipes the folder
        // first.
        File old = new File(installDir, "old.txt");
        installDir.mkdirs();
        assertTrue(old.createNewFile());
        File dest = new File(installDir, "sdk.txt");
        assertTrue(ResourceInstaller.copyFileFromAssets(context, "sdk.txt", dest));
        assertFalse(old.exists());
        assertEquals("vivo\n", new String(Files.readAllBytes(dest.toPath()), "UTF-8"));
        // An absent asset makes the copy return false.
        assertFalse(ResourceInstaller.copyFileFromAssets(context, "missing.txt", dest));
    }

    @Test
    public void installPathIsDeletedRecursively() throws Exception {
        assertEquals(new File(context.getFilesDir(), "vivounionsdk"), installDir);
        // Nested folders plus a file prove the deletion reaches below the top level.
        assertTrue(new File(installDir, "a/b").mkdirs());
        assertTrue(new File(installDir, "a/f.txt").createNewFile());
        ResourceInstaller.deleteRecursively(installDir);
        assertFalse(installDir.exists());
    }
}

package com.zf;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {
    private final Game game = new Game();
    private final ZResourceLoader loader = (ZResourceLoader) game.service("loader");
    private final byte[] data = { 1, 2, 3 };

    @Test
    public void savesLoadsListsAndRemovesFiles() {
        File files = game.activity.getFilesDir();
        assertEquals(files.getAbsolutePath(), loader.getInternalStoragePath());
        assertEquals(game.activity.getCacheDir().getAbsolutePath(), loader.getCachePath());
        assertTrue(loader.getFreeSpace() > 0);

        // The saves folder did not exist, so createFolder makes the missing parent too.
        loader.createFolder("internal://saves/old");
        assertTrue(new File(files, "saves/old").isDirectory());
        // The names test the listing filters: x.sav fails the prefix, s3.txt fails the suffix, and
        // old/s4.sav sits in a subfolder.
        for (String name : new String[] { "s1.sav", "s2.sav", "x.sav", "s3.txt", "old/s4.sav" }) {
            loader.saveData(data, "internal://saves/" + name);
        }
        assertArrayEquals(data, loader.loadData("internal://saves/s1.sav"));
        loader.saveData(data, "internal://settings.cfg");
        assertTrue(new File(files, "settings.cfg").isFile());
        assertArrayEquals(data, loader.loadData("internal://settings.cfg"));
        // Only direct children starting with s and ending in .sav match; the listing order is not
        // fixed, hence the sort.
        String[] found = loader.getFiles("internal://saves", "s", ".sav");
        Arrays.sort(found);
        assertArrayEquals(new String[] { "s1.sav", "s2.sav" }, found);
        // No match, a missing folder, and an absolute path even to the existing saves folder all
        // give null rather than an empty array.
        assertNull(loader.getFiles("internal://saves", "z", ""));
        assertNull(loader.getFiles("internal://none", "", ""));
        assertNull(loader.getFiles(files.getPath() + "/saves", "", ""));

        loader.remove("internal://saves/s1.sav");
        assertFalse(loader.isFileExists("internal://saves/s1.sav"));
        assertNull(loader.loadData("internal://saves/s1.sav"));
        loader.removeFolder("internal://saves"); // only direct children: old is not empty
        assertTrue(loader.isFileExists("internal://saves/old/s4.sav"));
        assertFalse(loader.isFileExists("internal://saves/s2.sav"));
        loader.removeFolder("internal://saves/old");
        loader.removeFolder("internal://saves");
        assertFalse(new File(files, "saves").exists());
    }

    @Test
    public void externalAbsoluteAndAssetPaths() {
        loader.saveData(data, "external://e/f.bin");
        assertTrue(new File(game.activity.getExternalFilesDir(null), "e/f.bin").isFile());
        assertTrue(loader.isFileExists("external://e/f.bin"));
        assertArrayEquals(data, loader.loadData("external://e/f.bin"));
        assertFalse(loader.isFileExists("external://e/g.bin"));
        assertNull(loader.loadData("external://e/g.bin"));

        // A path without a scheme is used as given, here an absolute one under the cache dir.
        String dir = game.activity.getCacheDir() + "/abs/sub";
        loader.createFolder(dir);
        loader.saveData(data, dir + "/f.bin");
        assertTrue(loader.isFileExists(dir + "/f.bin"));
        assertArrayEquals(data, loader.loadData(dir + "/f.bin"));
        loader.remove(dir + "/f.bin");
        assertNull(loader.loadData(dir + "/f.bin"));
        loader.saveData(data, dir + "/g.bin");
        // The folder still holds g.bin when removed, and it is gone afterwards.
        loader.removeFolder(dir);
        assertFalse(new File(dir).exists());

        assertNull(loader.loadData("assets://missing.bin"));
        assertNull(loader.loadData("missing.bin"));
        assertTrue(loader.isFileExists("assets://missing.bin"));
    }
}

/*
 * Tests ZipUtils round trips with archives built in memory, where each file entry holds its own
 * name as content. Reading a file back therefore shows which entry was written where. The tests
 * cover whole and suffix-filtered extraction from files, extraction from streams into new nested
 * folders, and zipping then listing a non-ASCII name.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtilsTest {
    /**
     * A fresh folder for each test, removed afterwards, so tests share no files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An archive of the given names; a name ending in '/' is a directory entry, a file holds its own name. */
    private static byte[] archive(String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the archive's central directory, so the bytes are taken only
        // after the try block.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private File archiveFile(String... names) throws IOException {
        File zip = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(archive(names));
        }
        return zip;
    }

    private static String read(File file) throws IOException {
        // Decoded as UTF-8, matching how archive wrote the contents.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void extractingKeepsFoldersAndChineseNames() throws IOException {
        // Includes an explicit directory entry and a root-level file, both with Chinese names.
        File zip = archiveFile("音/", "音/da4.mp3", "音/er4.mp3", "字.txt");
        File all = tmp.newFolder();
        // Entry paths must stay relative to the target folder, subfolder included.
        ZipUtils.extractAll(zip, all.getPath());
        assertEquals("音/da4.mp3", read(new File(all, "音/da4.mp3")));
        assertEquals("字.txt", read(new File(all, "字.txt")));

        File some = tmp.newFolder();
        // Files come back in archive order. The suffix filter skips the directory entry and 字.txt.
        assertEquals(Arrays.asList(new File(some, "音/da4.mp3"), new File(some, "音/er4.mp3")),
                ZipUtils.extractMatching(zip, some.getPath(), ".mp3"));
        assertEquals("音/er4.mp3", read(new File(some, "音/er4.mp3")));
    }

    @Test
    public void streamsCreateTheFoldersOfNestedEntries() throws IOException {
        File dir = tmp.newFolder();
        // This archive has no directory entry for py/, so the stream extractor must create that
        // folder itself.
        ZipUtils.unzipStream(new ByteArrayInputStream(archive("py/da4.mp3")), dir.getPath());
        assertEquals("py/da4.mp3", read(new File(dir, "py/da4.mp3")));

        // Returns the path of the extracted file, which is read back below.
        String path = ZipUtils.extractFileFromStream(new ByteArrayInputStream(archive("py/er4.mp3")), dir.getPath(), "py/er4.mp3");
        assertEquals("py/er4.mp3", read(new File(path)));
    }

    @Test
    public void zippedChineseNamesListAsWritten() throws IOException {
        File source = new File(tmp.newFolder(), "汉字.txt");
        Files.write(source.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "out.zip");
        // The entry is named after the file alone, without its folder, as the listing below
        // asserts.
        ZipUtils.zipFiles(Collections.singleton(source), zip);
        assertEquals(Collections.singletonList("汉字.txt"), ZipUtils.listEntries(zip));
        try (ZipFile file = new ZipFile(zip)) {
            // zipFiles sets no entry comment, so the lookup yields null.
            assertNull(ZipUtils.getEntryComment(file.getEntry("汉字.txt")));
        }
    }
}

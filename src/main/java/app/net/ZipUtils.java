/*
 * Builds zip archives from files and folders, reads entry names and comments, and extracts
 * archives either from a file on disk through ZipFile or from a raw stream through ZipInputStream.
 * Archiving goes through addToZip, which recurses into folders and writes one entry per regular
 * file into a shared ZipOutputStream. Every extraction method passes each destination path through
 * checkedFile, which compares canonical paths and throws IOException for entries that resolve
 * outside the target folder. Entry names are taken as java.util.zip decodes and encodes them, with
 * no extra conversion.
 */
package app.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip helper class.
 */
public class ZipUtils {
    public final static String UTF8_NAME = "UTF-8";
    /**
     * 1 MiB (1,048,576 bytes), used both as the buffered-stream size and as the copy buffer
     * allocated per file or entry; extractFileFromStream uses its own 1024-byte buffer instead.
     */
    public final static int    BUFFER_SIZE = 1024*1024;


    /**
     * Zip file/folder.
     * @param files
     * @param zipFile
     * @throws IOException
     */
    public static void zipFiles(Collection<File> files, File zipFile) throws IOException {
        // Declared outside the try so the finally block can close it; closing a ZipOutputStream
        // writes the archive's central directory, so the zip is incomplete until this close runs.
        ZipOutputStream zipout = null;
        try {
            zipout = new ZipOutputStream(new BufferedOutputStream(
                    new FileOutputStream(zipFile), BUFFER_SIZE));
            for (File file : files) {
                // Each top-level item starts with an empty base, so its own name becomes the root
                // of its entry names: a folder "docs" holding "a.txt" yields the entry "docs" +
                // File.separator + "a.txt".
                addToZip(file, zipout, "");
            }
        } finally {
            if (zipout != null) {
                zipout.close();
            }
        }
    }


    /**
     * List entries in zip file.
     * @param zipFile
     * @return
     * @throws IOException
     */
    public static ArrayList<String> listEntries(File zipFile) throws IOException {
        ArrayList<String> list = new ArrayList<String>();
        Enumeration<?> enumeration = listZipEntries(zipFile);
        // Names come back in the order the ZipFile enumeration yields them, with no sorting or
        // de-duplication.
        while (enumeration.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) enumeration.nextElement();
            String             temp = getEntryName(entry);
            String currentEntryName = temp;
            list.add(currentEntryName);
        }
        return list;
    }


    /**
     * Zip file/folder with comment.
     * @param files
     * @param zipFile
     * @param comment
     * @throws IOException
     */
    public static void zipFilesWithComment(Collection<File> files, File zipFile,
            String comment) throws IOException {
        ZipOutputStream zipout = null;
        try {
            zipout = new ZipOutputStream(new BufferedOutputStream(
                    new FileOutputStream(zipFile), BUFFER_SIZE));
            for (File file : files) {
                addToZip(file, zipout, "");
            }
            // The archive comment is stored in the end-of-archive record written at close, so
            // setting it after all entries but before the finally block still puts it in the file.
            zipout.setComment(comment);
        } finally {
            if (zipout != null) {
                zipout.close();
            }
        }
    }


    /**
     * Get entry name.
     * @param entry
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String getEntryName(ZipEntry entry)
            throws UnsupportedEncodingException {
        String             temp = entry.getName();
        // ZipFile has already decoded the name as UTF-8.
        String currentEntryName = temp;
        return currentEntryName;
    }


    /**
     * Extract all entries to directory.
     * @param zipFile
     * @param folder
     * @throws IOException
     */
    public static void extractAll(File zipFile, String folder) throws IOException {
        // mkdirs also creates any missing parent folders; its boolean result is ignored, so a
        // failure only surfaces later when a file cannot be opened.
        File dir = new File ( folder );
        if(!dir.exists())
            dir.mkdirs();
        // Opened before the try, so if the archive cannot be read the constructor throws and there
        // is nothing yet to close.
        ZipFile        f = new ZipFile(zipFile);
        InputStream    ins = null;
        FileOutputStream outs = null;
        try {
            Enumeration<? extends ZipEntry> entries = f.entries();
            outs = null;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Kept in the outer variable so the finally block can close the stream of the
                // entry being copied if a later step throws.
                ins = f.getInputStream(entry);
                // The entry name is appended as is, e.g. folder "out" and entry "a/b.txt" give
                // "out" + File.separator + "a/b.txt".
                String filename = folder + File.separator + entry.getName();
                String isolatin = filename;
                // An entry such as "../x" that resolves outside the folder throws IOException
                // before anything is written.
                File file = checkedFile(folder + File.separator,
                        new File(isolatin));
                // Directory entries carry no data: the folder is created, its stream closed, and
                // the copy below is skipped.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    ins.close();
                    continue;
                }
                // Parent folders must exist before FileOutputStream can open the file; an existing
                // file is not skipped but truncated and overwritten by the stream opened next.
                if(!file.exists()) {
                    File parent = file.getParentFile();
                    if(!parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                }
                outs = new FileOutputStream(file);
                int size = 0;
                byte[] buffer = new byte[BUFFER_SIZE];
                // read returns -1 at the end of the entry, which ends the loop.
                while((size = ins.read(buffer)) > 0) {
                    outs.write(buffer, 0, size);
                }
                outs.close();
                ins.close();
            }
        } finally {
            // Covers an exception thrown mid-entry; on normal completion these streams were
            // already closed inside the loop.
            if(null!=ins) ins.close();
            if(null!=outs) outs.close();
            f.close();
        }
    }


    /**
     * Extract entries matching keyword to directory.
     * @param zipFile
     * @param folder
     * @param keyword
     * @return
     * @throws IOException
     */
    public static ArrayList<File> extractMatching(File zipFile, String folder, String keyword) throws IOException {
        ArrayList<File> ret = new ArrayList<File>();
        File dir = new File ( folder );
        // mkdir creates only the last folder level, unlike the mkdirs used in extractAll.
        if(!dir.exists())
            dir.mkdir();
        ZipFile           f = new ZipFile(zipFile);
        InputStream    ins = null;
        FileOutputStream outs = null;
        try {
            Enumeration<? extends ZipEntry> entries = f.entries();
            outs = null;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Case-sensitive substring test on the full entry path: keyword "img/" matches
                // both "res/img/a.png" and the directory entry "res/img/", and an empty keyword
                // matches every entry.
                if(entry.getName().contains(keyword)==false) continue;
                ins = f.getInputStream(entry);
                String filename = folder + File.separator + entry.getName();
                String isolatin = filename;
                File file = checkedFile(folder + File.separator,
                        new File(isolatin));
                if (entry.isDirectory()) {
                    file.mkdirs();
                    ins.close();
                    continue;
                }
                if(!file.exists()) {
                    File parent = file.getParentFile();
                    if(!parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                }
                outs = new FileOutputStream(file);
                int size = 0;
                byte[] buffer = new byte[BUFFER_SIZE];
                while((size = ins.read(buffer)) > 0) {
                    outs.write(buffer, 0, size);
                }
                outs.close();
                ins.close();
                // Only written files are collected; matching directory entries are created but not
                // returned.
                ret.add( file );
            }
        } finally {
            if(null!=ins) ins.close();
            if(null!=outs) outs.close();
            f.close();
        }
        return ret;
    }


    /**
     * Make sure an extracted file stays inside the target directory.
     */
    private static File checkedFile(String baseDir, File file) throws IOException {
        // Canonical paths resolve ".", ".." and symbolic links, so base "/out" and entry "../x"
        // compare "/out" against "/x" and the entry is rejected.
        String base = new File(baseDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling such as "/out2/x" from passing as a child of
        // "/out" by plain prefix matching.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // A path equal to the base itself, such as an entry named "./", is allowed.
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target directory: " + file.getPath());
        }
        return file;
    }


    /**
     * List zip entries.
     * @param file
     * @return
     * @throws IOException
     */
    public static Enumeration<?> listZipEntries(File file) throws IOException {
        ZipFile zf = new ZipFile(file);
        return zf.entries();
    }


    /**
     * Get entry comment.
     * @param entry
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String getEntryComment(ZipEntry entry)
            throws UnsupportedEncodingException {
        // getComment returns null for an entry without a comment.
        String             temp = entry.getComment();
        String currentEntryName = temp;
        return currentEntryName;
    }


    /**
     * Add a file, or a folder's contents recursively, to the zip stream under the given base path.
     * @param file
     * @param zipout
     * @param base
     * @throws IOException
     */
    public static void addToZip(File file, ZipOutputStream zipout, String base) throws IOException {
        // An empty or whitespace-only base gives just the file name; otherwise the name is joined
        // with File.separator, e.g. base "docs" and file "a.txt" give "docs" + File.separator +
        // "a.txt".
        String _base = base + (base.trim().length()==0?"":File.separator) + file.getName();
        // ZipOutputStream writes the name as UTF-8.
        String isolatin = _base;
        BufferedInputStream bins = null;
        try {
            // Folders get no entry of their own, so an empty folder leaves nothing in the archive;
            // only regular files produce entries.
            if(file.isDirectory()) {
                File[] fl = file.listFiles();
                for (File f : fl) {
                    addToZip(f, zipout, isolatin);
                }
            } else {
                byte[] buffer = new byte[BUFFER_SIZE];
                bins = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
                // putNextEntry must precede the writes and closeEntry must follow them so the next
                // file starts a fresh entry in the same stream.
                zipout.putNextEntry(new ZipEntry(isolatin));
                while (true) {
                    int readBytes = bins.read(buffer);
                    if (readBytes == -1) {
                        break;
                    }
                    zipout.write(buffer, 0, readBytes);
                }
                // Closed here on success; the finally block closes it again only to cover an
                // exception during the copy.
                bins.close();
                zipout.flush();
                zipout.closeEntry();
            }
        } finally {
            if(bins!=null) {
                bins.close();
            }
        }
    }


    /**
     * Unizp stream to dir
     * @param zipFileInputStream
     * @param extracteDir
     */
    public static void unzipStream(InputStream zipFileInputStream, String extracteDir) {
        // Every IOException, including a traversal rejection from checkedFile, is printed and
        // swallowed, so the method returns normally and entries already written stay on disk.
        try {
            ZipInputStream zipInputStream = new ZipInputStream(zipFileInputStream);
            ZipEntry      zipEntry = zipInputStream.getNextEntry();

            while (zipEntry  != null) {
                //for each entry to be extracted
                 new File(extracteDir).mkdir();
                if (!zipEntry.isDirectory()) {
                    // The path is checked before any parent folder or file is created, so a
                    // rejected entry leaves nothing behind.
                    File extractedFile = checkedFile(extracteDir + File.separator,
                            new File(extracteDir+File.separator + zipEntry.getName()));
                     extractedFile.getParentFile().mkdirs();
                     extractedFile.createNewFile();

                    FileOutputStream fileoutputstream = new FileOutputStream(extractedFile);
                    int b;

                    // ZipInputStream.read returns -1 at the end of the current entry, not of the
                    // whole stream, so this copies exactly one entry byte by byte.
                    while ((b = zipInputStream .read()) != -1) {
                        fileoutputstream.write(b);
                    }
                    fileoutputstream.close();
                } else {//if the entry is a directory, make the directory
                    String name = zipEntry.getName();
                    // Directory entry names end in "/", which is stripped before mkdir, e.g.
                    // "sub/" becomes "sub".
                    String file1 = name.substring(0, name.length() - 1);
                    checkedFile(extracteDir + File.separator,
                            new File(extracteDir+File.separator + file1)).mkdir();
                }
                // Advancing also closes the current entry, positioning the stream at the next
                // entry's data.
                zipEntry  = zipInputStream .getNextEntry();
            }
            zipInputStream .close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Extract file from stream
     * @param zipStream
     * @param targetDir
     * @param targetFile
     * @return
     */
    public static String extractFileFromStream(InputStream zipStream, String targetDir ,String targetFile) {
        // Stays null unless a matching entry was fully copied, so null means no match or a
        // failure.
        String extractedFileLocation= null;
        try {
            ZipInputStream zipInputStream = new ZipInputStream(zipStream);

            ZipEntry zipEntry = zipInputStream.getNextEntry();

            new File(targetDir).mkdir();
            while (zipEntry != null) {
                //for each entry to be extracted
                String entryName = zipEntry.getName();

                // Directory entries are created on the way even though only one file is wanted.
                if (zipEntry.isDirectory()) {
                    checkedFile(targetDir + File.separator,
                            new File(targetDir+File.separator + entryName)).mkdir();

                } else {
                    // Compares the whole entry path ignoring case: target "Data/A.TXT" matches
                    // "data/a.txt" but not "a.txt" stored under another folder.
                    if (entryName.equalsIgnoreCase(targetFile)) {

                        File extractedFile = checkedFile(targetDir + File.separator,
                                new File(targetDir + File.separator + entryName));

                        extractedFile.getParentFile().mkdirs();
                        extractedFile.createNewFile();

                        FileOutputStream fileoutputstream = new FileOutputStream(extractedFile);

                        byte[] bytes = new byte[1024];
                        int b;

                        while ((b = zipInputStream.read(bytes)) != -1) {
                            fileoutputstream.write(bytes, 0, b);
                        }
                        fileoutputstream.close();
                        extractedFileLocation= extractedFile.getPath();
                        // Stops at the first match, leaving the remaining entries unread.
                        break;
                    }
                }
                zipEntry = zipInputStream.getNextEntry();

            }

            zipInputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return extractedFileLocation;
    }

}

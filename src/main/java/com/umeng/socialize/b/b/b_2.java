/*
 * Manages a umeng_cache directory for files: c picks external storage, else the app cache path
 * saved in a, else DefaultClass.getString(), and creates the directory there. b makes a fresh
 * empty file in it named by d, a hex digest of the current time in milliseconds. a(File) reads a
 * whole file into memory, and a() hands out the shared instance b.
 */
package com.umeng.socialize.b.b;

import android.os.Environment;
import android.text.TextUtils;

import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DefaultClass;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class b_2 {
	public b_2() {
		try {
			this.a = ContextUtil.getContext().getCacheDir().getCanonicalPath();
		} catch (IOException e) {
			SLog.error(e);
		}

	}

	public static b_2 a() {
		// Builds a new instance only if b is null.
		return b == null ? new b_2() : b;
	}

	public String a = "";
	public static b_2 b = new b_2();

	public File b() throws IOException {
		a_2.b();
		File f = new File(c(), d());
		if (f.exists()) {
			// An existing file with the same name is removed, so createNewFile starts with an
			// empty file.
			f.delete();
		}
		f.createNewFile();
		return f;
	}

	public File c() throws IOException {
		String o = "";
		File f = null;
		if ((Environment.getExternalStorageDirectory() != null && !TextUtils.isEmpty(Environment
				.getExternalStorageDirectory().getCanonicalPath()))) {
			o = Environment.getExternalStorageDirectory().getCanonicalPath();
		} else if (!TextUtils.isEmpty(a)) {
			o = a;
			// Falling back to the cache path is logged as no SD card found.
			SLog.E(UmengText.CACHE.SD_NOT_FOUNT);
		} else {
			o = DefaultClass.getString();
			SLog.E(UmengText.CACHE.SD_NOT_FOUNT);
		}
		f = new File(o + "/umeng_cache/");

		if (!f.exists()) {
			f.mkdirs();
		}
		return f;
	}

	public String d() {
		return SocializeUtils.hexdigest(String.valueOf(System.currentTimeMillis()));
	}

	public byte[] a(File f) {
		FileInputStream fin = null;
		byte[] bs = null;
		ByteArrayOutputStream tmpout = null;
		try {
			fin = new FileInputStream(f);
			tmpout = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n = 0;
			while ((n = fin.read(buf)) != -1) {
				tmpout.write(buf, 0, n);
			}
			bs = tmpout.toByteArray();
		} catch (Throwable e) {

			SLog.error(UmengText.IMAGE.READ_IMAGE_ERROR, e);
			// Any failure while reading yields DefaultClass.getBytes() instead of throwing.
			bs = DefaultClass.getBytes();
		} finally {
			try {
				if (fin != null) {
					fin.close();
				}
				if (tmpout != null) {
					tmpout.close();
				}
			} catch (IOException e) {
				SLog.error(UmengText.IMAGE.CLOSE, e);
			}

		}
		return bs;
	}

}

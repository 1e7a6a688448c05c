package com.zf;

import android.app.Activity;
import android.content.res.AssetManager;

import com.zf.logging.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ZResourceLoader {

	public static final String TAG = "ZResourceLoader";
	
	private  Activity m_activity;
	private AssetManager m_assetManager;
	/* relative paths - root paths that define from where file should be open. */
	static final String assets = "assets://";
	static final String internal = "internal://";
	static final String external = "external://";
	static final String absolute = "/";
	
	public ZResourceLoader(Activity activity, ZView view) {
		m_activity = activity;
		m_assetManager = m_activity.getAssets();
	}
	
	private static  InputStream getInputStream(Activity a, AssetManager am, String path)
			throws IOException {
		if (path.startsWith(internal) || path.startsWith(external)) {
			try {
				boolean innerMemory = path.startsWith(internal);
				String filename = path.replace(innerMemory ? internal : external, "");
				File file = new File(innerMemory ? a.getFilesDir() : a.getExternalFilesDir(null), filename);
				return new FileInputStream(file);
			} catch (Exception e) {
				Logger.logException(TAG, e.getMessage());
				return null;
			}
		}
		
		if (path.startsWith(absolute)) {
			File file = new File(path);
			return new FileInputStream(file);
		}
		
		String filename = path.startsWith(assets) ? path.replace(assets, "") : path;
		return am.open(filename);
	}

	/* files helpers */

	private static void quietlyClose(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/* public methods */
	
	public void createFolder(String path){
	    // Only internal and absolute paths are created; external and asset paths are just logged.
	    if (path.startsWith(internal)) {
	    	File f = new File(m_activity.getFilesDir(), path.replace(internal, ""));
	    	f.mkdirs();
	    }
	    else if (path.startsWith(absolute)) {
	    	File f = new File(path);
	    	f.mkdirs();
	    }
	    else {
	    	Logger.e(TAG, "Can't create anything in assets");
	    }
	}
	
	public String getCachePath() {
		try {
			return m_activity.getCacheDir().getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns plain names, not paths, of entries in an internal folder that start with prefix and
	 * end with type; prefix "save" and type ".dat" match "save1.dat". Returns null instead of an
	 * empty array when the folder is missing or unreadable, the path is not internal, or nothing
	 * matches.
	 */
	public String[] getFiles(String path, String prefix, String type){		
		List<String> list = new ArrayList<String>();
	    
		if (path.startsWith(internal)) {
		    path = path.replace(internal, "");
		    
		    File f = new File(m_activity.getFilesDir(), path);
		    File files[] = f.listFiles();
		    if (files == null)
		    	return null;
		    
		    for (File file : files) {
		    	String name = file.getName();
		        if (name.startsWith(prefix) && name.endsWith(type))
		            list.add(name);
		    }
		}
		else {
			Logger.e(TAG, "Folder not exists");
		}
		int size = list.size();
		if (size == 0) 
			return null;
		
		String ret[] = new String[size];
		list.toArray(ret);
		return ret;
	}
	
	/**
	 * Unallocated bytes on the partition holding the cache directory, or 0 on error.
	 */
	public long getFreeSpace() {
		try {
			return m_activity.getCacheDir().getFreeSpace();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public String getInternalStoragePath() {
		try {
			return m_activity.getFilesDir().getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Asset and other unprefixed paths return true without any check.
	 */
	public boolean isFileExists(String file) {
		if (file.startsWith(internal)) {
			file = file.replace(internal, "");
			return new File(m_activity.getFilesDir(), file).exists();
		}
		else if (file.startsWith(external)) {
		    file = file.replace(external, "");
		    try {
				return new File(m_activity.getExternalFilesDir(null), file).exists();
			} catch (Exception e) {
				Logger.logException(TAG, e.getMessage());
				return false;
			} 
		}
		else if (file.startsWith(absolute)) {
			return new File(file).exists();
		}
		return true;
	}
	
	/**
	 * Reads in 8 KB chunks until end of stream. Any failure, including a null stream from
	 * getInputStream, ends in the catch and returns null.
	 */
	public byte[] loadData(String path) {
		InputStream is = null;
		try {
			is = getInputStream(m_activity, m_assetManager, path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = is.read(buffer)) != -1; )
				out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (Exception e) {
			Logger.e(TAG, "Can't load data: " + path);
			e.printStackTrace();
			return null;
		} finally {
			quietlyClose(is);
		}
	}
	
	/**
	 * Missing files are a no-op; the result of delete is not checked.
	 */
	public void remove(String file) {
		File inputFile;
		if (file.startsWith(internal)) {
			file = file.replace(internal, "");
		    inputFile = new File(m_activity.getFilesDir(), file);
		}
		else if (file.startsWith(absolute))
			inputFile= new File(file);
		else {
			Logger.e(TAG, "Can't remove anything from assets");
			return;
		}
		inputFile.delete();
	}
	
	public void removeFolder(String folder) {
		// Absolute paths keep this File; internal paths replace it below.
		File folderFile = new File(folder);
		if (folder.startsWith(internal)) {
		    folderFile = new File(m_activity.getFilesDir(), folder.replace(internal, ""));
		}
		else if (!folder.startsWith(absolute)) {
			Logger.e(TAG, "Can't remove anything from assets");
			return;
		}
		
		// Deletes the folder's direct entries, then the folder itself; File.delete succeeds only
		// on files and empty directories.
		if (folderFile.exists()) {
			File searchFiles[] = folderFile.listFiles();
			if (searchFiles == null)
				return;
		    for (File searchFile : searchFiles) 
		    	searchFile.delete();
		    folderFile.delete();
		}
	}
	
	public void saveData(byte[] data, String path) {		
		try {
			OutputStream os = null;
			if (path.startsWith(internal) || path.startsWith(external)) {
				boolean innerMemory = path.startsWith(internal);
				path = path.replace(innerMemory ? internal : external, "");
				// Split at the last '/': "saves/slot1.bin" gives folder "saves" and file
				// "slot1.bin". With no slash, Math.max keeps the end index at 0, so the folder is
				// "" (the root itself) and the whole path is the file name.
				String folderName = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
				String fileName = path.substring(path.lastIndexOf('/') + 1);
				File folder = new File(innerMemory ? m_activity.getFilesDir() : m_activity.getExternalFilesDir(null), folderName);
				// Creates any missing nested folders; nothing changes if they already exist.
				folder.mkdirs();
				File file = new File(folder, fileName);
				os = new BufferedOutputStream(new FileOutputStream(file));
			}
			else if (path.startsWith(absolute)) {
				// Parent folders of absolute paths are not created here.
				os = new BufferedOutputStream(new FileOutputStream(new File(path)));
			}
			else Logger.e(TAG, "No rule for writing");
			
			// Closed in finally even if write fails; closing also flushes the buffered stream.
			try {
				os.write(data);
			} finally {
				os.close();
			}
				
		} catch (Exception e) {
			// Failures are only logged; the caller gets no result to check.
			Logger.e(TAG, "Can't save data: " + path);
			e.printStackTrace();
			return;
		}
	}
}

package com;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class MyFileUtil {

	private ArrayList<String> mListFile = new ArrayList<String>();

	private int mCopyChunkSize;

	public MyFileUtil() {
		mListFile.clear();
		mCopyChunkSize = 10 * 1024 * 1024;
	}

	/**
	 * Get the file list of the directory
	 */
	public ArrayList<String> getFileList() {
		return mListFile;
	}

	public void setCopyChunkSize(int size) {
		this.mCopyChunkSize = size;
	}

	public boolean copyFile(File src, File dest, boolean isdeletesrc) {
		if (!src.exists()) {
			System.out.println(src.getAbsolutePath() + " is not exist.");
			return false;
		}

		// A destination larger than the source is deleted and rewritten, an equal size counts as
		// already copied, and a smaller one is resumed from its end, so only the size is ever
		// compared.
		long srcFileSize = src.length();
		long destFileSize = 0;
		if (dest.exists()) {
			destFileSize = dest.length();
			if (destFileSize > srcFileSize) {
				dest.delete();
				destFileSize = 0;
			} else if (destFileSize == srcFileSize) {
				System.out.println("destFileSize = srcFileSize,copy success.");
				if (isdeletesrc) {
					System.out.println("delete file " + src.getAbsolutePath());
					src.delete();
				}

				return true;
			}
		}

		if (!dest.exists()) {
			try {
				 if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
		               dest.getParentFile().mkdirs();
		            }
				dest.createNewFile();
			} catch (IOException e) {
				System.out.println("create " + dest.getAbsolutePath() + "fail.");
				return false;
			}
		}

		RandomAccessFile accessReadFile = null;
		RandomAccessFile accessWriteFile = null;

		try {
			accessReadFile = new RandomAccessFile(src, "r");
			accessWriteFile = new RandomAccessFile(dest, "rw");

			// resume a partial copy from where the destination ends
			if (destFileSize > 0) {
				accessReadFile.seek(destFileSize);
				accessWriteFile.seek(destFileSize);
			}

			byte readByte[] = new byte[mCopyChunkSize];
			int readSize = 0;
			while ((readSize = accessReadFile.read(readByte)) > 0) {
				accessWriteFile.write(readByte, 0, readSize);
			}

			accessReadFile.close();
			accessWriteFile.close();

			// Success is judged by the final length alone, and the source is deleted only after
			// the lengths match.
			destFileSize = dest.length();
			if (destFileSize == srcFileSize) {
				System.out.println("-->copy file " + src.getAbsolutePath() + " to " + dest.getAbsolutePath()
						+ " success.");
				if (isdeletesrc) {
					System.out.println("-->delete file " + src.getAbsolutePath());
					src.delete();
				}
				
				
				return true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	public boolean copyDir(File src, File dest, boolean isdeletesrc) {
		boolean result = true;
		if (src.isDirectory()) {
			// The list is cleared first because getFileList only appends and mListFile is shared
			// across calls.
			mListFile.clear();
			getFileList(src.getAbsolutePath());

			ArrayList<String> mDestListFile = new ArrayList<String>();
			// Each destination path swaps the source root for the destination root, so a source
			// "D:\a" and destination "D:\b" map "D:\a\x.ts" to "D:\b\x.ts"; every file is tried and
			// the result is false if any of them failed.
			mDestListFile.clear();
			for (String str : mListFile) {
				mDestListFile.add(str.replace(src.getAbsolutePath(), dest.getAbsolutePath()));
			}

			for (int index = 0; index < mListFile.size(); index++) {
				result &= this.copyFile(new File(mListFile.get(index)), new File(mDestListFile.get(index)), isdeletesrc);
			}
		} else {
			return this.copyFile(src, dest, isdeletesrc);
		}

		return result;
	}

	/**
	 * name: change oldName to newName
	 * 
	 * @param oldname
	 * @param newname
	 */
	public static boolean rename(String oldname, String newname) {
		File srcFile = new File(oldname);
		if (!srcFile.exists()) {
			System.out.println(oldname + " not exist.");
			return false;
		}

		File destFile = new File(newname);
		return srcFile.renameTo(destFile);
	}

	/**
	 * Explain: collect the paths of the .ts and .mp4 files in all directories
	 */
	public void getFileList(String path) {
		File root = new File(path);
		if (root.isDirectory()) {
			File[] list = root.listFiles();
			for (File file : list) {
				if (file.isDirectory()) {
					this.getFileList(file.getAbsolutePath());
				} else {
					String fileName = file.getName();
					// A name with no dot has no extension.
					String extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1) : "";
					if ("ts".equals(extension) || "mp4".equals(extension)) {
						mListFile.add(file.getAbsolutePath());
					}
				}
			}
		} else {
			// A path that is not a directory is added whatever its extension.
			mListFile.add(root.getPath());
		}
	}
	
	
	 /**
	  * name :get file name
	  * @param path Absolute Path or relative path
	  * @param split path separator
	  */

	public static String getFileName(String path, String split) {
		int index = path.lastIndexOf(split);
		if (index < 0) {
			return "";
		}

		return path.substring(path.lastIndexOf(split) + 1);
	}

	public static String getFileNameNoExtenxion(String path, String split) {
		int index = path.lastIndexOf(split);
		if (index < 0) {
			return "";
		}

		// The dot is searched in the name alone; a name with no dot has no extension.
		String name = path.substring(index + 1);
		return name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name;
	}
	
	
	
	 /**
	   * delete directory 
	   *
	   * @param dir path
	   * @return true if the directory is deleted successfully,else false.
	   */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			// A failure on any child stops the walk at once and leaves the remaining entries in
			// place.
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
	
	

	public static class FileInfo {
		/** 文件父目录，文件所在的文件夹 */
		public String mFileParentDir;

		/** 文件绝对路径 */
		public String mAbsolutePath;

		/** 文件名 */
		public String mFileName;

		/** 文件扩展名 */
		public String mFileExtension;

		/** 文件大小 */
		public long mFileSize;
	}


}

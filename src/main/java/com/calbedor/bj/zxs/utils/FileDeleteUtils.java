/*
 * Deletes a single regular file or a whole directory tree, returning false instead of throwing on
 * any exception. deleteDirectory empties each directory depth-first through deleteFile and itself,
 * then removes the directory.
 */
package com.calbedor.bj.zxs.utils;

import android.util.Log;

import java.io.File;

public class FileDeleteUtils {

	/**
	 * 删除单个文件
	 * @param   filePath    被删除文件的路径
	 * @return 文件删除成功返回true，否则返回false
	 */
	public static boolean deleteFile(String filePath) {
		try {
			File file = new File(filePath);
			// Only an existing regular file is deleted; a missing path or a directory returns
			// false without trying.
			if (file.exists()&&file.isFile()) {
				if (file.delete()) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}catch (Exception e){
		return false;
	}
}

	public static boolean deleteDirectory(String filePath) {
		try{
			Log.i("test","deleteDirectory="+filePath);
		if (!filePath.endsWith(File.separator)) {
			filePath = filePath + File.separator;
		}
		File dirFile = new File(filePath);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		boolean flag = true;
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				// A failed child stops the loop, so this directory is kept and false is returned
				// up the recursion.
				if (!flag) break;
			}
			else if (files[i].isDirectory()) {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag) break;
			}
		}
		if (!flag) {
			Log.i("delete","删除目录失败");
			return false;
		}

		if (dirFile.delete()) {
			Log.i("delete","删除目录"+filePath+"成功！");
			return true;
		} else {
			return false;
		}
	}catch (Exception e){
	return false;
		}
	}



	}

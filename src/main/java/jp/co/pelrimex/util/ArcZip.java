/*
 * Command-line zip tool that builds an archive from files and directories, or adds them to one
 * that already exists. main parses the arguments into fields, then execute runs. putTarget first
 * records every input file in targetMap under its entry name. appendAndModify copies the old
 * archive's entries into a temporary file in the same folder and removes the names it has handled
 * from the map. encode writes only the names still left, and the temporary file then replaces the
 * old archive. Option j stores base names only, and m lets input files replace same-named old
 * entries.
 */
package jp.co.pelrimex.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ArcZip {

	/**
	 * Holds the single option string given before the archive path; existZipOpt tests letters by
	 * substring, so -jm turns on both j and m.
	 */
	private String zipOpt;
	private String zipfile;
	private List<String> files = new ArrayList<String>();
	/**
	 * Maps each entry name to its input file; encode skips names that have been removed, which
	 * keeps an old entry from being written twice.
	 */
	Map<String, File> targetMap = new HashMap<String, File>();

	public ArcZip() {
		
	}

	/**
	 * オプション設定を確認
	 * 
	 * @param opt オプション文字列
	 * @return true オプションあり false オプションなし
	 */
	public boolean existZipOpt(String opt) {
		if (zipOpt != null) {
			if (zipOpt.indexOf(opt) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Zip圧縮（追記／置換）を実行
	 * 
	 * @throws IOException
	 */
	public void execute() throws IOException {

		// アーカイブ／アペンド対象のZipファイルを取得
		File zipFile = new File(zipfile);
		// An absolute path has a parent folder even for a bare name like out.zip, so the temporary
		// file is created beside the archive.
		zipFile = zipFile.getAbsoluteFile();
		// 新しくアーカイブするファイルを格納するファイル。（アペンドのときのみ同じディレクトリに一時ファイルとして作成する。）
		File outZipFile = zipFile;
		
		// 追記／置き換えを行う場合、アーカイブ／アペンド対象と作業ファイルを分ける
		boolean bAppend = false;
		if (zipFile.exists()) {
			outZipFile = File.createTempFile("zip", "", zipFile.getParentFile());
			bAppend = true;
		}
		// 圧縮対象ファイル群作成
		for (String file : files) {
			putTarget(new File(file));
		}

		ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outZipFile)));
		try {
			// アーカイブ／アペンド対象のZipファイルが存在する場合のみアペンド処理実行
			if (bAppend)
			{
				appendAndModify(zipOut, zipFile);
			}
			for (String file : files) {
				
				File f = new File(file);
				if (f.isDirectory()) {
					encode(zipOut, f.listFiles());
				} else {
					encode(zipOut, f);
				}
			}
		} finally {
			zipOut.close();
		}
		
		//アペンドの場合だけzipFileとoutZipFileは違う
		if (zipFile != outZipFile) {
			// If the rename fails after the delete, the new archive stays under the temp name.
			if (!zipFile.delete() || !outZipFile.renameTo(zipFile)) {
				throw new IOException("cannot replace " + zipFile + " with " + outZipFile);
			}
		}
	}

	/**
	 * Puts the file, or each file under a directory, into targetMap under its entry name.
	 * @param f file or directory
	 */
	private void putTarget(File f) {
		if (f.isDirectory()) {
			for (File child : f.listFiles()) {
				putTarget(child);
			}
			return;
		}
		targetMap.put(entryName(f), f);
	}

	/**
	 * Entry names use forward slashes; with -j only the base name is used, so same-named files in
	 * different folders collide in targetMap.
	 * @param f file
	 * @return the entry name
	 */
	private String entryName(File f) {
		if (existZipOpt("j")) {
			return f.getName();
		}
		return f.getPath().replace('\\', '/');
	}

	/**
	 * 追記／置換処理
	 * @param zipOut 出力ZIP
	 * @param zipFile 入力ZIP
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private void appendAndModify(ZipOutputStream zipOut, File zipFile) throws FileNotFoundException, IOException {
		
		ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
		try {
			
			ZipEntry zipEntry = null;
			// getNextEntry moves the stream to the next entry's data; directory entries are left
			// out of the new archive.
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				
				if (zipEntry.isDirectory()){
					continue;
				}
				// 入力ZIPファイルの内容を既存対象ファイルと比較
				if (targetMap.containsKey(zipEntry.getName())) {
					
					// mオプション指定がある場合は置き換え、なければ残す
					if (existZipOpt("m")) {
						//圧縮するファイル
						File f = targetMap.get(zipEntry.getName());
						// With m, the input file's bytes go out under the old name. In either case
						// the name is then removed from targetMap, so the later pass over the
						// inputs skips it.
						encode(zipOut, f);
					} else {
						//Zipからコピー(再圧縮するので元の圧縮サイズは使わない)
						zipEntry.setCompressedSize(-1);
						zipOut.putNextEntry(zipEntry);
						int data = 0;
						// read returns -1 at the end of the current entry, so only this entry's
						// bytes are copied, one byte at a time.
						while ((data = zipIn.read()) != -1) {
							zipOut.write(data);
						}
					}
					// ターゲットリストからファイル削除
 					targetMap.remove(zipEntry.getName());
 					
				} else {
					//Zipからコピー(存在しないファイルのみ）
					zipEntry.setCompressedSize(-1);
					// Old entries that match no input are copied unchanged.
					zipOut.putNextEntry(zipEntry);
					int data = 0;
						while ((data = zipIn.read()) != -1) {
						zipOut.write(data);
						}
				}
			}
		} finally {
			zipIn.close();
		}
	}

	private void encode(ZipOutputStream zipOut, File[] listFiles) throws IOException {

		for (File f : listFiles) {

			if (f.isDirectory()) {
				encode(zipOut, f.listFiles());
				continue;
			}
			encode(zipOut, f);
		}
	}

	private void encode(ZipOutputStream zipOut, File f) throws IOException {
		
		String name = entryName(f);
		
		//既存ファイルは対象から除外済みなのでスキップ
		if (!targetMap.containsKey(name)) {
			// A name missing from the map was already copied from the old archive or replaced
			// there.
			return;
		}
		
		ZipEntry zipEntry = new ZipEntry(name);
		zipOut.putNextEntry(zipEntry);
		
		InputStream in = new BufferedInputStream(new FileInputStream(f));
		byte[] buff = new byte[1024];
		int len = 0;
		try {
			while ((len = in.read(buff)) > 0) {
				zipOut.write(buff, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void main(String[] args) {
		
		ArcZip arcZip = new ArcZip();
		
		for (int index = 0 ; index < args.length; index++) {
			
			String arg = args[index];
			System.out.println(arg);
			
			if (arg.startsWith("-")) {
				
				String opt = arg.substring(1);
				// Once the archive path is known, -x and -i skip their value and any option ends
				// parsing, so later arguments are ignored.
				if (arcZip.zipfile != null) {
					
					if ("x".equals(opt)) {
						//excludeはいまは無視。
						index++;
						String val = args[index];
						break;
					}else if ("i".equals(opt)) {
						//includeはいまは無視。
						index++;
						String val = args[index];
						break;
					}else { 
						//これ以降のオプションはない
						break;
					}
				}
				//Zipファイル指定より前
				if ("b".equals(opt)) {
					//ベースディレクトリはいまは無視。
					index++;
					// Options b, n, t and tt each take the next argument and change nothing.
					String val = args[index];
					continue;
				}else if("n".equals(opt)){
					//エントリー圧縮レベルはいまは無視。
					index++;
					String val = args[index];
					continue;
				}else if("t".equals(opt)){
					//テンポラリフォルダはいまは無視。
					index++;
					String val = args[index];
					continue;
				}
				else if("tt".equals(opt)){
					//ZIPファイル生成後削除はいまは無視。
					index++;
					String val = args[index];
					continue;
				}
				else {
					// Any other option becomes zipOpt and replaces an earlier one.
					arcZip.zipOpt = opt;
				}
			}else if (arcZip.zipfile == null){
				// The first non-option argument is the archive path; all later ones are inputs.
				arcZip.zipfile = arg;
			}else{
				arcZip.files.add(arg);
			}
		}
		
		try {
			arcZip.execute();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

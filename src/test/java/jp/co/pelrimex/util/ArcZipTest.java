/*
 * Calls ArcZip.main as a command line and reads the archive back into a map from entry name to
 * text. The first test archives a directory, adds files to the same archive, then uses -m; the
 * second checks that -j stores base names. Paths are turned to forward slashes before they are
 * compared with entry names.
 */
package jp.co.pelrimex.util;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArcZipTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String file(String name, String text) throws IOException {
		File f = new File(tmp.getRoot(), name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f.getPath();
	}

	/**
	 * The TreeMap sorts entries by name, so the key list can be compared with a fixed order.
	 */
	private Map<String, String> entries(String zip) throws IOException {
		Map<String, String> map = new TreeMap<String, String>();
		ZipFile zipFile = new ZipFile(zip);
		try {
			for (ZipEntry e : Collections.list(zipFile.entries())) {
				byte[] data = new byte[(int) e.getSize()];
				new DataInputStream(zipFile.getInputStream(e)).readFully(data);
				map.put(e.getName(), new String(data, "UTF-8"));
			}
		} finally {
			zipFile.close();
		}
		return map;
	}

	@Test
	public void archivesADirectoryThenAppendsAndReplaces() throws Exception {
		// Backslashes become slashes so that, on Windows too, the path matches entry names.
		String dir = new File(tmp.getRoot(), "dir").getPath().replace('\\', '/');
		String a = file("dir/a.txt", "one");
		file("dir/sub/b.txt", "two");
		String zip = new File(tmp.getRoot(), "out.zip").getPath();
		ArcZip.main(new String[] { zip, dir });
		assertEquals(Arrays.asList(dir + "/a.txt", dir + "/sub/b.txt"),
				Arrays.asList(entries(zip).keySet().toArray()));

		file("dir/a.txt", "changed");
		String c = file("c.txt", "three");
		// a.txt already sits in the archive, so without -m it keeps "one" even though the file now
		// reads "changed"; c.txt is added.
		ArcZip.main(new String[] { zip, a, c });
		assertEquals("one", entries(zip).get(dir + "/a.txt"));
		assertEquals("three", entries(zip).get(c.replace('\\', '/')));

		// With -m the directory's entries are replaced by the files' current content, and the
		// total stays at 3.
		ArcZip.main(new String[] { "-m", zip, dir });
		assertEquals("changed", entries(zip).get(dir + "/a.txt"));
		assertEquals(3, entries(zip).size());
	}

	@Test
	public void junkPathsStoresBaseNames() throws Exception {
		file("dir/sub/b.txt", "two");
		String zip = new File(tmp.getRoot(), "j.zip").getPath();
		// With -j, sub/b.txt is stored just as b.txt.
		ArcZip.main(new String[] { "-j", zip, new File(tmp.getRoot(), "dir").getPath() });
		assertEquals("two", entries(zip).get("b.txt"));
	}
}

/*
 * Expects getFiles to drop the missing /opt/blah and keep /etc/passwd and the root directory in
 * input order.
 */
package ie.sytadex.util;

import java.io.File;

import junit.framework.TestCase;

public class DirectoryListTest extends TestCase {

	public void testGetFiles() {
		String flist = "/opt/blah;/etc/passwd;/";
		File[] files = DirectoryList.getFiles(flist);
		if (files.length != 2) fail("wrong number of file returned");
		if ("/etc/passwd".equals(files[0].getPath()) && "/".equals(files[1].getPath())) {; }
		else {
			fail();
		}
	}
}

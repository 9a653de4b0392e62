/*
 * Runs the meta-jar demos. TestMetaJar must print a text resource, report jars2/test2.jar from the
 * class path as its jar and test.Test as its main class. MyTestMetaJar must extract a zip from the
 * class path into the working folder byte for byte. JarUtil's extractFile is checked against
 * getFileInJar.
 */
package commonlib.metajar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import commonlib.StdOut;
import commonlib.datetime.DateUtil;
import commonlib.filelib.HF;

import java.io.File;

import net.ixdara.util.ResourceMgr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetaJarTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void testMetaJarRunsTestOutOfTheNestedJar() {
    StdOut.start();
    TestMetaJar.main(new String[0]);
    String out = StdOut.stop();
    assertTrue(out, out.contains("file------- text.txt\n" + ResourceMgr.retrieveFile("text.txt") + "\n-end------- text.txt\n"));
    assertTrue(out, out.contains("actual jar file  is  '" + ResourceMgr.class.getResource("/jars2/test2.jar") + "'\n"));
    assertTrue(out, out.endsWith("jar file main class is  'test.Test'\ninstallation of: 'TestMetaJar' on " + DateUtil.currentDate() + "\n"));
  }

  @Test
  public void myTestMetaJarExtractsTheZipByteForByte() throws Exception {
    // The old extract is deleted first, so the comparison sees only a file written by this run.
    new File("uedit32.zip").delete();
    StdOut.start();
    MyTestMetaJar.main(new String[0]);
    StdOut.stop();
    byte[] zip = HF.readBinaryFile(ResourceMgr.class.getResource("/help/uedit32.zip").getPath());
    assertArrayEquals(zip, HF.readBinaryFile("uedit32.zip"));

    // The folders a/b do not exist yet, so extractFile has to create them before writing.
    String out = new File(tmp.getRoot(), "a/b/help.htm").getPath();
    JarUtil.extractFile("help/helptest.htm", out);
    assertEquals(JarUtil.getFileInJar("help/helptest.htm"), HF.readFile(out));
  }
}

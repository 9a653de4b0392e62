/*
 * Tests MetaUt calling methods by name with text arguments converted to the parameter types, and
 * ResourceMgr finding files, images and classes on the class path, in files and in jars nested
 * inside class path jars. Also covers MetaJarClassLoader on plain, main-class and missing jars. A
 * helper writes the test jars into a temporary folder, and one test extends java.class.path only
 * until it ends.
 */
package net.ixdara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import commonlib.StdOut;
import commonlib.filelib.HF;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetaTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Methods called by name in the tests. */
  public static class Target {
    public String prefix = "";

    /**
     * One parameter of each converted kind: int, float, double, boolean and String.
     */
    public static String join(int i, float f, double d, boolean b, String s) {
      return i + "|" + f + "|" + d + "|" + b + "|" + s;
    }

    public String show(String s) {
      return prefix + s;
    }
  }

  /** Writes a jar holding the given entries, each with the given bytes. */
  private File jar(String name, String[] entries, byte[][] data) throws Exception {
    // The file lives in the temporary folder, so it is removed after each test.
    File f = new File(tmp.getRoot(), name);
    JarOutputStream jos = new JarOutputStream(new FileOutputStream(f));
    for (int i = 0; i < entries.length; i++) {
      jos.putNextEntry(new ZipEntry(entries[i]));
      jos.write(data[i]);
    }
    jos.close();
    return f;
  }

  @Test
  public void metaUtConvertsTextArguments() {
    // "3.7" becomes int 3, "TRUE" becomes true and the Integer 7 becomes the String "7".
    assertEquals("3|1.5|2.25|true|7", MetaUt.simpleInvokeStaticMethod(Target.class, "join",
        new Object[] {"3.7", "1.5", "2.25", "TRUE", new Integer(7)}));
    Target t = new Target();
    t.prefix = ">";
    assertEquals(">x", MetaUt.simpleInvokeMethod(Target.class, t, "show", new Object[] {"x"}));

    // Output is captured so the error messages below can be checked.
    StdOut.start(true);
    // One argument for a five-parameter method finds no match and gives null.
    Object none = MetaUt.simpleInvokeStaticMethod(Target.class, "join", new Object[] {"1"});
    Object notStatic = MetaUt.simpleInvokeStaticMethod(Target.class, "show", new Object[] {"x"});
    // An unreadable number becomes 0, "1" for the boolean becomes false, and the bad value is
    // reported as the first parameter.
    Object badNumber = MetaUt.simpleInvokeStaticMethod(Target.class, "join", new Object[] {"x", "1", "1", "1", "s"});
    String err = StdOut.stop();
    assertNull(none);
    assertNull(notStatic);
    assertEquals("0|1.0|1.0|false|s", badNumber);
    assertTrue(err, err.contains("No method  'net.ixdara.util.MetaTest$Target::join' found, or found with wrong number of parameters"));
    assertTrue(err, err.contains("Method 'net.ixdara.util.MetaTest$Target::show' MUST be static!"));
    assertTrue(err, err.contains("Wrong numeric parameter :'x' as 1th param"));
  }

  @Test
  public void resourcesFromClassPathAndFile() throws Exception {
    assertTrue(ResourceMgr.retrieveFile("text.txt").startsWith("This is text.txt"));
    File png = new File(tmp.getRoot(), "dot.png");
    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
    assertEquals(3, ResourceMgr.retrieveImageIcon(png.getPath()).getIconWidth());
    // Only the first 2 bytes are shown, each as its signed value and the hex of its int: -1 gives
    // ffffffff, 16 gives 10.
    assertEquals("['-1' = ffffffff]['16' = 10]", ResourceMgr.toHexString(new byte[] {-1, 16, 3}, "[", "]", 2));
  }

  /** A resource found nowhere gives "", null or ClassNotFoundException, each said on the screen. */
  @Test
  public void resourcesFoundNowhere() throws Exception {
    StdOut.start(true);
    try {
      // A missing text file gives "", and a missing image gives null.
      assertEquals("", ResourceMgr.retrieveFile("none/none.txt"));
      assertNull(ResourceMgr.retrieveImageIcon("none/none.png"));
      ResourceMgr.retrieveClass("none.None");
      fail();
    } catch (ClassNotFoundException e) {
      assertEquals("Can't find class 'none.None'", e.getMessage());
    } finally {
      // The class name is turned into a resource path, "none.None" into "none/None.class".
      assertTrue(StdOut.stop().contains("RM1b: retrieving stream:'none/None.class'"));
    }
  }

  @Test
  public void resourceMgrFallsBackToJarsNestedInTheClassPathJars() throws Exception {
    // The nested jar's bytes come from the test class path and are packed inside meta.jar.
    byte[] test2 = ResourceMgr.openResource("jars2/test2.jar").readAllBytes();
    File png = new File(tmp.getRoot(), "dot.png");
    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
    File meta = jar("meta.jar", new String[] {"dot.png", "jars2/test2.jar"}, new byte[][] {HF.readBinaryFile(png.getPath()), test2});
    String classpath = System.getProperty("java.class.path");
    // ResourceMgr reads this property, so the extra jar counts only until it is restored in
    // finally.
    System.setProperty("java.class.path", classpath + File.pathSeparator + meta.getPath());
    try {
      Class c = ResourceMgr.retrieveClass("test.Test");
      assertEquals("test.Test", c.getName());
      // The class comes from the nested jar, defined by ResourceMgr itself.
      assertTrue(c.getClassLoader() instanceof ResourceMgr);
      assertNotNull(ResourceMgr.openResource("test/CurrentDate.class"));
      // The image is found as an entry of meta.jar.
      assertEquals(2, ResourceMgr.retrieveImageIcon2("dot.png").getIconHeight());
      assertNull(new MetaJarResources("").getBytes("test/None.class"));
    } finally {
      System.setProperty("java.class.path", classpath);
    }
  }

  @Test
  public void metaJarClassLoaderErrorPaths() throws Exception {
    File plain = jar("plain.jar", new String[] {"x.txt"}, new byte[][] {"x".getBytes()});
    // This jar has no main class, and the class asked for is not in it.
    MetaJarClassLoader cl = new MetaJarClassLoader(plain.getPath());
    assertEquals(plain.getAbsolutePath(), cl.getActualJarName());
    assertNull(cl.getMainClassName());
    try {
      cl.invokeClass("test.Test", new String[0]);
      fail();
    } catch (ClassNotFoundException e) {
    }

    // This jar reports test.Test as its main class.
    cl = new MetaJarClassLoader("jars2/test2.jar");
    assertEquals("test.Test", cl.getMainClassName());
    try {
      // CurrentDate has no main method.
      cl.invokeClass("test.CurrentDate", new String[0]);
      fail();
    } catch (NoSuchMethodException e) {
    }
    // The class is defined by this loader, not handed up to a parent.
    assertTrue(cl.loadClass("test.CurrentDate").getClassLoader() == cl);

    StdOut.start(true);
    // A missing jar raises nothing: the main class is null and the absolute path is reported.
    MetaJarClassLoader missing = new MetaJarClassLoader("none/none.jar");
    assertNull(missing.getMainClassName());
    assertTrue(StdOut.stop().contains("MJR: reading jar '" + new File("none/none.jar").getAbsolutePath() + "'"));
  }
}

/*
 * Tests TestMain's entry point. With no arguments it prints item 1 of the test bundle; with
 * another argument it sets up the help text that MainApp.getHelp returns inside a frame of stars.
 */
package commonlib.mainprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import commonlib.StdOut;

import org.junit.Test;

public class TestMainTest {

  @Test
  public void lookupPrintsItem1OfTheBundle() throws Exception {
    StdOut.start();
    TestMain.main(new String[0]);
    assertEquals("result = Comutil test item 1", StdOut.stop().trim());
  }

  @Test
  public void helpIsAStarFrameWithComutilsFields() throws Exception {
    TestMain.main(new String[] {"other"});   // loads TestMain's help fields
    String help = MainApp.getHelp();
    String[] lines = help.split("\n");
    for (int i = 0; i < lines.length; i++)
      assertEquals(lines[i], lines[0].length(), lines[i].length());
    assertTrue(help.contains("*  Application :Comutil "));
    assertTrue(help.contains("Author      :Jamie Lee"));
    assertTrue(help.contains("last update :2004-11-10"));
    assertTrue(help.contains("version     :v2.5a"));
    assertTrue(help.contains("Example: 1. java -jar comutil.jar --help"));
    assertTrue(help.contains("2. java -jar comutil.jar"));
  }
}

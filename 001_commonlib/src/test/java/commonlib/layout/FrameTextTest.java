/*
 * Tests FrameText's star and dash frames around lines of text, and BytesCut's byte-based cutting
 * and padding, which is also used here to build the expected frame lines.
 */
package commonlib.layout;

import static org.junit.Assert.assertEquals;

import commonlib.StdOut;
import commonlib.byt.BytesCut;

import org.junit.Test;

public class FrameTextTest {

  @Test
  public void mainFramesLinesPaddedToTheLongest() {
    StdOut.start();
    FrameText.main(new String[0]);
    String out = StdOut.stop();
    String[] lines = out.split("\n");
    assertEquals("str = ", lines[0]);
    String bound = lines[1];
    // The longest line is 58 characters, and the frame adds '*' and two spaces on each side: 58 +
    // 6 = 64.
    assertEquals(58 + 6, bound.length());
    assertEquals("*  This is line 2" + BytesCut.cutStr("", 58 - 14) + "  *", lines[3]);
    for (int i = 1; i <= 6; i++)
      assertEquals(bound.length(), lines[i].length());
    assertEquals(bound, lines[6]);
    assertEquals("temp = " + "          " + "123", lines[8]);
  }

  @Test
  public void dashLayout() {
    // The dash frame works the same way with '-' borders: 'bc' is 2 wide, so each line is '-', two
    // spaces, the text padded to 2, two spaces and '-'.
    assertEquals("--------\n-  a   -\n-  bc  -\n--------\n", new FrameText("a\nbc").getDashLayout());
  }

  @Test
  public void cutStrCutsAndPadsByBytesWithoutSplittingACharacter() {
    assertEquals("ab   ", BytesCut.cutStr("ab", 5));
    assertEquals("abc", BytesCut.cutStr("abcdef", 3));
    // \u4e2d takes three bytes in UTF-8: it is kept whole or left out
    assertEquals("a  ", BytesCut.cutStr("a\u4e2db", 3));
    assertEquals("a\u4e2d", BytesCut.cutStr("a\u4e2db", 4));
    assertEquals("a\u4e2db ", BytesCut.cutStr("a\u4e2db", 6));
  }
}

/*
 * Draws a text box around multi-line text. The text is split at '\n', the longest line sets the
 * width, and corelayout writes a border row of the frame character, then each line framed on both
 * sides, then the border again. The star and dash layouts differ only in the character passed to
 * corelayout.
 */
package commonlib.layout;

import commonlib.byt.BytesCut;
import commonlib.str.HS;

import java.util.Vector;

public class FrameText {
  private String str = "";

  public FrameText(String str) {
    this.str = str;
  }

  private static String corelayout(Vector vLine, String charstr) {
    // find out the longest line to form the layout
    int maxlinelen = -1;
    int maxline = -1;
    for (int i = 0; i < vLine.size(); i++) {
      String line = (String) vLine.get(i);
      // Strict ">" keeps the first of several equally long lines.
      if (line.length() > maxlinelen) {
        maxlinelen = line.length();
        maxline = i;
      }
    }

    // draw the layout based on maxlinelen and charstr
    String bound = HS.duplicate(charstr, maxlinelen + 3 + 3);

    String result = "";
    result += bound + "\n";

    for (int i = 0; i < vLine.size(); i++) {
      String line = (String) vLine.get(i);
      String formatedline = charstr + "  " + BytesCut.cutStr(line,maxlinelen);
      // add a left and right charstr
      result += formatedline + "  " + charstr + "\n";
    }

    result += bound + "\n";

    return (result);
  }

  private static String dashlayout(Vector vLine) {
    String charstr = "-";
    return corelayout(vLine, charstr);
  }

  public String getDashLayout() {
    Vector vResult = splitStrByLineFeed(str);
    String format = dashlayout(vResult);
    return format;
  }

  public String getStarLayout() {
    Vector vResult = splitStrByLineFeed(str);
    String format = starlayout(vResult);
    return format;
  }

  public static void main(String[] args) {
    String result =
        "This is line 1, this is the longest\n" +
        "This is line 2\n" +
        "And this will be the last line, what else you want to add \n";
    FrameText ft = new FrameText(result);
    String str = ft.getStarLayout();
    System.out.println("str = \n" + str);

    String temp = BytesCut.cutStr("", 10);
    System.out.println("temp = " + temp+"123");

  }

  /**
   * Always adds the last segment, so text ending in '\n' gets a trailing empty line, and "" yields
   * one empty line.
   */
  private static Vector splitStrByLineFeed(String str) {
    Vector vResult = new Vector();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      if (str.charAt(i) != '\n') {
        sb.append(str.charAt(i));
      }
      else {
        vResult.add(sb.toString());
        sb = new StringBuffer();
      }
    }
    vResult.add(sb.toString());
    return vResult;
  }

  private static String starlayout(Vector vLine) {
    String charstr = "*";
    return corelayout(vLine, charstr);
  }
}

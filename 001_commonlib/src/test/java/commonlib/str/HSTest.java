/*
 * Tests HS's string helpers: padding, trimming, repeating, removing and replacing characters, and
 * splitting that keeps the delimiters in the result.
 */
package commonlib.str;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HSTest {

  @Test
  public void padTrimAndDuplicate() {
    assertEquals("007", HS.lpad("7", "0", 3));
    // The pad string is added width minus length times, whole each time: 3 - 1 = 2 copies of 'ab'
    // give 'abab7'. A string already longer than the width gets no padding.
    assertEquals("abab7", HS.lpad("7", "ab", 3));
    assertEquals("7..", HS.rpad("7", ".", 3));
    assertEquals("long", HS.rpad("long", ".", 2));
    assertEquals("a b ", HS.leftTrim("   a b "));
    assertEquals(" a b", HS.rightTrim(" a b   "));
    assertEquals("", HS.rightTrim("   "));
    assertEquals("", HS.leftTrim("   "));
    // null trims to an empty string.
    assertEquals("", HS.leftTrim(null));
    assertEquals("-+-+-+", HS.duplicate("-+", 3));
  }

  @Test
  public void removeAndReplace() {
    assertEquals("abc", HS.remove("a,b,c,", ','));
    assertEquals("", HS.remove("", ','));
    assertEquals("xaaybaa", HS.replaceStr("xayba", "a", "aa"));
    assertEquals("a--b--", HS.replaceStr("a,b,", ",", "--"));
  }

  @Test
  public void splitKeepsDelimiters() {
    // Each delimiter becomes its own element, so two adjacent commas give two ',' entries, and a
    // trailing delimiter leaves an empty last piece.
    assertEquals("[a, ,, ,, b]", HS.splitStr("a,,b", ",").toString());
    assertEquals("[a, ,, ]", HS.splitStr("a,", ",").toString());
    // Here the delimiter instead starts the piece that follows it, and a leading delimiter
    // produces no empty first piece.
    assertEquals("[a, ;b, ;c]", HS.splitStrIncludeDelimiter("a;b;c", ";").toString());
    assertEquals("[;a, ;b]", HS.splitStrIncludeDelimiter(";a;b", ";").toString());
  }
}

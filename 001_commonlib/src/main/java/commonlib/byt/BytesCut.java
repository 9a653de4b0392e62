package commonlib.byt;

public class BytesCut {

  /**
   * Fits str to exactly len bytes of the platform charset, the measure BufferDisplay and PEvent
   * use. Characters are kept while they fit, a multi-byte character is never split, and the rest
   * is padded with spaces: cutStr("", 10) is ten spaces.
   */
  public static String cutStr(String str, int len) {
    StringBuffer sb = new StringBuffer();
    int bytes = 0;
    int i = 0;
    while (i < str.length()) {
      String ch = str.substring(i, str.offsetByCodePoints(i, 1));
      int chlen = ch.getBytes().length;
      if (bytes + chlen > len)
        break;
      sb.append(ch);
      bytes += chlen;
      i += ch.length();
    }
    for (; bytes < len; bytes++)
      sb.append(' ');
    return sb.toString();
  }
}

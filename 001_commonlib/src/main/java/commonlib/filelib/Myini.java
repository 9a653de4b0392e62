/*
 * Parses an INI-style file into named sections of key/value pairs and answers lookups with
 * defaults. The constructor loads the whole file once. load cuts the text into sections and hands
 * each one to addProp, which stores a Properties object per section name in myTable. get and
 * getInt then read from that table.
 */
package commonlib.filelib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

public class Myini  {
  private Hashtable myTable = new Hashtable();
  public Myini(String sFileName) {
    load(sFileName);
  }
  /**
   * The input starts with "[" and holds one section. Lines starting with "#" or holding no "=" are
   * skipped, and each other line is split at its first "=".
   */
  private void addProp(String sProp) {
    Properties prop = new Properties();
    int i = sProp.indexOf("]");
    // The section name runs from after "[" to the first "]". Text after it, trimmed, holds the
    // entries, and a value may contain "=", so "a=b=c" stores "b=c" under "a".
    String sHead = sProp.substring(1, i);
    String sData = sProp.substring(i + 1).trim();
    while (sData.length() != 0) {
      i = sData.indexOf("\n");
      String sTmp;

      if (i == -1) {
        sTmp = new String(sData);
        sData = "";
      }
      else {
        sTmp = sData.substring(0, i);
        // Trimming the rest also drops the newline and any blank lines, so every later sTmp starts
        // with visible text.
        sData = sData.substring(i).trim();
      }

      if (sTmp.charAt(0) == '#')
        continue;

      i = sTmp.indexOf("=");
      // a line without "=" holds no entry
      if (i == -1)
        continue;

      prop.put(sTmp.substring(0, i).trim(), sTmp.substring(i + 1).trim());

    }
    // A name repeated inside a section keeps its last value, and a section already in the table is
    // replaced.
    myTable.put(sHead, prop);
  }

  public String get(String sHead, String sField, String sDefault) {
    Properties prop = (Properties) myTable.get(sHead);
    if (prop == null)
      return sDefault;
    return prop.getProperty(sField, sDefault);
  }

  public int getInt(String sHead, String sField, int iDefault) {
    // The default is passed down as a string, so a missing section or key parses back to iDefault.
    String sTmp = get(sHead, sField, Integer.toString(iDefault));

    // fall back to the default when the value is not a number
    int iTmp = 0;
    try {
      iTmp = Integer.parseInt(sTmp);
    }
    catch (NumberFormatException nfe) {
      iTmp = iDefault;
    }
    return iTmp;

  }

  private void load(String sFileName) {
    try {
      File inputFile = new File(sFileName);
      FileInputStream in = new FileInputStream(sFileName);
      byte[] bt = new byte[(int)inputFile.length()];
      in.read(bt);
      // The whole file is decoded as BIG5, and text before the first "[" is never parsed.
      String s = new String(bt,"BIG5").trim();
      in.close();

      int i;
      while ((i = s.indexOf("[")) != -1) {
        // Sections are cut off from the end backwards. When a section name appears twice, the
        // earlier one in the file is stored last and wins.
        i = s.lastIndexOf("[");
        addProp(s.substring(i));
        s = s.substring(0, i).trim();
      }
    }
    catch (IOException e) {
      System.out.println("Cannot assess file : " + sFileName);
    }
  }

  public static void main(String[] args) {
    Myini myini = new Myini("telerate.ini");
    String from = "";
    String to = "";
    String updatePeriod = "";

    from = myini.get("TimeZone1", "From", "19:00");
    to = myini.get("TimeZone1", "To", "20:00");
    updatePeriod = myini.get("TimeZone1", "updatePeriod", "12");

    System.out.println("from:" + from);
    System.out.println("to:" + to);
    System.out.println("updatePeriod:" + updatePeriod);

  }
}

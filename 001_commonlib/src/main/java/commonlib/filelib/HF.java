/*
 * Static helpers for local files: copying, deleting, checking existence, reading a file as lines
 * or as raw bytes, writing byte arrays, reading one key from a properties bundle, and copying
 * through the Windows shell. The methods share no state and need no call order. readFile is the
 * only one built on another, joining the lines from readLine. copyFile and readFile report failure
 * through their return value, while the reading and writing helpers throw IOException to the
 * caller.
 */
package commonlib.filelib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.URL;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

public class HF {

  /**
   * Copies one byte per loop pass, but both streams sit on 1 MB buffers, so disk access happens in
   * large blocks. The target is created or truncated. It returns true only after both streams
   * close without error, and any failure prints a message and returns false.
   */
  public static boolean copyFile(String file1, String file2) {
    // 对第1个文件执行读取， 对第2个文件执行写入。
    BufferedInputStream in = null;
    BufferedOutputStream out = null;
    try {
      File source = new File(file1);
      File target = new File(file2);
      int BUF_SIZE = 1024*1024; //Go faster with a big buffer.
      in = new BufferedInputStream(
          new FileInputStream(source), BUF_SIZE);
      out = new BufferedOutputStream(
          new FileOutputStream(target), BUF_SIZE);
      // copy 代码显得很难懂， 但是做了缓冲！  它很快。
      int read;
      while ((read = in.read()) != -1) {
        out.write(read);
      }
      in.close();
      out.close();
      return true;
    }
    catch (FileNotFoundException ex) {
      System.out.println("HF.copyFile" + ex.getMessage());
    }
    catch (IOException ex) {
      System.out.println("HF.copyFile" + ex.getMessage());
    }
    finally {
      // Covers the exception path, where the streams would otherwise stay open. Errors while
      // closing are ignored.
      try {
        if (in != null) in.close();
        if (out != null) out.close();
      }
      catch (IOException ex) {
      }
    }

    return false;

  }

  public static boolean deleteFile(String filename) {
    File file = new File(filename);
    return file.delete();
  }

  public static boolean existFile(String filename) {
    File file = new File(filename);
    return file.exists();
  }


  /**
   * Splits the raw bytes on CR, LF or CRLF. A CR followed by any other byte pushes that byte back
   * so it starts the next line. Each line is decoded with the platform default charset. The last
   * segment is always added, so "a\r\nb\n" gives "a", "b" and "". Reading stops as soon as
   * available() reports 0.
   */
  public static Vector fileLines(String filename) throws FileNotFoundException,
      IOException {
    Vector vLines = new Vector();

    FileInputStream fis = new FileInputStream(filename);
    byte[] bytes = new byte[1];
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PushbackInputStream pbis = new PushbackInputStream(fis, 99999);
    while (true) {
      if (pbis.available() <= 0)
        break;
      pbis.read(bytes);
      if (bytes[0] == 13 || bytes[0] == 10) {
        if (bytes[0] == 13) {
          if (pbis.available() <= 0)
            break;
          pbis.read(bytes);
          if (bytes[0] != 10)
            pbis.unread(bytes);
        }
        baos.flush();
        baos.close();
        vLines.add(new String(baos.toByteArray()));
        baos = new ByteArrayOutputStream();

      }
      else
        baos.write(bytes);
    }
    baos.flush();
    baos.close();
    vLines.add(new String(baos.toByteArray()));
    pbis.close();

    return vLines;

  }
  /**
   * Same splitting as fileLines, but each Vector element is the closed ByteArrayOutputStream of
   * one line, so the caller gets undecoded bytes.
   */
  public static Vector fileLinesbaos(String filename) throws FileNotFoundException,
      IOException {
    Vector vLines = new Vector();

    FileInputStream fis = new FileInputStream(filename);
    byte[] bytes = new byte[1];
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PushbackInputStream pbis = new PushbackInputStream(fis, 99999);
    while (true) {
      if (pbis.available() <= 0)
        break;
      pbis.read(bytes);
      if (bytes[0] == 13 || bytes[0] == 10) {
        if (bytes[0] == 13) {
          if (pbis.available() <= 0)
            break;
          pbis.read(bytes);
          if (bytes[0] != 10)
            pbis.unread(bytes);
        }
        baos.flush();
        baos.close();

        vLines.add(baos);
        baos = new ByteArrayOutputStream();

      }
      else
        baos.write(bytes);
    }
    baos.flush();
    baos.close();

    vLines.add(baos);
    pbis.close();

    return vLines;

  }

  /**
   * The bundle is found on the class path by base name. A missing key makes getString throw
   * MissingResourceException.
   */
  public static String getProperty(String filename, String item) {
    // filename should be entered without .properties ..etc

    String result = ((PropertyResourceBundle) ResourceBundle.getBundle(filename)).
        getString(item);
    return result;

  }

  public static void main(String[] args) throws Exception {
  }

  /**
   * Replaces any existing content. The finally block closes the stream even when the write fails.
   */
  public static void outToFile(String filename, byte[] bytes) throws
      FileNotFoundException, IOException {
    FileOutputStream fos = new FileOutputStream(filename);
    try {
      fos.write(bytes);
      fos.flush();
    }
    finally {
      fos.close();
    }
  }

  /**
   * With isappend true, the bytes go after the existing content instead of replacing it.
   */
  public static void outToFile(String filename, byte[] bytes, boolean isappend) throws
      FileNotFoundException, IOException {
    FileOutputStream fos = new FileOutputStream(filename, isappend);
    try {
      fos.write(bytes);
      fos.flush();
    }
    finally {
      fos.close();
    }
  }

  /**
   * Starts with a 32K buffer and doubles it each time a read fills it exactly. For a 40K file, the
   * first read fills 32K, the buffer grows to 64K, the next read adds 8K, and the loop ends at
   * 40K, which is then copied into an array of exact size.
   */
  public final static byte[] readBinaryFile(String strFile) throws IOException {
    int nSize = 32 * 1024; // 32K
    // 32K buffer
    BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(
        strFile), nSize);
    // create a filebuffer
    byte[] pBuffer = new byte[nSize];
    // read; a result of -1 (end of file) adds nothing
    int nPos = 0;
    int nRead = inStream.read(pBuffer, nPos, nSize - nPos);
    if (nRead > 0)
      nPos += nRead;
    // if reached the end of the buffer
    while (nPos == nSize) {
      byte[] pTemp = pBuffer;
      // double the new buffer size
      nSize *= 2;
      // create the new buffer
      pBuffer = new byte[nSize];
      // copy all previous bytes of old buffer to buffer
      System.arraycopy(pTemp, 0, pBuffer, 0, nPos);
      // read again
      nRead = inStream.read(pBuffer, nPos, nSize - nPos);
      if (nRead > 0)
        nPos += nRead;
    }
    inStream.close();
    if (nPos == 0)
      return "".getBytes();
    byte[] pData = new byte[nPos];
    System.arraycopy(pBuffer, 0, pData, 0, nPos);
    return pData;
  }

  /**
   * Appends "\n" after every line, the last one included. Any exception returns the same "" as an
   * empty file, so a caller can't tell the two apart.
   */
  public static String readFile(String filename) {
    try {
      Vector vLine = readLine(filename);
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < vLine.size(); i++) {
        sb.append(vLine.get(i) + "\n");
      }
      return sb.toString();

    }
    catch (Exception ex) {
      return "";
    }
  }

  /**
   * BufferedReader strips the line terminators, and the platform default charset decodes the text.
   */
  public static Vector readLine(String filename) throws FileNotFoundException,
      IOException {
    Vector vLine = new Vector();
    BufferedReader br = new BufferedReader(new FileReader(filename));
    String oneline = "";
    while ( (oneline = br.readLine()) != null) {
      vLine.add(oneline);
    }
    br.close();
    return vLine;
  }

  public void resource_test() {
    // The name has no leading "/", so it is looked up relative to this class's package.
    URL url = getClass().
        getResource("commonlib.filelib.file.gif");
    System.out.println("url = " + url);

  }

  public static void test() {
    String str = "一二三四五";
    System.out.println("Original String is:" + str);
    // substring counts chars, not bytes, so it prints the first three of the five characters.
    System.out.println("substring(0,3):" + str.substring(0, 3));
  }

  /**
   * Needs the Windows cmd shell. /Y overwrites without a prompt and /B copies in binary mode. The
   * call blocks until the process ends and turns a non-zero exit code into an IOException.
   */
  public void windowCopy(File source, File target) throws IOException {
    Process p = Runtime.getRuntime().exec(new String[] {
                                          "cmd", "/C",
                                          "copy", "/Y",
                                          "/B",
                                          source.getAbsolutePath(),
                                          target.getAbsolutePath()});
    try {
      int j = p.waitFor();
      if (j != 0)
        throw new IOException("copy returned exit code " + j);
    }
    catch (InterruptedException ex) {
      // An interrupt ends the wait before the copy is known to be done: it is a failure.
      System.out.println("HF.windowCopy" + ex.getMessage());
      throw new IOException("copy interrupted");
    }
  }

}

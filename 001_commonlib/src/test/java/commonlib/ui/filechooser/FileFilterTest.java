/*
 * FileFilterFactory caches one filter per description, so a later request with other extensions
 * gets the first filter back unchanged. The filter accepts any folder and files whose last
 * extension matches, ignoring case.
 */
package commonlib.ui.filechooser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileFilterTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void genericFilterAcceptsFoldersAndItsExtensions() throws Exception {
    FileFilter ff = FileFilterFactory.getFilter("source", "txt|java");
    // "gif" is not added: debugPrint still lists only txt and java.
    assertSame(ff, FileFilterFactory.getFilter("source", "gif"));
    // A folder passes whatever its name ends with.
    assertTrue(ff.accept(tmp.newFolder("dir.gif")));
    assertTrue(ff.accept(new File("Readme.TXT")));
    assertTrue(ff.accept(new File("a.b.java")));
    assertFalse(ff.accept(new File("a.class")));
    // A name without a dot does not match even when it equals an extension.
    assertFalse(ff.accept(new File("java")));
    assertTrue(FileFilterFactory.debugPrint().contains("[source][*.txt, *.java]\n"));
  }
}

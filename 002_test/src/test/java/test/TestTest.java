/*
 * Runs test.Test's main in this JVM with a shop name and checks its single installation line,
 * dated today. A child JVM covers the empty name, since the program then ends its JVM.
 */
package test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestTest {

    @org.junit.Test
    public void installationLineWithTodaysDate() {
        PrintStream saved = System.out;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Autoflush sends each println to the buffer; the original stream is restored in finally
        // even if main throws.
        System.setOut(new PrintStream(baos, true));
        try {
            Test.main(new String[] { "shop" });
        } finally {
            System.setOut(saved);
        }
        // The expected date uses the same yyyy-MM-dd pattern as CurrentDate.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("installation of: 'shop' on " + today + "\n", baos.toString());
    }

    /** Without a name the program prints its test line and ends the JVM, so it runs in one of its own. */
    @org.junit.Test
    public void emptyNameOnlyPrintsTheTestLine() throws Exception {
        // The child uses the same Java installation as the tests.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The class path is the folder or jar holding the compiled Test class.
        String classes = new File(Test.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        Process p = new ProcessBuilder(new String[] { java, "-cp", classes, "test.Test", "" }).start();
        // All output is read before waitFor, so a full pipe cannot block the child.
        assertEquals("TEsting.. Test!!\n", new String(p.getInputStream().readAllBytes()));
        assertEquals(0, p.waitFor());
    }
}

/*
 * Exercises the Swing helpers: EDebug warnings routed through MsgQueue into the shared PEvent log,
 * PEvent and BufferDisplay clearing once their text grows too large, UIManager.main's console
 * output, and PData moving a Hashtable into named form components and back. The first test
 * registers the singletons before warning, and BufferDisplay writes on its own cycle, so that test
 * polls before asserting.
 */
package commonlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import commonlib.StdOut;
import commonlib.util.EDebug;

import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class UiTest {

  @Test
  public void eDebugLinesShowInTheEventPanel() {
    // The queue must be the EDebug target before UIManager.add links it to the panel, or the
    // warnings have nowhere to go.
    EDebug.setToMsgQueue(MsgQueue.getInstance());
    UIManager.add(MsgQueue.getInstance(), PEvent.getInstance(), "event log");
    EDebug.warning(null, "first event");
    EDebug.warning(null, "second event");
    String text = PEvent.getInstance().txtevent.getText();
    // "(?s)" lets ".*" cross newlines; each warning becomes a line ending in "|message", with
    // whatever prefix EDebug adds before the bar.
    assertTrue(text, text.matches("(?s).*\\|first event\n.*\\|second event\n"));
    // The text is read right after the warnings with no wait, so both messages must already have
    // left the queue for the panel.
    assertEquals(0, MsgQueue.getInstance().size());
  }

  @Test
  public void pEventClearsPastItsMaxBytes() {
    PEvent p = new PEvent();
    // With a 5-byte limit, "123456" alone already exceeds it, so a later call clears the area;
    // only "ab\n" survives, and the Integer adds no text.
    p.setMaxBytes(5);
    p.setContent("123456");
    p.setContent(new Integer(1));
    p.setContent("ab");
    assertEquals("ab\n", p.txtevent.getText());
  }

  @Test
  public void uiManagerMainPrintsItsTableAndRefreshes() {
    // StdOut captures standard output until stop() returns it as a string.
    StdOut.start();
    UIManager.main(new String[0]);
    String out = StdOut.stop();
    assertTrue(out.contains(":one\n"));
    assertTrue(out.contains(":two\n"));
    // Two refreshes of TestUITwo come before one of TestUIOne; the assertion pins that order.
    assertTrue(out.contains("TestUITwo I now go to set the content of my panel\n"
        + "TestUITwo I now go to set the content of my panel\n"
        + "TestUIOne I now go to set the content of my panel\n"));
  }

  /** Past its size the area is cleared and the last ten buffered lines are written again. */
  @Test
  public void bufferDisplayAppendsOnItsCycleAndClearsPastItsSize() throws Exception {
    JTextArea small = new JTextArea("before\n");
    JTextArea full = new JTextArea();
    StringBuffer big = new StringBuffer();
    // The loop runs 102401 times, so the area starts just past the size BufferDisplay tolerates.
    for (int i = 0; i <= 102400; i++)
      big.append('x');
    full.setText(big.toString());
    BufferDisplay bdSmall = new BufferDisplay(small);
    BufferDisplay bdFull = new BufferDisplay(full);
    bdSmall.setContent("line 1");
    // A non-String value adds nothing to the small area.
    bdSmall.setContent(new Object());
    bdSmall.setContent("line 2");
    for (int i = 1; i <= 12; i++)
      bdFull.setContent("line " + i);
    // Polls up to 100 times at 100 ms, about ten seconds, until both areas show their last line.
    for (int i = 0; i < 100 && !(small.getText().endsWith("line 2\n") && full.getText().endsWith("line 12\n")); i++)
      Thread.sleep(100);
    assertEquals("before\nline 1\nline 2\n", small.getText());
    assertEquals("line 3\nline 4\nline 5\nline 6\nline 7\nline 8\nline 9\nline 10\nline 11\nline 12\n", full.getText());
  }

  @Test
  public void formDataBothWaysWithTheSelectedToken() {
    final JTextField name = new JTextField();
    name.setName("name");
    JTextArea remark = new JTextArea("a remark");
    remark.setName("remark");
    JComboBox combo = new JComboBox();
    combo.setName("city");
    JLabel label = new JLabel("old");
    label.setName("label");
    JTextField unnamed = new JTextField("skip");
    // initComponentName is overridden to do nothing, so the components keep the names set on them
    // above.
    PCriteria panel = new PCriteria() {
      protected void initComponentName() {
      }
    };
    panel.add(name);
    panel.add(new JScrollPane(remark));
    panel.add(combo);
    panel.add(label);
    // This field has no name and is left out: the row read back has four entries, not five.
    panel.add(unnamed);

    Hashtable data = new Hashtable();
    data.put("name", "Jamie");
    // A String array fills the combo with three items; the one carrying the "[Selected]" token is
    // selected and shown without its prefix and token.
    data.put("city", new String[] {"HK", "x[Selected]Macau", "Taipei"});
    data.put("label", "new");
    PData.dataToForm(data, panel);
    assertEquals("Jamie", name.getText());
    assertEquals(3, combo.getItemCount());
    assertEquals("Macau", combo.getSelectedItem());
    assertEquals("new", label.getText());

    Hashtable row = panel.getFormData();
    assertEquals(4, row.size());
    assertEquals("Jamie", row.get("name"));
    assertEquals("a remark", row.get("remark"));
    assertEquals("Macau", row.get("city"));
    assertEquals("new", row.get("label"));

    // A second pass with only the city key: a plain string selects the matching item, and the name
    // field, absent from the data, keeps its text.
    data.clear();
    data.put("city", "Taipei");
    PData.dataToForm(data, panel);
    assertEquals("Taipei", PData.getFormData(panel).get("city"));
    assertEquals("Jamie", name.getText());
  }
}

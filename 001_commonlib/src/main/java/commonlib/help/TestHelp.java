/*
 * A test frame that shows a HelpPanel. main makes the frame visible, then loads a help page into
 * the panel and turns on its toolbar.
 */
package commonlib.help;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class TestHelp extends JFrame {
  BorderLayout borderLayout1;
  /**
   * Created by a field initializer before the constructor body, so jbInit can add it.
   */
  HelpPanel hp = new HelpPanel();

  public TestHelp() {
    borderLayout1 = new BorderLayout();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().add(hp, BorderLayout.CENTER);
  }

  public static void main(String[] args) {
    TestHelp th = new TestHelp();
    th.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    th.setSize(600, 400);
    th.setVisible(true);

    th.hp.setHTMLContent("help/helptest.htm");
    th.hp.setEnableToolBar(true);

  }
}

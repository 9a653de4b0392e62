/*
 * A Swing panel that shows help pages in an embedded WebBrowser inside a scroll pane. The
 * constructor lays out the panel and creates the browser. setHTMLContent fetches the page text
 * with JarUtil.getFileInJar and passes it to the browser, and setEnableToolBar forwards to the
 * browser.
 */
package commonlib.help;

import commonlib.browser.WebBrowser;
import commonlib.metajar.JarUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HelpPanel extends JPanel {
  BorderLayout borderLayout1;
  WebBrowser browser;
  JPanel jPanel1;

  public HelpPanel() {
    borderLayout1 = new BorderLayout();
    jPanel1 = new JPanel();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

/**
 * Field initializers run before the constructor body, so this pane exists when jbInit adds it.
 */
JScrollPane jScrollPane1 = new JScrollPane();

  private void addBrowser() {
    browser = new WebBrowser();
    browser.setSize(640,480);
    browser.setVisible(true);
    jScrollPane1.getViewport().add(browser,null);
  }

  private String getHelpText(String filename) {
    String result = JarUtil.getFileInJar(filename);
    return result;
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.add(jScrollPane1, BorderLayout.CENTER);
     addBrowser();

  }

  public void setEnableToolBar(boolean enable) {
    browser.setEnableToolBar(enable);
  }

  public void setHTMLContent(String filename) {
    // The browser gets the text from getFileInJar, not the file name.
    browser.setHTMLContent(getHelpText(filename));
  }

}

/*
 * Checks that HelpPanel loads a help page from the class path into a WebBrowser inside its scroll
 * pane, that the page is read-only, and that setEnableToolBar shows and hides the toolbar.
 */
package commonlib.help;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JEditorPane;
import javax.swing.JToolBar;

import org.junit.Test;

public class HelpTest {

  @Test
  public void helpPanelShowsTheHelpPageWithItsToolbar() {
    HelpPanel hp = new HelpPanel();
    hp.setHTMLContent("help/helptest.htm");
    hp.setEnableToolBar(true);
    assertTrue(hp.jScrollPane1.getViewport().getView() == hp.browser);
    Component[] parts = hp.browser.getComponents();
    // WebBrowser adds the toolbar first and the editor second, so the component order tells them
    // apart.
    JToolBar toolbar = (JToolBar) parts[0];
    JEditorPane page = (JEditorPane) parts[1];
    assertTrue(toolbar.isVisible());
    assertFalse(page.isEditable());
    assertTrue(page.getText().contains("Comutil"));
    assertTrue(page.getText().contains("java -jar comutil.jar --help"));
    hp.setEnableToolBar(false);
    assertFalse(toolbar.isVisible());
  }
}

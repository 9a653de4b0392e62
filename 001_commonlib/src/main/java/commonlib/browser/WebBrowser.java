/*
 * Displays HTML in a read-only editor pane that fills the centre of a BorderLayout panel, under a
 * toolbar at the top whose single Print button sends the pane to the printer. setHTMLContent
 * replaces the text and moves the caret back to the start, and setEnableToolBar only shows or
 * hides the toolbar.
 */
package commonlib.browser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Shows an HTML text read-only, under a toolbar with a Print button.
 */
public class WebBrowser extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JToolBar toolbar = new JToolBar();
  JButton btnPrint = new JButton("Print");
  JEditorPane editor = new JEditorPane("text/html", "");

  public WebBrowser() {
    this.setLayout(borderLayout1);
    editor.setEditable(false);
    btnPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          // JEditorPane.print can throw, for example PrinterException; the failure is only
          // printed, so the panel stays usable.
          editor.print();
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });
    toolbar.add(btnPrint);
    this.add(toolbar, BorderLayout.NORTH);
    this.add(editor, BorderLayout.CENTER);
  }

  public void setEnableToolBar(boolean enable) {
    toolbar.setVisible(enable);
  }

  public void setHTMLContent(String html) {
    editor.setText(html);
    // Offset 0 puts the caret at the top of the new text, so the view shows the page from its
    // beginning.
    editor.setCaretPosition(0);
  }
}

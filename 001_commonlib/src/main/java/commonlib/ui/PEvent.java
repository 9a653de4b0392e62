/*
 * Shows string messages in a scrolling text area, one per line, and clears the area once its text
 * grows past a byte limit. getInstance returns an instance made when the class loads, but the
 * public constructor can make others. setContent ignores null and non-String input.
 */
package commonlib.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

 public class PEvent extends JPanel implements InterfaceUI{
    private static PEvent _PEvent = new PEvent();
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtevent = new JTextArea();
    
    /** the maximum size of bytes allow for the message text box */
    int  maxbytes = 30720;
    
    public PEvent() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public static PEvent getInstance(){
        return _PEvent;     
    }
    
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(txtevent, null);
    }
    
    public void setContent(Object obj) {
        if (obj != null) {
            if (obj instanceof String) {
                String txt = (String)obj;
                
                // Clear the text box once it holds more than maxbytes of data
                if (txtevent.getText().getBytes().length>maxbytes) {
                    txtevent.setText("");
                }
                txtevent.append(txt +"\n");
                // Moving the caret to the end keeps the newest line in view.
                txtevent.setCaretPosition(txtevent.getDocument().getLength());
            }
        }
    }
    
    /**
     * Takes effect on the next setContent; text already shown is not trimmed.
     */
    public void setMaxBytes(int maxbytes){
        this.maxbytes = maxbytes;
    }
  }

package commonlib.ui;

import commonlib.listutil.FIFO;
import commonlib.listutil.Queue;
import commonlib.util.EDebug;
import commonlib.util.Ut;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

 /**
  * Messages passed to setContent are buffered and written to the text area on the event thread,
  * in the cycles of a daemon thread. Each cycle runs housekeeping before the screen update, with
  * sleeps between them.
  */
 public class BufferDisplay implements IBufferDisplay {
    private Queue buffer_msg_log = new FIFO(200);
    private JTextArea jtext; 

    public BufferDisplay(JTextArea jt) {
        jtext = jt;
        DisplayMessage dm = new DisplayMessage(this);
        dm.start();
    }

    static class DisplayMessage extends Thread {
        private BufferDisplay owner;

        public DisplayMessage(BufferDisplay owner) {
            this.owner = owner;
            // A daemon thread, so this loop never keeps the JVM alive on its own.
            this.setDaemon(true);
        }

        public void run() {
            while (true) {
                Ut.sleepfor(3);
                // the text area is only touched on the event thread
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        owner.houseKeeping();
                        owner.updateScreen();
                    }
                });
                Ut.sleepfor(12);
            }
        }
    }


    /**
       Clean the UI after the number of bytes exceed, write the last messages 
     */
    private synchronized void houseKeeping() {
        String text = jtext.getText();
        String msg_content = "";
        // The size is measured in bytes of the default charset encoding. When the text is cleared,
        // the last ten messages still buffered, or all when fewer, are rewritten. The rest are
        // dropped with the buffer.
        if (text.getBytes().length>102400) {
            jtext.setText("");
            if (buffer_msg_log.queue_size()>0) {
                for (int i = Math.max(0, buffer_msg_log.queue_size()-10); 
                     i<buffer_msg_log.queue_size(); i++) {
                    msg_content = (String)buffer_msg_log.get(i) + "\n";
                    jtext.append(msg_content);
                }
            }
            buffer_msg_log = new FIFO(200);
        }
    }

    /**
     * Objects that are not Strings are ignored.
     */
    public synchronized void setContent(Object obj) {
        try {
            if (obj instanceof String) {
                buffer_msg_log.add(obj);
            }
        }catch (Exception e) {
            EDebug.warning(null,"PMessage.setContent");
            EDebug.exception(e);
        }
    }

    private synchronized void updateScreen() {
        try {
            // Drains every buffered message into a single append, with a newline after each.
            // Moving the caret to the end keeps the newest line in view.
            if (buffer_msg_log.queue_size()>0) {
                StringBuffer result = new StringBuffer("");
                while (buffer_msg_log.queue_size()>0) {
                    String msg_log = (String)buffer_msg_log.remove();
                    result.append(msg_log);
                    result.append("\n");
                }
                jtext.append(new String(result));
                jtext.setCaretPosition(jtext.getDocument().getLength());
            }
        }catch (Exception e) {
            EDebug.warning(null,"PMessage.updateScreen");
            EDebug.exception(e);
        }
    }

 }

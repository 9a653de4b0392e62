/*
 * Declares the single entry point for messages sent to a buffered text display.
 */
package commonlib.ui;

 public interface IBufferDisplay {
    public void setContent(Object obj);
 }

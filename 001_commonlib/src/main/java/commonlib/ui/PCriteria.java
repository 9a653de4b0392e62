package commonlib.ui;

import java.util.Hashtable;

import javax.swing.JPanel;

 /**
 Everything related to the panel should be handled here. 
 Its children is just responsible for picking up the important display field
 */
public abstract class PCriteria extends JPanel{

  /**
     initComponentName is used to manage the GUI factories integrated into criteria panel
   */
  protected abstract void initComponentName();
  
  /**
     getFormData collects the named component values of the panel into a Hashtable.
   */
  public Hashtable getFormData(){
      // Collects only direct children and scroll pane contents. Nested panels are not walked.
      return PData.getFormData(this);
  }
}

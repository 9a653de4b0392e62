/*
 * Copies values in both directions between the named components of a Swing panel and a Hashtable
 * keyed by component name. getFormData and dataToForm pass the panel's direct children to a
 * recursive walker. The walkers step into a JScrollPane's viewport but into no other container, so
 * fields inside a nested plain panel are not reached. Only components with a non-null getName take
 * part: text components and labels map to their text, and combo boxes map to their selected item.
 */
package commonlib.ui;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

 public class PData {
  /**
   * Adds entries to the given row and returns that same table, so the recursive call for a
   * viewport fills the caller's row. When two components share a name, the one visited later wins.
   */
  private  static Hashtable coreGetFormData(Component[] components, Hashtable row){
    try {
       for (int i = 0; i<components.length; i++) {
         if (components[i] instanceof JScrollPane) {
           JScrollPane js = (JScrollPane)components[i];
           Component[] comp = js.getViewport().getComponents();
           coreGetFormData(comp,row);
         }
         
         if (components[i] instanceof JTextComponent) {
           JTextComponent jf = (JTextComponent) components[i];
           String name = jf.getName();
           String text = jf.getText();

           // Hashtable refuses null keys and values, so unnamed components and null text are
           // skipped, while an empty string is still stored.
           if ( (name != null) && (text != null)) {
             row.put(name, text);
           }
         }

         if (components[i] instanceof JComboBox) {
           JComboBox jcb = (JComboBox) components[i];
           String name = jcb.getName();
           // A selected item that is not a String makes this cast throw, which ends the whole walk
           // in the catch below with only the entries gathered so far.
           Object obj = (String) jcb.getSelectedItem();
       
           if ( (name != null) && (obj != null)) {
             row.put(name, obj);
           }
         }

         if (components[i] instanceof JLabel) {
           JLabel jlbl = (JLabel) components[i];
           String name = jlbl.getName();
           String text = null;
           if (name != null) {
             text = jlbl.getText();
           }
           

           if ( (name != null) && (text != null)) {
             row.put(name, text);
           }
         }
       }
       return row;
    } catch (Exception ex) {
     System.out.println("PData.getFormData:" + ex.getMessage());
    }
    return row;
  }
  
  /**
   * Has no catch, so a failure such as a non-String value for a text component or label reaches
   * the caller of dataToForm. Names missing from data leave their component unchanged.
   */
  private static void coreSelectComponent(Hashtable data, Component[] components){
     for (int i = 0; i<components.length; i++) {
         if (components[i] instanceof JScrollPane) {
           JScrollPane js = (JScrollPane)components[i];
           Component[] comp = js.getViewport().getComponents();
           coreSelectComponent(data,comp);
         }
         
         // Update the JTextComponent 
         if (components[i] instanceof JTextComponent) {
           JTextComponent jf = (JTextComponent) components[i];
           String name = jf.getName();
           if (name != null) {
               if (data.containsKey(name)) {
                 jf.setText( (String) data.
                           get(name));
               }
           }
         }
         
         // Update the JComboBox with String type data or String [].
         // String[] uses the token "[Selected]" to show which one is 
         // the selected item for the UI display. 
         if (components[i] instanceof JComboBox) {
           JComboBox jcb = (JComboBox) components[i];
           String name = jcb.getName();
           
           // update the component if necessary 
           if (name != null) {
               if (data.containsKey(name)) {
                   Object obj = data.get(name);
                   if (obj instanceof String) {
                     jcb.setSelectedItem(data.get(name));
                   } else if (obj instanceof String[]) {
                     // For a String[] the combo's whole list is replaced, and the last marked
                     // entry becomes the selection. For example, {"A", "x[Selected]B", "C"} gives
                     // items A, B, C with B selected, because text before the token is dropped
                     // too. A marked entry with nothing after the token leaves selected empty, so
                     // the selection step below is skipped.
                     String[] strlist = (String[])obj;
                     String selected = "";
                     jcb.removeAllItems();
                   
                     // Release the prefix token and show the display data 
                     // on the UI layer 
                     for (int j=0; j<strlist.length; j++) {
                        int pos = strlist[j].indexOf("[Selected]");
                        if (pos >= 0) {
                        	  selected = strlist[j].substring(pos+"[Selected]".length());
                         jcb.addItem(selected);
                        } else {
                         jcb.addItem(strlist[j]);
                        }
                     } // for 
                                         
                     if (!selected.equals("")) {
                       jcb.setSelectedItem(selected);
                     }    
                   } // else 
               } // if contain key
           }
         }
         
         // Update the JLabel component if necessary 
         if (components[i] instanceof JLabel) {
           JLabel jlbl = (JLabel) components[i];
           String name = jlbl.getName();
             if (name != null) {
               if (data.containsKey(name)) {
                 jlbl.setText( (String) data.
                           get(name));
               }
             }
         }
     }
  }
  
  /**
   * Only keys that match a component name are used; other keys are ignored.
   */
  public static void dataToForm(Hashtable data, JPanel jpanel){
      Component[]  components = jpanel.getComponents();
      coreSelectComponent(data,components);
  }
  
  /**
   * Builds a new table on each call, so results from earlier calls are never merged in.
   */
  public static Hashtable getFormData(JPanel jpanel){
      Component[]  components = jpanel.getComponents();
      Hashtable row = new java.util.Hashtable();
      return coreGetFormData(components, row);
  }
  
  
}

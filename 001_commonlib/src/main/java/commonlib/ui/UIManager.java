package commonlib.ui;

import java.util.Enumeration;
import java.util.Hashtable;

 /**
    UIManager
 */
public class UIManager {
  // One data can only be bind to one and only one 
  // interface UI action 
  private Hashtable hData_Map_DataUI = new Hashtable();
  
  // Description Can be mapped. so one text can be map to one Object.
  private Hashtable hDesc_Map_DataUI = new Hashtable();
  
  // Static reference of the Hash Table manager
  private static UIManager manager   = new UIManager();
  
  private UIManager() {

  }

  /**
   * A null data or remark throws NullPointerException, because Hashtable rejects null keys and
   * getClass needs an instance.
   */
  public static synchronized void add(InterfaceData data, InterfaceUI ui,String remark) {
    manager.addObject(data, ui,remark);
  }
  
  /**
    addObject is used to add an object to be refresh. One and 
    only one UI tag is allowed for each Data object 
  */                                                          
  private void addObject(InterfaceData data, InterfaceUI ui, String remark) {
    HashObj ho = new HashObj(data, ui);
    // Bindings are keyed by class name, not by instance. A second object of the same class
    // replaces the first binding, and refresh then uses the stored object's content.
    hData_Map_DataUI.put(data.getClass().getName(), ho);
    // Remarks are keyed separately, so a repeated remark overwrites only this table.
    hDesc_Map_DataUI.put(remark,ho);
  }
  
  
  /**
   * Registers the test classes, prints the table, and triggers refreshes. Each refresh prints the
   * bound UI's line.
   */
  public static void main(String[] args){
    TestUIOne testuione = new TestUIOne();
    TestUITwo testuitwo = new TestUITwo();
    TestDataOne testdataone = new TestDataOne();
    TestDataTwo testdatatwo = new TestDataTwo(); 
    
    UIManager.add(testdataone, testuione, "one");
    UIManager.add(testdatatwo, testuitwo, "two");
     
    UIManager.print();
    testdatatwo.dataIn();
    testdatatwo.dataIn();
    testdataone.dataIn();
    
    // Test the result of a lookup of an object put into a Hashtable 
    Object testobj = new Object(); 
    Hashtable h = new Hashtable();
    h.put("1",testobj);
    Object result = h.get("1");
    if (result==null) {
      System.out.println("The result is null");
    } else {
      System.out.println("The result is not null");
    }
      
  }
  
  /**
    print is used to trace the status of the hashtable 
  */ 
  public static synchronized void print() {
    manager.printChild();    
  }
  
  private void printChild() {
    System.out.println("+-----------------------------+");
    // The count comes from the remark table. It can differ from the class-keyed table when names
    // or remarks collide.
    int obj_no = hDesc_Map_DataUI.size();
    System.out.println("No of Object: " + obj_no);
    Enumeration keys = hDesc_Map_DataUI.keys();
    int counter = 0;
    while (keys.hasMoreElements()) {
      counter++;
      System.out.println(counter+":"+keys.nextElement().toString());
    }
  }
  
  /** 
    PLEASE pay attention HERE : You must put a non-null error test
    here such that the object which consists of hData_Map_DataUI can never be null 
  */
    
  public static synchronized void refresh(Object data) {
    // Refreshes are serialized on the UIManager class. setContent runs on the caller's thread.
    manager.refreshData(data);
  }
  
  public void refreshData(Object data) {
    // Objects that are not InterfaceData, and classes never registered, are ignored without
    // notice.
    if (data instanceof InterfaceData) {
      HashObj ho = (HashObj) hData_Map_DataUI.
          get( data.getClass().getName() );
      if (ho != null) {
        // The content is passed exactly as returned, including null.
        ho.iui.setContent(ho.id.getContent());
      }
    }
  }
}

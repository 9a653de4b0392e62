package commonlib.ui;

/**
 * Pairs a data source with the UI that displays it, as stored by UIManager.
 */
class HashObj {
  // Data of the object
  public InterfaceData id; 
  
  // Interface of the object
  public InterfaceUI iui; 
  
  HashObj(InterfaceData id, InterfaceUI iui) {
    this.id = id;
    this.iui = iui;
  }
}

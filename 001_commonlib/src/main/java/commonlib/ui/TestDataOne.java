/*
 * Sample data whose dataIn asks UIManager to push this content to its bound UI.
 */
package commonlib.ui;

 class TestDataOne implements InterfaceData {
  public void dataIn(){
    UIManager.refresh(this);
  }
  
  public Object getContent(){
    return "This is the return content of TestDataOne";
  }
}

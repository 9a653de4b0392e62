/*
 * Sample UI target that prints a fixed line and ignores the content it receives.
 */
package commonlib.ui;

 class TestUIOne implements InterfaceUI {
  public  void setContent(Object obj){
    System.out.println("TestUIOne I now go to set the content of my panel");
  }

}

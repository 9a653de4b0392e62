/*
 * Supplies a data object's current content, which UIManager hands to its bound UI.
 */
package commonlib.ui;

 /**
    所有需要对各个对象之间数据和UI进行管理的接口
 */
public interface InterfaceData {
  public Object getContent();
}

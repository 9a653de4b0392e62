/*
 * Receives content taken from a bound data object when UIManager refreshes that data.
 */
package commonlib.ui;

 /**
    所有需要UI和OO数据进行识别绑定的接口
 */
public interface InterfaceUI {
  public void setContent(Object obj);
}

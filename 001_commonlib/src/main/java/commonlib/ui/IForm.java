package commonlib.ui;

import java.util.Hashtable;

 /**
     It is best to have a multiple inheritant way of inuitialing the form.
     It is best to have a multiple inheritant way of displaying the data
     from the Hashtable to the form 
    * 01. General form 
    * 02. Standard front panel (two different types)
    * 03. Table listing panel
 */
 /**
     由于UI组件设计可以非常复杂，所以在决定IForm类的接口设计的时候
     需要注意到UI设备一般表现为三种形态
     01. 输入的纯界面
     02. 输出的表格列表
     03. 复合型的准输入的纯界面
 */
public interface IForm {  
  /**
     initComponentName is used to manage the GUI factories integrated into criteria panel
   */
  public void initComponentName();
  
  /**
     getFormData is used to form input data into the data store
   */
  public Hashtable getFormData();
  
  /**
     setFormData is used to display content of data store and bind it to components on the panel.
   */
  public void setFormData(Hashtable data);
  
}

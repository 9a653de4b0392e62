package commonlib.ui;

import java.util.Hashtable;

 /**
  * A screen fed a Hashtable through setData that exposes its generated SQL.
  */
 public interface ISQLDisplay {

    // The final SQL generate by the screen 
    public String getSQL();

    public void setData(Hashtable data);

    public void refresh();
  }

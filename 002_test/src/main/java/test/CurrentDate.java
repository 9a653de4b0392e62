package test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CurrentDate {

    /**
     * Today's date in the format of commonlib's DateUtil.currentDate, e.g. 2004-11-10.
     */
    public String toString() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}

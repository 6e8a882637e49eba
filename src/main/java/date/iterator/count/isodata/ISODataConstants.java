package date.iterator.count.isodata;

public class ISODataConstants {

    /**
     * The value titles every test point gets, in this order; PlotTest plots the first two as x and y.
     */
    public static final String[] Data_Value_Title = {"avg_interval", "cst_value"};
}

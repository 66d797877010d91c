/*
 * Holds three read-only counts, for the week, the month and the year, all as plain ints.
 */
package top.sydedor.model.gen.pojo;

/**
 * A store's order counts of this week, month and year.
 */
public class Static {
    private int week;
    private int month;
    private int year;

    public int getWeek() {
        return week;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}

package com.Solrevia.other_classes;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Months are numbered 1 to 12 (1 is January) in the constructors and in getDateString.
 */
public class customDate {
    int m_year;
    int m_month;
    String m_month_Full_Text;
    int m_day;

    //number of days in each month
    int JANUARY = 31;
    int FEBRUARY = 29;
    int MARCH = 31;
    int APRIL = 30;
    int MAY = 31;
    int JUNE = 30;
    int JULY = 31;
    int AUGUST = 31;
    int SEPTEMBER = 30;
    int OCTOBER = 31;
    int NOVEMBER = 30;
    int DECEMBER = 31;


    public customDate(){
    }
    /**
     * A month outside 1 to 12 gives the month text "No Month".
     */
    public customDate(int year, int month, int day){
        m_year = year;
        m_month = month;
        // The month has to be assigned before this call, because stringGetFullMonth reads m_month.
        m_month_Full_Text = stringGetFullMonth();
        m_day = day;
    }
    /*
     * if you give it dd/mm/yyyy, it will split it into day, month and year.
     */
    public customDate(String date){
        String delims = "/";
        String[] tokens = date.split(delims);
        // The order is day, then month, then year. Fewer than three tokens throws
        // ArrayIndexOutOfBoundsException.
        m_day = Integer.valueOf(tokens[0]);
        m_month = Integer.valueOf(tokens[1]);
        m_month_Full_Text = stringGetFullMonth();
        m_year = Integer.valueOf(tokens[2]);
    }

    /**
     * Only "/" and "-" are handled. Any other delimiter leaves the numbers at 0 and the month text
     * null.
     */
    public customDate(String date,String delimeter){
        if(delimeter.equals("/")) {
            String delims = "/";
            String[] tokens = date.split(delims);
            m_day = Integer.valueOf(tokens[0]);
            m_month = Integer.valueOf(tokens[1]);
            m_month_Full_Text = stringGetFullMonth();
            m_year = Integer.valueOf(tokens[2]);

        }
        /*
         * same format, separated by dashes
         */
        if(delimeter.equals("-")){
            // "-" has no special meaning as a regex outside brackets, so split breaks on the
            // literal dash.
            String delims = "-";
            String[] tokens = date.split(delims);
            m_day = Integer.valueOf(tokens[0]);
            m_month = Integer.valueOf(tokens[1]);
            m_month_Full_Text = stringGetFullMonth();
            m_year = Integer.valueOf(tokens[2]);
        }
    }

    /**
     * Arguments come in year, month, day order, the reverse of the string constructors.
     */
    public customDate(String year, String month, String day){
        m_year = Integer.valueOf(year);
        m_month = Integer.valueOf(month);
        m_month_Full_Text = stringGetFullMonth();
        m_day = Integer.valueOf(day);
    }

    /**
     * getter and setters
     */
    public int getM_year() {
        return m_year;
    }
    public int getM_month(){
        return m_month;
    }

    public String getM_month_Full_Text() {
        return m_month_Full_Text;
    }

    public int getM_day() {
        return m_day;
    }

    /*
     * this method will take a string, in a dd/mm/yyyy form
     * and return the days added.
     */
    public String addDays(String datesBase, int daysToAdd){
        // The output is zero-padded, so addDays("28/02/2016", 2) returns "01/03/2016".
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        //make strings to hold stuff in
        String delims = "/";
        String[] tokens = datesBase.split(delims);

        // This overwrites the object's own day, month and year with the parsed base date.
        m_day = Integer.valueOf(tokens[0]);
        m_month =Integer.valueOf(tokens[1]) ;
        m_year = Integer.valueOf(tokens[2]);

        Calendar c = Calendar.getInstance();
        //Calendar months start at 0 for january
        c.set(m_year,m_month - 1,m_day);
        // Calendar rolls overflow into the next month and year, and a negative daysToAdd goes
        // backwards.
        c.add(Calendar.DATE, daysToAdd);
        String resultDate = dateFormat.format(c.getTime());
        c.clear();

        return resultDate;
    }

    /*
     * this method will exactly be the same thing as addDays
     * except, the string returned, will be in a format that is
     * easy for a new user to read.
     */

    public String addStringFullDateOut(String datesBase, int daysToAdd){
        // The month abbreviation follows the default locale. "31/12/2016" plus 1 gives "Jan 1,
        // 2017" in English.
        DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

        //make strings to hold stuff in
        String delims = "/";
        String[] tokens = datesBase.split(delims);

        m_day = Integer.valueOf(tokens[0]);
        m_month =Integer.valueOf(tokens[1]) ;
        m_year = Integer.valueOf(tokens[2]);

        Calendar c = Calendar.getInstance();
        c.set(m_year,m_month - 1,m_day); //Calendar months start at 0 for january
        c.add(Calendar.DATE, daysToAdd);
        String resultDate = dateFormat.format(c.getTime());
        c.clear();

        return resultDate;
    }
    /*
     * this will return the current date as a string. as a string like so
     * dd/mm/yyyy
     */
    public String getDateString(){
        // No zero padding here, so the result looks like "5/3/2016", whereas addDays gives
        // "05/03/2016".
        return Integer.toString(m_day) +"/" +  Integer.toString(m_month) + "/" + Integer.toString(m_year);
    }

    /*
     * This will take the current month number stored, and return a full name for the number it
     * represents
     */
    public String stringGetFullMonth(){
        String fullMonthText = "No Month";

        switch (m_month){
            case 1: fullMonthText = "January";
                break;
            case 2: fullMonthText = "February";
                break;
            case 3: fullMonthText = "March";
                break;
            case 4: fullMonthText = "April";
                break;
            case 5: fullMonthText = "May";
                break;
            case 6: fullMonthText = "June";
                break;
            case 7: fullMonthText = "July";
                break;
            case 8: fullMonthText = "August";
                break;
            case 9: fullMonthText = "September";
                break;
            case 10: fullMonthText = "October";
                break;
            case 11: fullMonthText = "November";
                break;
            case 12: fullMonthText = "December";
        }

        return fullMonthText;
    }

    /*
     * This will take the current date setting, and convert it into a nice text format
     * this format will be:
     * Month(words) Day(#), Year(#)
     * example
     * January 1, 2016
     */
    public String convertNumberDateCodeToNormalStandard(){
        stringGetFullMonth();
        String normalDate = stringGetFullMonth() + " "+ Integer.toString(getM_day())+", "+Integer.toString(getM_year());

        return normalDate;
    }

}

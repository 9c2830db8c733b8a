/*
 * Computes the difference between two dates, either as a whole day count or as a formatted
 * elapsed-time string.
 */
package lanlavia.android.app.utils;

import java.util.Date;

public class DateUtil {
    
    
    /**
     * Each epoch time is divided by one day in milliseconds before subtracting, so it counts UTC
     * day boundaries crossed: 23:00 to 01:00 the next day gives 1.
     */
    public static long differ(Date date1,Date date2){
        return date2.getTime()/(24*60*60*1000)-date1.getTime()/(24*60*60*1000);
    }
    
    public static String differ(Date date1,Date date2,String attenchString) throws DateMinerException{
        long differr = date2.getTime()-date1.getTime();
        if(differr<0){
            throw new DateMinerException();
        }
        // For example, 90,061,000 ms gives 1 day, 1 h, 1 min and 1 s, so "1日1:1:1" plus
        // attenchString; fields are not zero-padded, and the day part is left out when it is 0.
        long day = differr/(24*60*60*1000);
        long hour = (differr-(day*24*60*60*1000))/(60*60*1000);
        long min = (differr-(hour*60*60*1000)-(day*24*60*60*1000))/(60*1000);
        long sec = (differr-(min*60*1000)-(hour*60*60*1000)-(day*24*60*60*1000))/(1000);
        
        String s = "";
        if(day!=0){
            s = day+"日";
        }
        s = s+hour+":"+min+":"+sec;
        s=s+attenchString;
        return s;
    }
    
    public static class DateMinerException extends Exception{
        private static final long serialVersionUID = 1L;
        
    }
}

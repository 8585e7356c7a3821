/*
 * Keeps a lazily created shared timer of labelled time marks and formats them as elapsed-time
 * lines in toString.
 */
package app.ads.bridge;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PerformanceTimer {
    public static PerformanceTimer instance;
    public boolean dumped = false;
    public ArrayList<TimeMark> marks = new ArrayList<>();
    public Date startTime;

    public static PerformanceTimer getInstance() {
        if (instance == null) {
            instance = new PerformanceTimer();
        }
        return instance;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each line shows milliseconds since the previous mark, the first measured from startTime;
        // the total is last mark minus start. Marks at +5 ms and +12 ms print 5, 7 and a total of
        // 12.
        if (this.startTime != null) {
            Date date = this.startTime;
            Iterator<TimeMark> it = this.marks.iterator();
            while (it.hasNext()) {
                TimeMark next = it.next();
                sb.append(next.label);
                sb.append("-> ");
                sb.append(next.time.getTime() - date.getTime());
                sb.append("\n");
                date = next.time;
            }
            sb.append("Total Time:");
            sb.append(date.getTime() - this.startTime.getTime());
            sb.append("\n");
        }
        // With timing enabled, printing also restarts the clock and drops the marks, so the next
        // output covers only later marks.
        if (AppContext.timingEnabled) {
            this.dumped = true;
            this.startTime = new Date();
            this.marks.clear();
        }
        return sb.toString();
    }

    public static class TimeMark {
        public String label;
        public Date time;

        public TimeMark(String label) {
            this.label = label;
            this.time = new Date();
        }
    }
}

/*
 * Serializable holder for a current count, a total and a done flag.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class AchieveResult implements Serializable {

    public int cur;
    /**
     * done is set on its own and is not derived from cur and total.
     */
    public boolean done;
    public int total;

    public int getCur() {
        return cur;
    }

    public int getTotal() {
        return total;
    }

    public boolean isDone() {
        return done;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
